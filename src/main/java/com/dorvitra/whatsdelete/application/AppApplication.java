package com.dorvitra.whatsdelete.application;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.dorvitra.whatsdelete.utils.Constants;

import engine.app.creditsystem.notification.WorkManagerTask;
import engine.dynamicnotification.utils.NotificationWorker;

import engine.app.inapp.BillingPreference;
import engine.app.receiver.DayChangedBroadcastReceiver;
import engine.app.server.v2.DataHubConstant;
import engine.app.server.v2.DataHubPreference;
import engine.app.server.v2.Slave;
import engine.app.server.v2.SlavePrefs;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;

/**
 * Runs once per process before any activity starts, so the hook below covers every Rx chain built
 * later.
 */
public final class AppApplication extends Application implements Configuration.Provider {

    public static final int defaultValue = 0;

    @Override
    public final void onCreate() {
        // The framework requires super.onCreate() to run first.
        super.onCreate();
        // Engine start-up: remote config is read from here on, and this launch is counted for the
        // launch full ad's rules (DataHubConstant.APP_LAUNCH_COUNT).
        SlavePrefs.attach(this);
        // The plans the plan pages stored as bought make the paid check of this launch.
        BillingPreference billing = new BillingPreference(this);
        Slave.IS_PRO = billing.isPro();
        Slave.IS_WEEKLY = billing.isWeekly();
        Slave.IS_MONTHLY = billing.isMonthly();
        Slave.IS_QUARTERLY = billing.isQuarterly();
        Slave.IS_HALF_YEARLY = billing.isHalfYearly();
        Slave.IS_YEARLY = billing.isYearly();
        SharedPreferences dataHub = new DataHubPreference(this).preferences;
        dataHub.edit().putInt("APP_LAUNCH_COUNT", dataHub.getInt("APP_LAUNCH_COUNT", 0) + 1).commit();
        new DataHubConstant(this);
        // The app-private media folders that every screen and the backup service read.
        Constants.initPaths(this);
        // Install the app-wide RxJava plugin hook
        RxJavaPlugins.setErrorHandler(throwable -> Log.w("AppApplication", "Rx error with no subscriber", throwable));
        // Lives as long as the process, so the rewarded per-day count resets when the day changes.
        IntentFilter dayFilter = new IntentFilter(Intent.ACTION_TIME_CHANGED);
        dayFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        dayFilter.addAction(Intent.ACTION_DATE_CHANGED);
        registerReceiver(new DayChangedBroadcastReceiver(), dayFilter);
        // The engine's background work, kept once scheduled, each first run one period away: the
        // server-driven notifications and the daily-coin heartbeat, which re-enqueues itself.
        WorkManager workManager = WorkManager.getInstance(this);
        workManager.enqueueUniquePeriodicWork("NotificationWorker", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(NotificationWorker.class, 12, TimeUnit.HOURS)
                        .setInitialDelay(12, TimeUnit.HOURS)
                        .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                        .build());
        workManager.enqueueUniquePeriodicWork("PeriodicWork", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(WorkManagerTask.class, 15, TimeUnit.MINUTES)
                        .setInitialDelay(15, TimeUnit.MINUTES).build());
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
