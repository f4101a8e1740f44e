/*
 * Holds one string constant, a screen name used for analytics.
 */
package com.q4u.vewdeletedmessage.analytics;

public class AnalyticsConstant {
    //Screen Names//
    public static final String GA_Splash_Start = "Splash_Start";
}
