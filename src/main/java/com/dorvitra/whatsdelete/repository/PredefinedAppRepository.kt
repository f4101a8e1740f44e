/*
 * Owns a Room database of PredefinedApps rows and writes new rows off the calling thread.
 */
package com.dorvitra.whatsdelete.repository

import android.content.Context
import androidx.room.Room
import com.dorvitra.whatsdelete.db.PredefinedAppsDB
import com.dorvitra.whatsdelete.model.PredefinedApps
import java.util.concurrent.Executors

class PredefinedAppRepository(context: Context?) {

    var database: PredefinedAppsDB? = null

    init {
        synchronized(PredefinedAppsDB::class.java) {
            // database is still null here, so each repository builds its own Room instance; a null
            // context leaves it null, and every database?. call then does nothing.
            if (database == null) {
                database = context?.let {
                    Room.databaseBuilder(
                            it,
                            PredefinedAppsDB::class.java, "db_predefined_apps")
                        .fallbackToDestructiveMigration()
                        .build()
                }
            }
        }
    }

    fun insert(predefinedApps: PredefinedApps) {
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            database?.appsDao?.insertApp(predefinedApps)
        }
        // Shutdown lets the queued insert finish and then stops the thread; insert returns before
        // the row is written.
        executor.shutdown()
    }
}
