/*
 * Calls the DAO's clearGroups on AsyncTask's background thread through the repository's database;
 * nothing is posted back to the caller.
 */
package com.app.batterysaver.room.repository

import android.os.AsyncTask

class DeleteAllNotificationTask(val repo: NotificationRepo) : AsyncTask<Void?, Void?, Void?>() {
    override fun doInBackground(vararg voids: Void?): Void? {
        val notificationRoomDB = repo.database
        notificationRoomDB.notificationDao().clearGroups()
        return null
    }
}
