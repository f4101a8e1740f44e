/*
 * Adapts a Retrofit callback to OnNetworkListener and decrements NetworkHelper's in-flight count
 * on every outcome, matching the increment made before enqueue. Successful responses pass the code
 * and body. HTTP errors pass the code and the error body parsed into errorClass. Transport
 * failures pass RETROFIT_FAILURE and the throwable's message.
 */
package engine.app.pocketgame.retrofit.network

import android.content.Context
import android.widget.Toast
import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiCallback<T, E>(
    private val networkListener: OnNetworkListener,
    private val errorClass: Class<E>,
    private val context: Context
) : Callback<T> {

    override fun onFailure(call: Call<T>, t: Throwable) {
        NetworkHelper.hideProgressDialog()
        networkListener.onError(RetrofitAPIClient.RETROFIT_FAILURE, t.message)
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        NetworkHelper.hideProgressDialog()
        if (response.isSuccessful) {
            networkListener.onSuccess(response.code(), response.body())
        } else {
            var error: Any? = null
            var errorBodyString: String? = null
            var errorBody: ResponseBody? = null

            // If reading or parsing the error body throws, error stays null and the listener still
            // gets the status code.
            try {
                val gson = Gson()
                errorBody = response.errorBody()
                errorBodyString = errorBody?.string()
                error = gson.fromJson(errorBodyString, errorClass)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // For 500 or 502 a toast is shown as well, before the listener's onError runs.
            if (response.code() == RetrofitAPIClient.HTTP_CODE_500 || response.code() == RetrofitAPIClient.HTTP_CODE_502) {
                Toast.makeText(context, "Internal Server Issue", Toast.LENGTH_LONG).show()
            }
            networkListener.onError(response.code(), error)
        }
    }
}
