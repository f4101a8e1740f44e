package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.service.notification

import android.app.NotificationManager
import android.content.Context

/** Holds the system notification manager the trash watcher posts its notices through. */
class NotificationService(val context: Context) {
    lateinit var notificationManager: NotificationManager
}
