/*
 * Builds and sends three encrypted credit and user requests. Each one gathers device, app and
 * preference values, serializes a request object with Gson, encrypts that JSON into the single
 * field of CommonDataRequest, and decrypts the response's data field back into a typed model. The
 * fetch and login-update calls are suspend functions that run Retrofit's blocking execute on the
 * IO dispatcher, while the credit-history add uses enqueue with a callback. A shared progress
 * dialog is reference-counted by showProgressDialog and hideProgressDialog, so every show needs
 * exactly one hide. Results go into GCMPreferences and out through a callback or a local
 * broadcast.
 */
package engine.app.retrofit.api

import android.app.Dialog
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import engine.app.PrintLog
import engine.app.R
import engine.app.creditsystem.CreditSystemCoinRefreshCallback
import engine.app.ecrypt.MCrypt
import engine.app.fcm.GCMPreferences
import engine.app.rest.rest_utils.RestUtils
import engine.app.retrofit.client.RetrofitClient
import engine.app.retrofit.interfaces.ApiService
import engine.app.retrofit.model.request.AddCreditHistoryRequest
import engine.app.retrofit.model.request.CommonDataRequest
import engine.app.retrofit.model.request.FetchUserCreditDetailsRequest
import engine.app.retrofit.model.request.UserUpdateRequest
import engine.app.retrofit.model.response.AddCreditHistoryResponse
import engine.app.retrofit.model.response.FetchUserDetailsResponse
import engine.app.retrofit.model.response.UserResponseData
import engine.app.server.v2.DataHubConstant
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Because this is a singleton object, the dialog and its counter are shared by every caller.
 */
object ApiHelper {
    private var mProgressDialog: Dialog? = null
    /**
     * Counts show calls not yet matched by a hide. For example, two shows and then one hide leave
     * 1, and the dialog stays up.
     */
    private var progressDialogCount = 0 // Initialize the count to 0

    /**
     * Returns the string sent as CommonDataRequest's only field. On any encryption exception it
     * logs and returns an empty string, so the request still goes out instead of throwing.
     */
    private fun getEncrypterString(
        data: String,
    ): String {
        var decryptedString: String = ""
        val mCrypt = MCrypt()
        //Encrypting the string and hex-encoding the result
        decryptedString = try {
            MCrypt.bytesToHex(mCrypt.encrypt(data))
        } catch (e: java.lang.Exception) {
            PrintLog.print("exception encryption $e")
            e.printStackTrace()
            ""
        }
        return decryptedString
    }

    /**
     * Returns the decoded model only for a successful HTTP status with a non-null body, and null
     * for any other status. Exceptions from the network, decryption or parsing propagate to the
     * caller after the dialog is released.
     */
    suspend fun fetchUserCreditHistoryAPI(
        context: Context,
    ): FetchUserDetailsResponse? {
        val apiService = RetrofitClient.getInstance().create(ApiService::class.java)
        // Runs before the switch to the IO dispatcher, so the dialog is created on the caller's
        // thread.
        showProgressDialog(context!!)
        val app_sts_header_id = DataHubConstant.APP_LAUNCH_COUNT
        val webpcountryHeader = RestUtils.getCountryCode(context!!)
        var app_ver_header_id = RestUtils.getDeviceVersion()
        val web_golive_code_header = DataHubConstant.APP_LAUNCH_COUNT.toString()
        val os_ver_header_id = RestUtils.getOSVersion()
        val webpappidHeader = RestUtils.getAppId(context!!)
        val uniqueid_header_id = GCMPreferences(context!!).getUniqueId()
        val packageageName_url = RestUtils.getVersion(context)
        val getIAPuserID = GCMPreferences(context!!).getIAPuserID()

        // Create FetchUserCreditDetailsRequest object
        val originalRequest = FetchUserCreditDetailsRequest(
            "viewdeletedmsgv4",
            webpcountryHeader,
            app_ver_header_id,
            web_golive_code_header,
            "1",
            os_ver_header_id,
            webpappidHeader,
            uniqueid_header_id,
            packageageName_url,
            getIAPuserID
        )

        // The server receives only the encrypted form of this JSON, never the plain request
        // fields.
        val originalString = Gson().toJson(originalRequest)
        val enCryptString = getEncrypterString(originalString)
        val request = CommonDataRequest(enCryptString)


        // execute() blocks, so it runs inside withContext(Dispatchers.IO), and the caller resumes
        // with the parsed value or null.
        return try { withContext(Dispatchers.IO) {
            val call = apiService.fetchUserCreditHistory(request).execute()
            val body = call.body()
            if (call.isSuccessful && body != null) {
                // The decrypted bytes are decoded as UTF-8 by Kotlin's String(ByteArray) before
                // Gson parses them.
                val decryptedDataBytes = MCrypt().decrypt(body.data)
                Gson().fromJson(String(decryptedDataBytes), FetchUserDetailsResponse::class.java)
            } else {
                null
            }
        }
        } finally {
            // The finally block runs on success, on a null result and on an exception, so the
            // count raised by the show above always drops back.
            hideProgressDialog()
        }
    }
    /**
     * Decrements first and dismisses only when the count reaches zero or below, so nested callers
     * keep the dialog visible until the last one finishes. Dismiss errors are printed and
     * swallowed, and the reference is cleared anyway, so the next show creates a fresh dialog.
     */
    fun hideProgressDialog() {
        progressDialogCount--
        if (progressDialogCount <= 0) {
            try {
                if (mProgressDialog != null) {
                    if (mProgressDialog!!.isShowing) {
                        mProgressDialog!!.dismiss()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mProgressDialog = null
        }
    }


    /**
     * Returns as soon as the call is enqueued, and the outcome arrives later in the Retrofit
     * callback. Only a successful, non-null response updates stored coins and calls refreshCoin.
     * Error codes and failures are only printed, so the callback never hears about them.
     */
    fun makeApiCallAddHistory(context: Context, credit_status: String, credit_type: String, coin: String, creditSystemEventCallBack: CreditSystemCoinRefreshCallback) {
        val apiService = RetrofitClient.getInstance().create(ApiService::class.java)
        val app_sts_header_id = DataHubConstant.APP_LAUNCH_COUNT
        val webpcountryHeader = RestUtils.getCountryCode(context)
        var app_ver_header_id = RestUtils.getDeviceVersion()
        val web_golive_code_header = DataHubConstant.APP_LAUNCH_COUNT.toString()
        val os_ver_header_id = RestUtils.getOSVersion()
        val webpappidHeader = RestUtils.getAppId(context)
        val uniqueid_header_id = GCMPreferences(context).getUniqueId()
        val packageageName_url = RestUtils.getVersion(context)
        val getIAPuserID = GCMPreferences(context).getIAPuserID()

        val currentDate = Date()
        // Locale.US keeps the digits ASCII whatever the device locale is. The date is taken in the
        // default time zone as a four-digit year, two-digit month and two-digit day joined by
        // hyphens.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val formattedDate = dateFormat.format(currentDate)

        val originalRequest = AddCreditHistoryRequest(
            "viewdeletedmsgv4",
            webpcountryHeader,
            app_ver_header_id,
            web_golive_code_header,
            "1",
            os_ver_header_id,
            webpappidHeader,
            uniqueid_header_id,
            packageageName_url,
            getIAPuserID,
            credit_status,
            credit_type,
            coin,
            formattedDate

        )

        val originalString = Gson().toJson(originalRequest)
        val enCryptString = getEncrypterString(originalString)
        val request = CommonDataRequest(enCryptString)


        val call = apiService.addCreditHistory(request)
        // The response type is also CommonDataRequest because the reply likewise carries a single
        // encrypted data field that is decrypted below.
        call.enqueue(object : Callback<CommonDataRequest> {
            override fun onResponse(call: Call<CommonDataRequest>, response: Response<CommonDataRequest>) {
              if (response.isSuccessful){
                  if (response.body() != null) {
                      val mCrypt = MCrypt()
                      val decryptedDataBytes = mCrypt.decrypt(response.body()!!.data)
                      val decryptedDataString = String(decryptedDataBytes)
                      val jsonParser = Gson()
                      val datamodeldecrpt = jsonParser.fromJson(decryptedDataString, AddCreditHistoryResponse::class.java)

                      // For the credit status "expire" the stored coin total is left unchanged,
                      // but refreshCoin still runs.
                      if (credit_status != "expire"){
                          GCMPreferences(context).setCreditSystemCoinValue(datamodeldecrpt.user.total_coin)
                      }
                      //Refresh Coin on Maintain Credit API Success
                      creditSystemEventCallBack.refreshCoin()
                  }else {
                      println("Response body is null")
                  }
              } else {
                  println("Error: ${response.code()} - ${response.message()}")
              }
            }
            override fun onFailure(call: Call<CommonDataRequest>, t: Throwable) {
                println("API call failed: ${t.message}")
            }
        })
    }

    /**
     * Increments on every call, even when a dialog already exists or creation fails, so each call
     * must be matched by one hideProgressDialog.
     */
    fun showProgressDialog(mContext: Context) {

        progressDialogCount++

        if (mProgressDialog != null) {
            // A dialog is already up for an earlier caller, so only the count changes.
            return
        }

        try {
            mProgressDialog = Dialog(mContext, R.style.CustomProgressDialog)
            mProgressDialog!!.setTitle("Checking Connection...")
            mProgressDialog!!.setContentView(R.layout.splash_layout)
            // The user may dismiss the dialog, but the count and the reference are reset only by
            // hideProgressDialog.
            mProgressDialog!!.setCancelable(true)
            mProgressDialog!!.show()
        } catch (ex: Exception) {
            // Errors while creating or showing the dialog are printed and swallowed, and the
            // raised count remains.
            ex.printStackTrace()
        }

    }

    /**
     * Sends the login user id together with the previously stored old IAP id. Every exception,
     * including decryption and parse errors, is caught and printed, so the caller sees neither a
     * result nor a failure.
     */
    suspend fun updateUserLoginAPI(context: Context, user_id: String,) {
        val apiService = RetrofitClient.getInstance().create(ApiService::class.java)
        val app_sts_header_id = DataHubConstant.APP_LAUNCH_COUNT
        val webpcountryHeader = RestUtils.getCountryCode(context)
        var app_ver_header_id = RestUtils.getDeviceVersion()
        val web_golive_code_header = DataHubConstant.APP_LAUNCH_COUNT.toString()
        // Reads the old id here, whereas the other two requests use the current id.
        val getIAPuserID = GCMPreferences(context).getIAPuserIDOLD()
        val os_ver_header_id = RestUtils.getOSVersion()
        val webpappidHeader = RestUtils.getAppId(context)
        val uniqueid_header_id = GCMPreferences(context).getUniqueId()
        val packageageName_url = RestUtils.getVersion(context)


        // Create UserUpdateRequest object
        val originalRequest = UserUpdateRequest(
            "viewdeletedmsgv4",
            webpcountryHeader,
            app_ver_header_id,
            web_golive_code_header,
            getIAPuserID,
            "1",
            os_ver_header_id,
            webpappidHeader,
            uniqueid_header_id,
            user_id,
            packageageName_url
        )

        val originalString = Gson().toJson(originalRequest)
        val enCryptString = getEncrypterString(originalString)
        val request = CommonDataRequest(enCryptString)




        return withContext(Dispatchers.IO) {
            try {
                val call = apiService.updateUserLogin(request).execute() // Use execute for synchronous call in coroutines

                if (call.isSuccessful) {
                    if (call.body() != null) {
                        val mCrypt = MCrypt()
                        val decryptedDataBytes = mCrypt.decrypt(call.body()!!.data)
                        val decryptedDataString = String(decryptedDataBytes)
                        val jsonParser = Gson()
                        val datamodeldecrpt = jsonParser.fromJson(decryptedDataString, UserResponseData::class.java)

                        // Only a non-empty returned userid replaces the stored id, and a non-empty
                        // current id is first moved to the old slot. For example, stored "A" and
                        // returned "B" leave old "A" and current "B".
                        if(datamodeldecrpt.userid != null && datamodeldecrpt.userid != "") {
                            if (GCMPreferences(context).getIAPuserID() != "") {
                                GCMPreferences(context).setIAPuserIDOLD(GCMPreferences(context).getIAPuserID())
                            }
                            GCMPreferences(context).setIAPuserID(datamodeldecrpt.userid)
                        }
                        if(datamodeldecrpt.total_coin != null && datamodeldecrpt.total_coin != ""){
                            // toInt throws NumberFormatException on non-numeric text; the catch
                            // below prints it, and any id changes made above remain saved.
                            GCMPreferences(context).setCreditSystemCoinValue(datamodeldecrpt.total_coin.toInt())
                        }

                        //Refresh Coin on userUpdate API Success
                        val intent = Intent("TestCreditSystem")
                        // The broadcast is sent even when userid and total_coin were empty. Only
                        // receivers registered with LocalBroadcastManager for the action
                        // "TestCreditSystem" hear it.
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                    }
                } else {
                    println("Error: ${call.code()} - ${call.message()}")
                }
            } catch (e: Exception) {
                println("API call failed: ${e.message}")
            }
        }
    }

}
