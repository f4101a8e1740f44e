/*
 * Runs a background job that asks NotificationUtils.callNotificationAPI for notifications and
 * turns the callback it receives into the job's result. doWork suspends on a cancellable
 * continuation. Each error callback resumes it with Result.failure(). The found callback launches
 * a coroutine on Dispatchers.Default and passes the worker, the list and the continuation to
 * handleNotificationsFound.
 */
package engine.dynamicnotification.utils

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import engine.dynamicnotification.helper.response.NotificationListResponse
import engine.dynamicnotification.listener.NotificationFoundData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class NotificationWorker(val context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // The worker stays suspended until some callback resumes cont. The isActive checks below
        // keep a late or second callback from resuming a continuation that has already finished or
        // been cancelled.
        return suspendCancellableCoroutine { cont ->
            println("Notification Alex Worker started to call API")
            NotificationUtils.callNotificationAPI(
                context.applicationContext,
                object : NotificationFoundData {
                    override fun onNotificationError() {
                        Log.d("NotificationWorker", "onNotificationError")
                        if (cont.isActive) {
                            cont.resume(Result.failure())
                        }
                    }

                    override fun onNotificationFound(notifications: List<NotificationListResponse>) {
                        Log.d("NotificationWorker", "onNotificationFound: ${notifications.size}")
                        println("Notification Alex.onHandleWork onNotificationFound ${notifications.size}")
                        // Start a coroutine scope to handle notifications
                        CoroutineScope(Dispatchers.Default).launch {
                            // This callback does not resume cont itself, so the job's result
                            // depends on what handleNotificationsFound does with it.
                            handleNotificationsFound(
                                this@NotificationWorker,
                                notifications,
                                cont
                            )
                        }
                    }

                    // A network failure also ends the job with Result.failure(), not
                    // Result.retry(), so WorkManager does not rerun it.
                    override fun onNotificationNetworkError() {
                        Log.d("NotificationWorker", "onNotificationNetworkError")
                        if (cont.isActive) {
                            cont.resume(Result.failure())
                        }
                    }
                })
        }
    }
}
