package com.app.batterysaver.noticleaner;

import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import com.app.batterysaver.engine.ConstantsKt;
import com.app.batterysaver.util.AppInfo;

import engine.app.creditsystem.CreditSystemAdsEventUtils;

/**
 * Runs after the rewarded step for turning one app's switch on.
 */
class NotificationAdapter$2 implements CreditSystemAdsEventUtils.RewardedContinueCallback {
    public final NotificationAdapter adapter;
    public final SwitchCompat toggle;

    public final AppInfo appInfo;

    public NotificationAdapter$2(NotificationAdapter adapter, SwitchCompat toggle, AppInfo n) {
        this.adapter = adapter;
        this.toggle = toggle;
        appInfo= n;

    }

    @Override
    public final void onContinue() {
        this.toggle.setChecked(true);
        // Removes the package from apps_list and from the in-memory list, so later binds show the
        // switch on.
        int deleted = this.adapter.database.getWritableDatabase().delete("apps_list", "package_name = ?", new String[]{appInfo.packageName});

        System.out.println("NotificationDB.deletePackageFromList "+deleted);
        this.adapter.mutedPackages.remove(appInfo.packageName);
        // Announces the change with the command "add_existing".
        this.adapter.context.sendBroadcast(new Intent("com.quantum.android.NOTIFICATION_ACTION").putExtra("command", "add_existing"));
    }

    @Override
    public final void onCancel() {
        // On cancel the switch goes back off. The database is not touched.
        this.toggle.setChecked(false);
    }

    @Override
    public final void onFailed(String error) {
        // The error string is passed unchanged to handleDeepLink.
        ConstantsKt.handleDeepLink(this.adapter.context, error);
    }
}
