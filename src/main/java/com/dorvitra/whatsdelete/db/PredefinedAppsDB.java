/*
 * Room database at version 1 holding only the PredefinedApps entity, whose DAO getAppsDao
 * provides.
 */
package com.dorvitra.whatsdelete.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.dorvitra.whatsdelete.model.PredefinedApps;

@Database(entities = {PredefinedApps.class}, version = 1, exportSchema = false)
public abstract class PredefinedAppsDB extends RoomDatabase {

    public abstract AppsDaoAccess getAppsDao();
}
