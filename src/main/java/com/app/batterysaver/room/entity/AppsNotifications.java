package com.app.batterysaver.room.entity;

import java.io.Serializable;

/**
 * One caught notification. Stored as JSON inside the allNotifications column of junkRooms and
 * historyRooms, and sent whole with the "add_notification" broadcast.
 */
public class AppsNotifications implements Serializable {
    public String packageName;
    public String appName;
    /**
     * The StatusBarNotification key; NLService.cachedIntents is keyed by it.
     */
    public String key;
    public String tag;
    public int notificationId;
    public long postTime;
    public String title;
    public String text;
    public String subText;
    public String bigText;
    public String htmlText;
    public String tickerText;
    public String conversationTitle;
    public String category;
    public String groupKey;
    public byte[] largeIcon;
    public byte[] intentBytes;
    private boolean hasContent;

    public boolean hasContent() {
        return hasContent;
    }

    public void setHasContent(boolean hasContent) {
        this.hasContent = hasContent;
    }

    public void setIntentBytes(byte[] intentBytes) {
        this.intentBytes = intentBytes;
    }
}
