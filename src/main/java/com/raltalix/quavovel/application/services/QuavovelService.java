/*
 * Retrofit interface for the Quavovel server: each call is a POST with a map as JSON body and the
 * auth cookie as header. Results are wrapped in ServiceResponse.
 */
package com.raltalix.quavovel.application.services;

import com.raltalix.quavovel.domain.models.ScambioBiglietti;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Le chiamate al server Quavovel. Il cookie di autenticazione viaggia nell'intestazione AuthCookie.
 */
public interface QuavovelService {

    @POST("api/contacts/send")
    Call<ServiceResponse<MyContactSendResponse>> sendContact(@Header("AuthCookie") String cookie, @Body Map<String, Object> data);

    @POST("api/bookmarks/set")
    Call<ServiceResponse<Object>> setBookmark(@Header("AuthCookie") String cookie, @Body Map<String, Object> data);

    /**
     * Shape of the result of sendContact: the ScambioBiglietti row created for the contact.
     */
    class MyContactSendResponse {
        public ScambioBiglietti contact;
    }
}
