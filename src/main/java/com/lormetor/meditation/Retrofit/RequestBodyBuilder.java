/*
 * Eagerly created singleton with a private constructor. getInstanse hands out the one instance,
 * which holds only a log tag.
 */
package com.lormetor.meditation.Retrofit;

public class RequestBodyBuilder {

    private static RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();

    private RequestBodyBuilder() {

    }

    public static RequestBodyBuilder getInstanse(){
        return requestBodyBuilder;
    }

    private final static String TAG = RequestBodyBuilder.class.getSimpleName();



}
