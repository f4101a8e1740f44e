/*
 * Retrofit endpoints of the credit system, relative to the base URL of RetrofitClient; each one
 * posts an encrypted CommonDataRequest and reads the reply in the same wrapper.
 */
package engine.app.retrofit.interfaces

import engine.app.retrofit.model.request.CommonDataRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {
    @POST("creditsystem/fetchhistory")
    fun fetchUserCreditHistory(@Body request: CommonDataRequest): Call<CommonDataRequest>

    @POST("creditsystem/addhistory")
    fun addCreditHistory(@Body request: CommonDataRequest): Call<CommonDataRequest>

    @POST("creditsystem/updatelogin")
    fun updateUserLogin(@Body request: CommonDataRequest): Call<CommonDataRequest>
}
