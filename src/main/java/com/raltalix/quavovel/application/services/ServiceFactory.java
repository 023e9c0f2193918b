/*
 * Builds a Retrofit client for QuavovelService that converts JSON with Gson.
 */
package com.raltalix.quavovel.application.services;

import com.raltalix.quavovel.application.ApplicationData_V2;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceFactory {

    /**
     * Il servizio Quavovel sull'indirizzo corrente del server.
     */
    public static QuavovelService getService() {
        // A new client on every call reads the current address; the appended slash is needed
        // because Retrofit requires a base URL ending in "/".
        return new Retrofit.Builder()
                .baseUrl(ApplicationData_V2.QUAVOVEL_API_URL + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(QuavovelService.class);
    }
}
