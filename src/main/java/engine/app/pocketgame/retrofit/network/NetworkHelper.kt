/*
 * Builds the encrypted pocket game request and enqueues it through ApiCallback. getPocketGameAPI
 * turns MasterData into JSON, encrypts it to a string, wraps it in CommonDataRequest and hands it
 * to makeAPICall. progressDialogCount rises before each enqueue and falls when ApiCallback sees a
 * response or failure. No dialog is drawn here.
 */
package engine.app.pocketgame.retrofit.network

import android.content.Context
import com.google.gson.Gson
import engine.app.pocketgame.retrofit.api.ApiService
import engine.app.pocketgame.retrofit.request.CommonDataRequest
import engine.app.pocketgame.retrofit.responce.ErrorResponse
import engine.app.rest.request.MasterData
import engine.app.serviceprovider.Utils
import retrofit2.Call

internal object NetworkHelper {
    private val apiService: ApiService = RetrofitAPIClient.apiService

    // Number of requests currently in flight
    private var progressDialogCount = 0

    private fun <T : Any, E : Any> makeAPICall(context: Context, call: Call<T>, listener: OnNetworkListener?, errorClass: Class<E>) {
        // When offline, nothing is sent and the listener gets NETWORK_NOT_FOUND with the text
        // "null".
        if (!Utils.isNetworkConnected(context)) listener?.onError(RetrofitAPIClient.NETWORK_NOT_FOUND, "null")
        else {
            // With a null listener the call is never enqueued, even when online.
            if (listener == null) return
            showProgressDialog(context)
            call.enqueue(ApiCallback(listener, errorClass, context))
        }

    }

    fun getPocketGameAPI(context: Context, networkListener: OnNetworkListener) {
        val json = Gson().toJson(MasterData(context))
        // If encryption throws, getEncrypterString returns "" and that is what gets sent.
        val requestAPI = CommonDataRequest(RetrofitAPIClient.getEncrypterString(json))
        val crossPromotionalAPI = apiService.getCrossPromotionalAPI(requestAPI)
        makeAPICall(context, crossPromotionalAPI, networkListener, ErrorResponse::class.java)

    }

    fun hideProgressDialog() {
        --progressDialogCount
    }

    fun showProgressDialog(context: Context) {
        ++progressDialogCount
    }
}
