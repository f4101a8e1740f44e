/*
 * Binds the activity's three annotated views in ButterKnife's binding form. The constructor looks
 * them up in the window or in a given root view, failing if any is missing, and unbind sets them
 * back to null.
 */
package com.q4u.vewdeletedmessage.whatsappstatus.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.q4u.vewdeletedmessage.R;

public class SavedImageStory_ViewBinding implements Unbinder {
  private SavedImageStory target;

  public SavedImageStory_ViewBinding(SavedImageStory target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SavedImageStory_ViewBinding(SavedImageStory target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_View, "field 'recyclerView'", RecyclerView.class);
    target.txt_noitem = Utils.findRequiredViewAsType(source, R.id.txt_noitem, "field 'txt_noitem'", TextView.class);
    target.adsbanner = Utils.findRequiredViewAsType(source, R.id.adsbanner, "field 'adsbanner'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SavedImageStory target = this.target;
    // A second unbind call fails, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.txt_noitem = null;
    target.adsbanner = null;
  }
}
