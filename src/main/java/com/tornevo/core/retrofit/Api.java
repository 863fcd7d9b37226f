/*
 * Declares the two backend calls for Retrofit; each takes a full URL through @Url, which replaces
 * the base URL, and both replies are parsed into Gson JSON objects.
 */
package com.tornevo.core.retrofit;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface Api {

    /**
     * The map's entries are sent form-encoded in the POST body, e.g. ORDER_ID=O1.
     */
    @FormUrlEncoded
    @POST
    Call<JsonObject> getChecksumForPaytm(@Url String url, @FieldMap Map<String, String> fields);

    @GET
    Call<JsonObject> finalTransactionForPaytm(@Url String url);
}
