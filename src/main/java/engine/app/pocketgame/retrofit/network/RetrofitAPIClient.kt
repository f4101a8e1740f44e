/*
 * Holds a lazily created Retrofit ApiService, shared status codes and the request encryption
 * helper. apiService builds the service once under double-checked locking on the class object. Its
 * client carries only the timeouts and retry setting. The negative codes mark outcomes with no
 * HTTP status: NETWORK_NOT_FOUND when offline, RETROFIT_FAILURE from onFailure, and
 * BAD_REQUEST_FIELD. getEncrypterString returns the hex form of MCrypt's output, or an empty
 * string if that throws.
 */
package engine.app.pocketgame.retrofit.network

import com.google.gson.Gson
import engine.app.PrintLog
import engine.app.ecrypt.MCrypt
import engine.app.pocketgame.retrofit.api.ApiService
import engine.app.rest.rest_utils.RestUtils
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object RetrofitAPIClient {
    /**
     * 1500 seconds is 1,500,000 ms, i.e. 25 minutes. The read and write values are 1000 s each,
     * about 16.7 minutes.
     */
    val CONNECTION_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(1500)
    val READ_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(1000)
    val WRITE_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(1000)
    /**
     * Volatile lets the unlocked first check in apiService see a fully built instance published by
     * another thread.
     */
    @Volatile
    private var apiServiceInstance: ApiService? = null
    private var apiServiceXML: ApiService? = null
    const val HTTP_CODE_200 = 200
    const val HTTP_CODE_201 = 201
    const val HTTP_CODE_208 = 208
    const val HTTP_CODE_401 = 401
    const val HTTP_CODE_500 = 500
    const val HTTP_CODE_502 = 502
    const val HTTP_CODE_404 = 404
    const val HTTP_CODE_409 = 409
    const val HTTP_CODE_400 = 400
    const val BAD_REQUEST_FIELD = -2
    const val RETROFIT_FAILURE = -1
    const val NETWORK_NOT_FOUND = -3

    /**
     * Adds an application interceptor that rebuilds every request with Authorization and userId
     * headers added.
     */
    private fun addHeader(httpClientBuilder: OkHttpClient.Builder) {
        httpClientBuilder.interceptors().add(Interceptor { chain ->
            val request = chain.request().newBuilder()
                .addHeader("Authorization", "")
                .addHeader("userId", "").build()

            chain.proceed(request)
        })
    }

    /**
     * At BODY level, headers and full bodies of each request and response are logged, at the
     * network layer.
     */
    private fun addLogging(httpClientBuilder: OkHttpClient.Builder) {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        httpClientBuilder.networkInterceptors().add(interceptor)
    }


    private fun addTimeout(httpClientBuilder: OkHttpClient.Builder) {
        httpClientBuilder.run {
            connectTimeout(CONNECTION_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            writeTimeout(WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            // OkHttp silently retries certain connection failures before the callback sees
            // onFailure.
            retryOnConnectionFailure(true)
        }
    }


    /**
     * Each access builds a new client; apiService caches the service, so this runs once per
     * process.
     */
    private val okHttpClient: OkHttpClient
        get() {
            val builder = OkHttpClient.Builder()
            addTimeout(builder)
            return builder.build()
        }

    private fun setUpRetrofitApiService(): ApiService {
        val builder: Retrofit.Builder = Retrofit.Builder()
            .baseUrl(RestUtils.baseUrl("https://engine-host.example/engine/"))
            .client(okHttpClient)
        val gson = Gson()
        // The Gson converter serializes request bodies such as CommonDataRequest and parses JSON
        // responses.
        return builder.addConverterFactory(GsonConverterFactory.create(gson)).build().create(ApiService::class.java)
    }


    val apiService: ApiService
        get() {
            if (apiServiceInstance == null) {
                synchronized(RetrofitAPIClient::class.java) {
                    // The second check under the lock stops two threads that both saw null from
                    // building two services.
                    if (apiServiceInstance == null) apiServiceInstance =
                        setUpRetrofitApiService()
                }
            }
            // By here one of the two checks has assigned the instance, so it is non-null.
            return apiServiceInstance!!
        }

    internal fun getEncrypterString(jsonStr: String): String {
        val mCrypt = MCrypt()
        try {
            val encrypted: ByteArray = mCrypt.encrypt(jsonStr)
            val encrypted_string: String = MCrypt.bytesToHex(encrypted)
            return encrypted_string
        } catch (e: Exception) {
            PrintLog.print("exception encryption $e")
            e.printStackTrace()
        }
        // Reached only when encryption or hex conversion threw.
        return ""
    }

}
