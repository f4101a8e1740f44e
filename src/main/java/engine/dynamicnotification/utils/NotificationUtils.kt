/*
 * Fetches server notifications for this device and, once a worker has them, stores and posts them.
 * callNotificationAPI gathers the country, OS version, app id, unique id and version into a
 * request and hands it to NotificationApiController, whose listener receives the list.
 * handleNotificationsFound then saves the list, posts each notification and resumes the waiting
 * worker's continuation with the outcome.
 */
package engine.dynamicnotification.utils

import android.content.Context
import androidx.work.ListenableWorker
import engine.app.fcm.GCMPreferences
import engine.app.rest.rest_utils.RestUtils
import engine.app.serviceprovider.Utils
import engine.dynamicnotification.database.NotificationDatabase
import engine.dynamicnotification.helper.controller.NotificationApiController
import engine.dynamicnotification.helper.request.NotificationRequest
import engine.dynamicnotification.helper.response.NotificationListResponse
import engine.dynamicnotification.listener.NotificationFoundData
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

object NotificationUtils {
    /**
     * 60 seconds, held as 60000 milliseconds, for each of the connect, read and write timeouts.
     */
    val CONNECTION_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(60)
    val READ_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(60)
    val WRITE_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(60)

    fun isNetworkConnected(context: Context): Boolean = Utils.isNetworkConnected(context)

    /** Asks the notification server for this app's notifications; the answer goes to listener. */
    fun callNotificationAPI(context: Context, listener: NotificationFoundData) {
        val request = NotificationRequest(
            RestUtils.getCountryCode(context), RestUtils.getOSVersion(), RestUtils.getAppId(context),
            GCMPreferences(context).getUniqueId(), RestUtils.getVersion(context)
        )
        NotificationApiController(context).callNotificationData(request, listener)
    }
}

/**
 * Saves the notifications to Room, posts each as a "text" or "rich" notification by its noti_type,
 * then resumes the worker with success (failure if saving fails).
 */
suspend fun handleNotificationsFound(
    worker: NotificationWorker,
    notifications: List<NotificationListResponse>,
    cont: CancellableContinuation<ListenableWorker.Result>
) {
    val result = try {
        val dao = NotificationDatabase.getInstance(worker.context).notificationDao()
        // Saving comes before posting, so a failing insert posts nothing and the result is
        // failure.
        dao.insertAll(notifications)
        for (notification in notifications) {
            // Other noti_type values, null included, are stored but not posted.
            when (notification.noti_type) {
                "text" -> TextTypeNotification(worker.context).createNotification(notification)
                "rich" -> RichTypeNotification(worker.context).createNotification(notification)
            }
        }
        ListenableWorker.Result.success()
    } catch (e: Exception) {
        ListenableWorker.Result.failure()
    }
    // Resumes only while the continuation is still waiting, since it may have been cancelled and
    // resuming twice throws.
    if (cont.isActive) cont.resume(result)
}
