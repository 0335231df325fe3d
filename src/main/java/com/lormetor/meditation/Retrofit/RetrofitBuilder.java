package com.lormetor.meditation.Retrofit;

import com.lormetor.meditation.MeditationApp;
import com.lormetor.meditation.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitBuilder {

    /**
     * Made on first use, once the Application is there to give the base URL.
     */
    private static RetrofitBuilder retrofitBuilder;

    private final ApiEndpointInterface apiEndpointInterface;

    private RetrofitBuilder() {
        // The server address is a setting: the string resource base_url
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MeditationApp.getInstance().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        apiEndpointInterface = retrofit.create(ApiEndpointInterface.class);
    }

    public static synchronized RetrofitBuilder getInstance() {
        if (retrofitBuilder == null)
            retrofitBuilder = new RetrofitBuilder();
        return retrofitBuilder;
    }

    public ApiEndpointInterface getRetrofit() {
        return apiEndpointInterface;
    }
}
