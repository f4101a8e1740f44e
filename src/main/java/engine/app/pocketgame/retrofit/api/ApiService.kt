/*
 * Posts the encrypted cross-promotion feed request and gets the reply back in the same wrapper
 * type.
 */
package engine.app.pocketgame.retrofit.api

import engine.app.pocketgame.retrofit.request.CommonDataRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {
    @POST("crosspromotion/pocketgame")
    fun getCrossPromotionalAPI(@Body request: CommonDataRequest): Call<CommonDataRequest>
}
