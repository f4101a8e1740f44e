/*
 * Fetches notification data and reports back through the NotificationFoundData the caller
 * supplies. callNotificationData stores that listener. Then, on an IO coroutine, it passes both
 * request objects to NotificationDataHandler.getJsonObject, builds the call from the
 * NotificationDataRequest, and hands it to NetworkHelper with request code 10 and this controller
 * as the listener. onError and onSuccess act only on request code 10: errors go to
 * onNotificationNetworkError, and successes go to processSuccess on a new IO coroutine.
 */
package engine.dynamicnotification.helper.controller

import android.content.Context
import android.util.Log
import engine.dynamicnotification.helper.encryption.NotificationDataHandler
import engine.dynamicnotification.helper.request.NotificationDataRequest
import engine.dynamicnotification.helper.request.NotificationRequest
import engine.dynamicnotification.helper.response.ErrorResponse
import engine.dynamicnotification.listener.NotificationFoundData
import engine.dynamicnotification.listener.OnNetworkListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationApiController(context: Context) : OnNetworkListener {
    private val mTag: String = "NotificationApiController"
    var context: Context =  context
    /**
     * Replaced on each callNotificationData, so callbacks go to whichever listener was set last.
     */
    internal var notificationFoundData: NotificationFoundData? = null

    fun callNotificationData(mNotificationRequest: NotificationRequest, notificationFoundData: NotificationFoundData){
        this.notificationFoundData = notificationFoundData
        CoroutineScope(Dispatchers.IO).launch {
            val mInitUpdateRequest = NotificationDataRequest()
            val notificationDataHandler = NotificationDataHandler(context)
            notificationDataHandler.getJsonObject(mInitUpdateRequest, mNotificationRequest)

            val call = APIClient.apiService.getFlightDetails(mInitUpdateRequest)

            // 10 is the request code of the notification data call
            NetworkHelper.makeAPICall(context, call, this@NotificationApiController, ErrorResponse::class.java, 10)

        }
    }

    override fun onError(errorCode: Int, data: Any?, requestCode: Int) {
        Log.e(mTag, "onError: $errorCode $requestCode")
        if (requestCode == 10) {
            notificationFoundData?.onNotificationNetworkError()
        }
    }

    override fun onSuccess(successCode: Int, data: Any?, requestCode: Int) {
        Log.e(mTag, "onSuccess: $successCode $requestCode")
        if (requestCode == 10) {
            CoroutineScope(Dispatchers.IO).launch {
                processSuccess(data, this@NotificationApiController)
            }
        }
    }

}
