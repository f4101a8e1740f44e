/*
 * Declares the Room database of three entity tables at schema version 1, with one DAO as the only
 * way in; exportSchema false means no schema file is written.
 */
package com.app.batterysaver.room.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.app.batterysaver.room.dao.NotificationDao;
import com.app.batterysaver.room.entity.AppsGroup;
import com.app.batterysaver.room.entity.HistoryNotification;
import com.app.batterysaver.room.entity.JunkNotification;

@Database(entities = {JunkNotification.class, AppsGroup.class, HistoryNotification.class}, version = 1,exportSchema = false)
public abstract class NotificationRoomDB extends RoomDatabase {
    // NotificationRoomDB_Impl builds this DAO on first call and returns the same instance every
    // time after.
    public abstract NotificationDao notificationDao();
}
