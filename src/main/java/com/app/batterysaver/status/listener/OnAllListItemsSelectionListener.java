package com.app.batterysaver.status.listener;

/**
 * Simple listener for when the selected state of list items changes.
 */
public interface OnAllListItemsSelectionListener {

    /**
     * Called when all items are selected or deselected.
     *
     * @param selected if true, all items are selected, if false, all items are deselected
     */
    void onAllItemsSelected(boolean selected);



}
