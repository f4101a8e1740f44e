/*
 * Deletes one group through the DAO's deleteGroup on a background thread; the group is passed
 * through unchanged, null included.
 */
package com.app.batterysaver.room.repository

import android.os.AsyncTask

import com.app.batterysaver.room.entity.AppsGroup

class DeleteAppsGroupTask(val group: AppsGroup?, val repo: NotificationRepo) : AsyncTask<Void?, Void?, Void?>() {
    override fun doInBackground(vararg voids: Void?): Void? {
        val notificationRoomDB = repo.database
        notificationRoomDB.notificationDao().deleteGroup(group)
        return null
    }
}
