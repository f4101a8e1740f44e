/*
 * Logs a button click as a Firebase Analytics event, with the FIREBASE_NAV constants supplying the
 * event names.
 */
package com.q4u.vewdeletedmessage.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseUtils {


    public static final String FIREBASE_NAV_MYDOC = "AN_NAVIGATION_MYDOC";
    public static final String FIREBASE_NAV_ABOUTUS = "AN_NAVIGATION_ABOUTUS";
    public static final String FIREBASE_NAV_RATEUS = "AN_NAVIGATION_RATEUS";


    public static void onClickButtonFirebaseAnalytics(Context context, String button) {
        Bundle bundle = new Bundle();
        // The bundle stores the button name as both key and value, and the event is logged under
        // that same name, for example AN_NAVIGATION_RATEUS.
        bundle.putString(button, button);
        FirebaseAnalytics.getInstance(context).logEvent(button, bundle);
    }


}
