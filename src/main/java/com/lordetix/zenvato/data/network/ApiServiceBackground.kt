/*
 * Defines the Retrofit interface for the chat completions and moderation endpoints, plus a factory
 * that builds a client for it with fixed timeouts and full body logging. Callers pass the complete
 * Authorization value on each call, since no interceptor adds it.
 */
package com.lordetix.zenvato.data.network

import com.lordetix.zenvato.data.network.models.ModerationRequestBody
import com.lordetix.zenvato.data.network.models.ModerationResponse
import com.lordetix.zenvato.data.network.models.inapp.AiRequestBodyDto
import com.lordetix.zenvato.data.network.models.inapp.AiResponseDto
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface ApiServiceBackground {

    companion object {
        /**
         * Each call builds a new OkHttp client and Retrofit instance. It allows 60 s to connect,
         * 120 s between reads and 60 s between writes.
         */
        fun getRetrofitInstance(): ApiServiceBackground {
            val client = OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .apply {
                    // BODY level logs whole request and response bodies, including the chat text.
                    val logging = HttpLoggingInterceptor().apply {
                        level = HttpLoggingInterceptor.Level.BODY
                        // keep the API key out of the log output
                        redactHeader("Authorization")
                    }
                    addInterceptor(logging)
                }
                .build()
            return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .baseUrl(Hosts.url("https://api.openai.com/v1/"))
                .client(client)
                .build()
                .create(ApiServiceBackground::class.java)
        }
    }

    @Headers("Content-Type: application/json")
    @POST("chat/completions")
    suspend fun sendSingleMessage(
        @Header("Authorization") authorization: String,
        @Body requestBody: AiRequestBodyDto
    ): Response<AiResponseDto>

    /**
     * Unlike sendSingleMessage, this returns the parsed body directly. A non-2xx status therefore
     * throws an HttpException from the suspend call instead of being returned.
     */
    @Headers("Content-Type: application/json")
    @POST("moderations")
    suspend fun messageModeration(
        @Header("Authorization") authorization: String,
        @Body requestBody: ModerationRequestBody
    ): ModerationResponse


}
