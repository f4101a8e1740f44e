/*
 * Inserts a junk row via insertJunk on a background thread; no result or error is reported back to
 * the caller.
 */
package com.app.batterysaver.room.repository

import android.os.AsyncTask

import com.app.batterysaver.room.entity.JunkNotification

class InsertJunkTask(val repo: NotificationRepo, val notification: JunkNotification?) :
    AsyncTask<Void?, Void?, Void?>() {
    override fun doInBackground(vararg voids: Void?): Void? {
        val notificationRoomDB = repo.database
        notificationRoomDB.notificationDao().insertJunk(notification)
        return null
    }
}
