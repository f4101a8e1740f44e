/*
 * Lazily builds one Retrofit ApiService that uses OkHttp and Gson conversion, and shares it with
 * every caller through the apiService property. The first read of apiService builds the service
 * under a class lock with a second null check, and later reads return the volatile cached instance
 * without locking. The okHttpClient getter builds a new client each time it is read, so its
 * timeouts apply to the client taken during that one setup.
 */
package engine.dynamicnotification.helper.controller

import com.google.gson.Gson
import engine.app.rest.rest_utils.RestUtils
import engine.dynamicnotification.utils.NotificationUtils
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object APIClient {
    @Volatile
    private var apiServiceInstance: ApiService? = null

    private fun addLogging(okHttpClient: OkHttpClient.Builder) {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        okHttpClient.networkInterceptors().add(logging)
    }

    private fun addTimeout(okHttpClient: OkHttpClient.Builder) {
        // Connect, read and write timeouts come from NotificationUtils in milliseconds, and
        // retryOnConnectionFailure lets OkHttp retry on its own after some connection failures.
        okHttpClient.connectTimeout(NotificationUtils.CONNECTION_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .readTimeout(NotificationUtils.READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .writeTimeout(NotificationUtils.WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(true)
    }

    private val okHttpClient: OkHttpClient
        get() {
            val okHttpClient = OkHttpClient.Builder()

            addTimeout(okHttpClient)

            return okHttpClient.build()
        }

    private fun setUpRetrofitApiService(): ApiService {
        val retrofit =
            Retrofit.Builder().baseUrl(RestUtils.baseUrl("https://notifications.example/engine/"))
                .client(okHttpClient).addConverterFactory(GsonConverterFactory.create(Gson())).build()

        return retrofit.create(ApiService::class.java)
    }

    val apiService: ApiService
        get() {
            if (apiServiceInstance == null) {
                synchronized(APIClient::class.java) {
                    if (apiServiceInstance == null) {
                        apiServiceInstance = setUpRetrofitApiService()
                    }
                }
            }
            return apiServiceInstance!!
        }
}
