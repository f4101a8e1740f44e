package com.dorvitra.whatsdelete.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.dorvitra.whatsdelete.service.ChatService;

/**
 * Dialog callbacks for turning chat delete off. It keeps the switch so that cancelling can turn it
 * back on.
 */
class ActivitySetting$1 implements BaseActivity.DialogActionListner {
    public final com.dorvitra.whatsdelete.activities.ActivitySetting activity;
    public final SwitchCompat switchView;

    public ActivitySetting$1(com.dorvitra.whatsdelete.activities.ActivitySetting activity, SwitchCompat switchView) {
        this.activity = activity;
        this.switchView = switchView;
    }

    @Override
    public final  void onConfirm() {
        com.dorvitra.whatsdelete.activities.ActivitySetting setting = this.activity;
        setting.binding.layoutChatDelete.setVisibility(View.GONE);
        SharedPreferences.Editor editor = setting.mediaPreferences.editor;
        editor.putBoolean("_chat_delete", false);
        // commit writes synchronously, so "_chat_delete" is false before ChatService is stopped.
        editor.commit();
        setting.stopService(new Intent(setting.getApplicationContext(), ChatService.class));
    }

    @Override
    public final  void onCancel() {
        // Cancelling puts the switch back on.
        switchView.setChecked(true);
    }
}
