/*
 * Sends a Retrofit call asynchronously and routes its result to an OnNetworkListener through
 * ApiCallCallback, but only after a connectivity check passes.
 */
package engine.dynamicnotification.helper.controller

import android.content.Context
import engine.dynamicnotification.listener.OnNetworkListener
import engine.dynamicnotification.utils.NotificationUtils
import retrofit2.Call
import engine.app.R

object NetworkHelper {
    fun <T, E> makeAPICall(
        context: Context,
        requestCall: Call<T>,
        listener: OnNetworkListener?,
        error: Class<E>,
        successCode: Int
    ) {
        if (!NotificationUtils.isNetworkConnected(context)) {
            if (listener != null) {
                // message shown when there is no network connection
                val mMessage = context.resources.getString(R.string.engine_no_network)
                // With no connection the request is never sent, and the listener gets code -3, the
                // localized message and successCode in the requestCode slot.
                listener.onError(
                    -3,
                    mMessage,
                    successCode
                )
            }
            return
        }

        // Without a listener nothing is enqueued.
        if (listener == null) return

        requestCall.enqueue(ApiCallCallback(listener, successCode, error))
    }
}
