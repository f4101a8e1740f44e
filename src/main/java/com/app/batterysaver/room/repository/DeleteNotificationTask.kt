/*
 * Runs the DAO's deleteJunk with the given key in the background; NotificationRepo passes a
 * package name as that key.
 */
package com.app.batterysaver.room.repository

import android.os.AsyncTask

class DeleteNotificationTask(val repo: NotificationRepo, val key: String?) : AsyncTask<Void?, Void?, Void?>() {
    override fun doInBackground(vararg voids: Void?): Void? {
        val notificationRoomDB = repo.database
        notificationRoomDB.notificationDao().deleteJunk(key)
        return null
    }
}
