package engine.app.retrofit.client

import engine.app.rest.rest_utils.RestUtils
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The credit-system client; built for the server setting in force when first asked for. */
object RetrofitClient {
    private var retrofit: Retrofit? = null

    @JvmStatic
    fun getInstance(): Retrofit {
        val baseUrl = RestUtils.baseUrl("https://engine-host.example/engine/")
        if (retrofit?.baseUrl()?.toString() != baseUrl) {
            retrofit = Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create()).build()
        }
        return retrofit!!
    }
}
