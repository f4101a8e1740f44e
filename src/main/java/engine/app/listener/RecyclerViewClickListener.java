package engine.app.listener;

import android.view.View;

import engine.app.server.v2.Billing;

/**
 * Told by the plan lists which row was chosen or is already owned.
 */
public interface RecyclerViewClickListener {
    void onItemClick(int position, View view);

    void onItemPurchased(Billing item, int position);

    /** The plan of this row is already owned. */
    void onItemRemoved(int position);

    /** Whether the chosen plan comes with a trial. */
    void onToggle(Boolean checked);
}
