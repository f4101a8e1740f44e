package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.service.notification

import android.app.NotificationManager
import android.content.Context

/** Holds the notification manager the trash watcher posts its "file recovered" notices through. */
class NotificationService(val context: Context) {
    lateinit var notificationManager: NotificationManager
}
