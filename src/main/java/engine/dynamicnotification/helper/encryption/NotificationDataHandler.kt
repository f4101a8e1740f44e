/*
 * Fills a notification request body with the encrypted form of its details.
 */
package engine.dynamicnotification.helper.encryption

import android.content.Context
import com.google.gson.Gson
import engine.app.ecrypt.MCrypt
import engine.dynamicnotification.helper.request.NotificationDataRequest
import engine.dynamicnotification.helper.request.NotificationRequest

class NotificationDataHandler(private val context: Context) {
    /** Puts the request's JSON, encrypted, into the body's data. */
    fun getJsonObject(dataRequest: NotificationDataRequest, request: NotificationRequest) {
        // Gson turns the request into JSON, MCrypt encrypts it and the bytes become hex; the
        // result is written into dataRequest, not returned.
        dataRequest.data = MCrypt.bytesToHex(MCrypt().encrypt(Gson().toJson(request)))
    }
}
