/*
 * Adapts Retrofit callbacks to OnNetworkListener and turns a successful notification reply into a
 * list. ApiCallCallback passes the body on HTTP success. On HTTP failure it passes the error body
 * parsed as errorClass, or null if that cannot be read. When no reply arrives at all, it passes -1
 * and the exception message. processSuccess then decrypts the reply's data and parses it as a JSON
 * array of notifications for the controller's listener.
 */
package engine.dynamicnotification.helper.controller

import com.google.gson.Gson
import engine.dynamicnotification.listener.OnNetworkListener
import engine.dynamicnotification.helper.response.NotificationDataResponse
import engine.dynamicnotification.helper.response.NotificationListResponse
import engine.app.ecrypt.MCrypt
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Hands a Retrofit result to the listener with the caller's request code. */
class ApiCallCallback<T, E>(
    private val listener: OnNetworkListener,
    private val requestCode: Int,
    private val errorClass: Class<E>
) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            listener.onSuccess(response.code(), response.body(), requestCode)
        } else {
            val error = try {
                // A missing, blank or non-JSON error body ends as null rather than throwing.
                Gson().fromJson(response.errorBody()?.string(), errorClass)
            } catch (e: Exception) {
                null
            }
            listener.onError(response.code(), error, requestCode)
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        // -1 stands in for the HTTP code that a transport failure lacks; the error passed is the
        // message string, not an E.
        listener.onError(-1, t.message, requestCode)
    }
}

/** Decrypts the notification list from a successful reply, or reports an error. */
fun processSuccess(data: Any?, controller: NotificationApiController) {
    // With no listener set, the reply is dropped.
    val listener = controller.notificationFoundData ?: return
    val list = try {
        // A failing cast, decryption or parse makes the list null, which leads to
        // onNotificationError.
        val json = String(MCrypt().decrypt((data as NotificationDataResponse).data))
        Gson().fromJson(json, Array<NotificationListResponse>::class.java)?.toList()
    } catch (e: Exception) {
        null
    }
    // An empty JSON array still counts as found and is passed on as an empty list.
    if (list != null) listener.onNotificationFound(list) else listener.onNotificationError()
}
