/*
 * An AsyncTask whose background step only throws NullPointerException.
 */
package com.app.batterysaver.room.repository

import android.os.AsyncTask

class UpdateNotificationListTask : AsyncTask<Void?, Void?, Void?>() {
    override fun doInBackground(vararg voids: Void?): Void? {
        throw NullPointerException()
    }
}
