/*
 * Retrofit interface for a JSON image service: one call starts generation, another fetches results
 * by request body, and both parse into TextToImageResult.
 */
package com.lordetix.zenvato.data.network.ai_generate_apis.diffusion

import com.lordetix.zenvato.domain.entities.SystemDetailsResult
import com.lordetix.zenvato.domain.entities.TextToImageResult
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface DiffusionApi {
    @POST("generateImage1")
    @Headers("Content-Type: application/json")
    fun getTextToImage(@Body body: TextToImageBody): Call<TextToImageResult>

    @POST("fetchImage")
    @Headers("Content-Type: application/json")
    fun fetch(@Body body: FetchImageBody): Call<TextToImageResult>

    /**
     * Posts with no request body and parses the reply into SystemDetailsResult.
     */
    @POST("systemDetails")
    @Headers("Content-Type: application/json")
    fun systemDetails(): Call<SystemDetailsResult>
}
