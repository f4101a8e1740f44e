/*
 * Inserts a history row via insertHistory off the main thread, as Room requires by default; the
 * caller gets no result or completion signal.
 */
package com.app.batterysaver.room.repository

import android.os.AsyncTask

import com.app.batterysaver.room.entity.HistoryNotification

class InsertHistoryTask(val repo: NotificationRepo, val notification: HistoryNotification?) :
    AsyncTask<Void?, Void?, Void?>() {
    override fun doInBackground(vararg voids: Void?): Void? {
        val notificationRoomDB = repo.database
        notificationRoomDB.notificationDao().insertHistory(notification)
        return null
    }
}
