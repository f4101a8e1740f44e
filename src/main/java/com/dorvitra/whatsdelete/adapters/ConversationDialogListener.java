/*
 * Dialog action listener for BaseActivity whose onCancel callback does nothing when the dialog is
 * cancelled.
 */
package com.dorvitra.whatsdelete.adapters;

import com.dorvitra.whatsdelete.activities.BaseActivity;

class ConversationDialogListener implements BaseActivity.DialogActionListner{

    @Override
    public void onConfirm() {
        throw null;
    }

    @Override
    public void onCancel() {

    }
}
