/*
 * Declares one Retrofit call that posts a form-encoded text-to-image request, with the API key
 * passed per call as a header and the host header fixed, and returns the raw response body for the
 * caller to decode.
 */
package com.lordetix.zenvato.data.network.ai_generate_apis.dezgo

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import okhttp3.ResponseBody

interface DezgoApi {
    /**
     * Each argument becomes one form field, and the returned Call does nothing until it is
     * executed or enqueued.
     */
    @FormUrlEncoded
    @POST("text2image")
    @Headers("content-type: application/x-www-form-urlencoded", "X-RapidAPI-Host: dezgo.p.rapidapi.com")
    fun getTextToImage(
        @Header("X-RapidAPI-Key") apiKey: String,
        @Field("prompt") prompt: String,
        @Field("negative_prompt") negativePrompt: String,
        @Field("width") width: Int,
        @Field("height") height: Int,
        @Field("guidance") guidance: Int,
        @Field("steps") steps: Int,
        @Field("sampler") sampler: String,
        @Field("upscale") upscale: Int,
        @Field("model") model: String
    ): Call<ResponseBody>
}
