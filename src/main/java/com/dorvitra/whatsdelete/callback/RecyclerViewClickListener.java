/*
 * Declares callbacks for a tapped list position and view, and for selected text.
 */
package com.dorvitra.whatsdelete.callback;

import android.view.View;

public interface RecyclerViewClickListener {
    void onItemClick(int position, View view);

    void onItemSelected(String text);
}
