/*
 * Retrofit declarations for the two server calls, each returning a Call that the caller executes
 * or enqueues to get a parsed response.
 */
package com.lormetor.meditation.Retrofit;

import com.lormetor.meditation.Model.DailyImage.DailyCompassionResponse;
import com.lormetor.meditation.Model.TrackListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiEndpointInterface {
    /**
     * Takes no parameters, so the POST carries no body fields.
     */
    @POST("ws_music/get_music_library")
    Call<TrackListResponse> GetTrackList();
    @GET("Ws_music/getimagefilter")
    Call<DailyCompassionResponse> GetDailyCompassionImage();
}
