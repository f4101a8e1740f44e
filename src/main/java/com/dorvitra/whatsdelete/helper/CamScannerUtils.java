/*
 * Turns epoch-millisecond strings into display labels: "Today" when the time falls on the current
 * calendar day, otherwise the day, a month name and the year.
 */
package com.dorvitra.whatsdelete.helper;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CamScannerUtils {

    /**
     * Both strings must parse as longs, or NumberFormatException is thrown; the result compares
     * only year and day of year in the default time zone.
     */
    public static boolean isSameDay(String date1String, String date2String) {
        Date date1 = new Date(Long.parseLong(date1String));
        Date date2 = new Date(Long.parseLong(date2String));
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.getDefault());
        String date1st = sdf.format(date1);
        String date2st = sdf.format(date2);
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(date1);
        cal2.setTime(date2);
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    public static String getDisplayDate(String milliSec) {
        String display;
        // The current time is turned into a string so it goes through the same parsing as the
        // argument.
        if (isSameDay(Long.toString(System.currentTimeMillis()), milliSec))
            display = "Today";
        else
            display = DateFormat.format("dd/MM/yyyy", Long.parseLong(milliSec)).toString();

        if (display != "Today") {
            String[] tmp = display.split("/");
            // The dd/MM/yyyy split gives [day, month, year]; month "03" with day "05" becomes "05
            // March" plus the year. Month names mix short and long forms, and a month outside
            // 01–12 would print as "null".
            String newDisp = tmp[1].equals("01") ? "Jan" : tmp[1].equals("02") ? "Feb" : tmp[1].equals("03") ? "March"
                    : tmp[1].equals("04") ? "April" : tmp[1].equals("05") ? "May" : tmp[1].equals("06") ? "June"
                    : tmp[1].equals("07") ? "July" : tmp[1].equals("08") ? "Aug" : tmp[1].equals("09") ? "Sept"
                    : tmp[1].equals("10") ? "Oct" : tmp[1].equals("11") ? "Nov" : tmp[1].equals("12") ? "Dec" : null;
            display = tmp[0] + " " + newDisp + " " + tmp[2];
        }
        return display;
    }
}
