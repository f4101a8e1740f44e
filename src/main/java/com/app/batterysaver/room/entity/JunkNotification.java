/*
 * Room entity for the junkRooms table, field for field the same shape as HistoryNotification:
 * package name key, last_message text, time and a list of AppsNotifications. Room reads rows
 * through the no-arg constructor and public fields; the getters only return them.
 */
package com.app.batterysaver.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import androidx.room.Ignore;

import java.util.ArrayList;

@Entity(tableName = "junkRooms")
public class JunkNotification implements Serializable {
    /**
     * Non-null primary key, so the table holds at most one row per package.
     */
    @NonNull
    @PrimaryKey
    public String pkgName;
    @ColumnInfo(name = "last_message")
    public String lastMessage;
    @ColumnInfo(name = "time")
    public long time;

    public ArrayList<AppsNotifications> allNotifications = new ArrayList<>();

    public JunkNotification() {
    }

    /**
     * Ignored by Room; only for code that builds a row with all four values.
     */
    @Ignore
    public JunkNotification(@NonNull String pkgName, String lastMessage, long time, ArrayList<AppsNotifications> allNotifications) {
        this.pkgName = pkgName;
        this.lastMessage = lastMessage;
        this.time = time;
        this.allNotifications = allNotifications;
    }

    @NonNull
    public String getPkgName() {
        return pkgName;
    }

    public String getLast_message() {
        return lastMessage;
    }

    public long getTime() {
        return time;
    }

    public ArrayList<AppsNotifications> getAllNotifications() {
        return allNotifications;
    }
}
