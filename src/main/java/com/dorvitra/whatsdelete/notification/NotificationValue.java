/*
 * Repeat intervals in milliseconds for the status alarms, e.g. 3 × 3,600,000 for three hours.
 */
package com.dorvitra.whatsdelete.notification;

public class NotificationValue {

    public static final int hour3 = 10800000;
    public static final int hour6 = 21600000;
    public static final int hour12 = 43200000;
    public static final int hour24 = 86400000;

}
