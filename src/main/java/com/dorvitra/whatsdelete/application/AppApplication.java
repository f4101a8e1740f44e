package com.dorvitra.whatsdelete.application;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.work.Configuration;

import engine.app.receiver.DayChangedBroadcastReceiver;

import io.reactivex.plugins.RxJavaPlugins;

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
        // Install the app-wide RxJava plugin hook
        RxJavaPlugins.setErrorHandler(throwable -> Log.w("AppApplication", "Rx error with no subscriber", throwable));
        // Lives as long as the process, so the rewarded per-day count resets when the day changes.
        IntentFilter dayFilter = new IntentFilter(Intent.ACTION_TIME_CHANGED);
        dayFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        dayFilter.addAction(Intent.ACTION_DATE_CHANGED);
        registerReceiver(new DayChangedBroadcastReceiver(), dayFilter);
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
