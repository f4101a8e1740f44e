/*
 * Handles the pocket game response: on success it decrypts the body's data field and parses it as
 * PocketDataResponse. It then re-serializes the result and stores it in GCMPreferences under
 * "setPocketGameDataResponse". Errors are ignored, so any earlier cached value stays.
 */
package engine.app.pocketgame.repository

import android.content.Context
import com.google.gson.Gson
import engine.app.ecrypt.MCrypt
import engine.app.fcm.GCMPreferences
import engine.app.pocketgame.retrofit.network.OnNetworkListener
import engine.app.pocketgame.retrofit.request.CommonDataRequest
import engine.app.pocketgame.retrofit.responce.PocketDataResponse

class PocketDataListener(private val context: Context) : OnNetworkListener {
    override fun onSuccess(code: Int, body: Any?) {
        // The body must be a CommonDataRequest; the cast throws for any other non-null type.
        if (body != null && (body as CommonDataRequest).data != null) {
            val data: String = String(MCrypt().decrypt(body.data!!))
            val pocketGameResponse= Gson().fromJson(data, PocketDataResponse::class.java)

            if (pocketGameResponse != null) {
                val dataCache = GCMPreferences(context)
                val jsonString = Gson().toJson(pocketGameResponse)

                dataCache.editor.putString("setPocketGameDataResponse", jsonString).commit()
            }
        }
    }

    override fun onError(code: Int, body: Any?) {

    }
}
