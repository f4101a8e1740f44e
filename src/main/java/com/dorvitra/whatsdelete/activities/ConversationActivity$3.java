package com.dorvitra.whatsdelete.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.calldorado.search.manual_search.CDOSearchProcessListener;
import com.dorvitra.whatsdelete.R;

/**
 * Callback for a manual search. It tracks through searchSent whether G() reported that the search
 * went out.
 */
class ConversationActivity$3 implements CDOSearchProcessListener {
    public final ConversationActivity activity;
    /**
     * A one-element array, so the flag set here is visible to every holder of the same array.
     */
    public final boolean[] searchSent;

    public ConversationActivity$3(ConversationActivity activity, boolean[] searchSent) {
        this.activity = activity;
        this.searchSent = searchSent;
    }

    @Override
    public void l(boolean success) {
        Log.d("LocationFragment", "Test onSearchSuccess.." + this.searchSent[0]);
    }

    @Override
    public void r() {
    }

    @Override
    public void G() {
        this.searchSent[0] = true;
        Log.d("LocationFragment", "Test onSearchSent.." + this.searchSent[0]);
    }

    /**
     * Shows the search-problem dialog only if G() has not set searchSent[0]. After a sent search,
     * a failure is only logged. Any exception while building the dialog is printed and ignored.
     */
    @Override
    public void R(String str) {
        ConversationActivity activity = this.activity;
        boolean[] searchSent = this.searchSent;
        Log.d("LocationFragment", "Test onSearchFailed" + searchSent[0]);
        try {
            if (!searchSent[0]) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(activity.getResources().getString(R.string.WhoCallsMe_Search_Problem));
                builder.setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                builder.create().show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
