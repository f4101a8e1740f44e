package com.app.batterysaver.room.repository

import android.os.AsyncTask

import com.app.batterysaver.room.entity.AppsGroup

/**
 * Writes the group through insertGroup, not updateGroup, on a background thread.
 */
class UpdateAppsGroupTask(val group: AppsGroup?, val repo: NotificationRepo) : AsyncTask<Void?, Void?, Void?>() {
    override fun doInBackground(vararg voids: Void?): Void? {
        val notificationRoomDB = repo.database
        notificationRoomDB.notificationDao().insertGroup(group)
        return null
    }
}
