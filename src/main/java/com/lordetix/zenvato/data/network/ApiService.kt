/*
 * Declares the two JSON POST calls, to chat completions and moderation, each taking the full
 * Authorization header value from the caller.
 */
package com.lordetix.zenvato.data.network

import com.lordetix.zenvato.data.network.models.ModerationRequestBody
import com.lordetix.zenvato.data.network.models.ModerationResponse
import com.lordetix.zenvato.data.network.models.notification.AiRequestBodyDto
import com.lordetix.zenvato.data.network.models.notification.AiResponseDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface ApiService {
    /**
     * Wrapped in Response, so a non-2xx reply comes back for the caller to check instead of as an
     * exception.
     */
    @Headers("Content-Type: application/json")
    @POST("chat/completions")
    suspend fun sendSingleMessage(
        @Header("Authorization") apiKey: String,
        @Body message: AiRequestBodyDto
    ): Response<AiResponseDto>

    /**
     * Returns the parsed body directly, so Retrofit throws on a non-2xx reply.
     */
    @Headers("Content-Type: application/json")
    @POST("moderations")
    suspend fun messageModeration(
        @Header("Authorization") apiKey: String,
        @Body message: ModerationRequestBody
    ): ModerationResponse
}
