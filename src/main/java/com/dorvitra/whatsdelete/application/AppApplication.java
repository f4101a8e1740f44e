package com.dorvitra.whatsdelete.application;

import android.app.Application;

import io.reactivex.plugins.RxJavaPlugins;

import unnamed.QueryBlock;
import unnamed.RxPluginHandler;

/**
 * Runs once per process before any activity starts, so the hook below covers every Rx chain built
 * later.
 */
public final class AppApplication extends Application {

    public static final int defaultValue = 0;

    @Override
    public final void onCreate() {
        // The framework requires super.onCreate() to run first.
        super.onCreate();
        // Install the app-wide RxJava plugin hook
        QueryBlock queryBlock = new QueryBlock(0);
        RxJavaPlugins.a = new RxPluginHandler(queryBlock);
    }
}
