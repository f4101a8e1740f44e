/*
 * Notification record that is serializable and comparable, with a fixed text form.
 */
package com.app.batterysaver.noticleaner;

import java.io.Serializable;

public class JunkNotification implements Serializable, Comparable<JunkNotification> {

    @Override
    public int compareTo(JunkNotification junkNotification) {

        return 0;
    }

    @Override
    public String toString() {
        // Returns the same constant text for every instance, listing each field label with null.
        return "Package Name=null\n" +
                "Title=null\n" +
                "Title Big=null\n" +
                "Text=null\n" +
                "Subtext=null\n" +
                "InfoText=null\n" +
                "SummaryText=null\n" +
                "BigText=null\n" +
                "SmallIcon=null\n" +
                "LargeIcon=null\n" +
                "LargeIconBig=null\n" +
                "Picture=null\n" +
                "TextLines=null\n" +
                "Template=null\n" +
                "DisplayName=null\n" +
                "ConvTitle=null\n" +
                "Message=null\n" +
                "Ticker=null\n" +
                "Intent=null\n" +
                "time=null\n" +
                "Package Name=null\n";
    }
}
