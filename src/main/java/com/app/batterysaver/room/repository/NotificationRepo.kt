/*
 * Wraps a Room database named junk_db. Reads return LiveData straight from the DAO, while every
 * write is handed to a fire-and-forget AsyncTask that reaches the DAO through the public database
 * field.
 */
package com.app.batterysaver.room.repository

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask

import androidx.lifecycle.LiveData
import androidx.room.Room

import com.app.batterysaver.room.db.NotificationRoomDB
import com.app.batterysaver.room.entity.AppsGroup
import com.app.batterysaver.room.entity.HistoryNotification
import com.app.batterysaver.room.entity.JunkNotification

class NotificationRepo(context: Context?) {
    val database: NotificationRoomDB

    /**
     * Returns before the write finishes. A new group (id 0) gets the next id.
     */
    fun insertAppsGroup(appsGroup: AppsGroup?) {
        // The anonymous task keeps a reference to this repository through database, which is what
        // the suppressed lint warning is about.
        @SuppressLint("StaticFieldLeak")
        val task: AsyncTask<Void?, Void?, Void?> = object : AsyncTask<Void?, Void?, Void?>() {
            override fun doInBackground(vararg voids: Void?): Void? {
                println("NotificationRepo.doInBackground" + " " + appsGroup?.groupName + " " + appsGroup?.allApps?.size)
                database.notificationDao().insertGroup(appsGroup)
                return null
            }
        }
        // execute uses the shared serial executor, so this write runs after every AsyncTask queued
        // earlier in the process.
        task.execute()
    }

    /**
     * Both return before the row is written; the task runs on AsyncTask's serial executor.
     */
    fun insertTask(junkNotification: JunkNotification?) {
        InsertJunkTask(this, junkNotification).execute()
    }

    /** Every group, re-emitted on each change. */
    val all: LiveData<List<AppsGroup>>
        get() = database.notificationDao().observeGroups()

    fun allNotificationGroupName(groupName: String): LiveData<AppsGroup> =
        database.notificationDao().observeGroup(groupName)

    fun deleteAppsGroup(appsGroup: AppsGroup?) {
        DeleteAppsGroupTask(appsGroup, this).execute()
    }

    fun updateAppsGroup(appsGroup: AppsGroup?) {
        UpdateAppsGroupTask(appsGroup, this).execute()
    }

    fun deleteNotification(pkgName: String?) {
        // The package name becomes the key given to deleteJunk.
        DeleteNotificationTask(this, pkgName).execute()
    }

    fun insertHistoryTask(historyNotification: HistoryNotification?) {
        InsertHistoryTask(this, historyNotification).execute()
    }

    init {
        // context!! throws when null is passed. Room's build doesn't open the file yet, and each
        // repository instance builds its own database object.
        database = Room.databaseBuilder(context!!, NotificationRoomDB::class.java, "junk_db").build()
    }
}
