/*
 * Declares a Retrofit endpoint: one POST method that sends a NotificationDataRequest as the JSON
 * body and returns an unexecuted Call for NotificationDataResponse.
 */
package engine.dynamicnotification.helper.controller;

import engine.dynamicnotification.helper.request.NotificationDataRequest;
import engine.dynamicnotification.helper.response.NotificationDataResponse;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * Relative path with a fixed engv query value, resolved against the Retrofit base URL.
     */
    @POST("notiinappservice/inappnoti?engv=9")
    public @NotNull Call<NotificationDataResponse> getFlightDetails(@Body @NotNull NotificationDataRequest request);


}
