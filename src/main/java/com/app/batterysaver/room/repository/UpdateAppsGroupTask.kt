package com.app.batterysaver.room.repository

import android.os.AsyncTask

import com.app.batterysaver.room.entity.AppsGroup

/**
 * Writes the stored group's new app list (updateGroup) on a background thread.
 */
class UpdateAppsGroupTask(val group: AppsGroup?, val repo: NotificationRepo) : AsyncTask<Void?, Void?, Void?>() {
    override fun doInBackground(vararg voids: Void?): Void? {
        val notificationRoomDB = repo.database
        notificationRoomDB.notificationDao().updateGroup(group)
        return null
    }
}
