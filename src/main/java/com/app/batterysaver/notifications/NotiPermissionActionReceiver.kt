/*
 * Cancels the reminder that matches the tapped deny action. Each of the four action strings maps
 * to a fixed notification id, and any other action, null included, returns without cancelling
 * anything.
 */
package com.app.batterysaver.notifications

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * The "deny" button of the reminder notifications: it takes the reminder away.
 */
class NotiPermissionActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // For example, ACTION_STATUS_NEGATIVE cancels id 3; each id must match the one its
        // reminder was posted with.
        val notificationId = when (intent.action) {
            "ACTION_NEGATIVE" -> 1
            "ACTION_STATUS_NEGATIVE" -> 3
            "ACTION_ENABLE_CHAT_NEGATIVE" -> 5
            "ACTION_NEW_STATUS_WEEKLY_NEGATIVE" -> 7
            else -> return
        }
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(notificationId)
    }
}
