/*
 * Holds the views of one credit-history row. inflate builds the row from
 * credit_expired_history_item_view and adds it to the parent only when asked. The private
 * constructor then looks up the date, coin, status and type text views once, so a list can fill
 * them without searching the row again.
 */
package app.pnd.adshandler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import engine.app.R;

/**
 * Binding for credit_expired_history_item_view: one row of the credit history.
 */
public final class CreditExpiredHistoryItemViewBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView dateText;
    public final TextView coinText;
    public final TextView statusText;
    public final TextView typeText;

    private CreditExpiredHistoryItemViewBinding(LinearLayout root) {
        this.root = root;
        this.dateText = root.findViewById(R.id.creditHistoryDate);
        this.coinText = root.findViewById(R.id.creditHistoryCoin);
        this.statusText = root.findViewById(R.id.creditHistoryStatus);
        this.typeText = root.findViewById(R.id.creditHistoryType);
    }

    public static CreditExpiredHistoryItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching so that the returned view is the row itself
        // rather than the parent; when attachToParent is true, parent must not be null.
        View view = inflater.inflate(R.layout.credit_expired_history_item_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        return new CreditExpiredHistoryItemViewBinding((LinearLayout) view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
