/*
 * Defines the same chat and moderation endpoints as the background service. Its client has no
 * logging and instead enforces a time budget read from remote config through an interceptor. The
 * budget comes from RETROFIT_TIMEOUT_SECONDS and falls back to the local default map when the
 * provider returns 0 or throws IllegalStateException.
 */
package com.lordetix.zenvato.data.network

import android.util.Log
import com.lordetix.zenvato.data.network.models.ModerationRequestBody
import com.lordetix.zenvato.data.network.models.ModerationResponse
import com.lordetix.zenvato.data.network.models.inapp.AiRequestBodyDto
import com.lordetix.zenvato.data.network.models.inapp.AiResponseDto
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.google.gson.Gson
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response as OkHttpResponse
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import app.config.RemoteConfigProvider

interface ApiServiceForeground {

    companion object {
        fun getRetrofitInstance(): ApiServiceForeground {
            val configDefaults = RemoteConfigHelper.configDefaults

            val timeout = try {
                var value = RemoteConfigProvider.getInstance().getLong("RETROFIT_TIMEOUT_SECONDS")
                // A value of 0 is treated as unset. The default map must hold a Long under this
                // key, or the cast throws.
                if (value == 0L) value = configDefaults["RETROFIT_TIMEOUT_SECONDS"] as Long
                value
            } catch (e: IllegalStateException) {
                configDefaults["RETROFIT_TIMEOUT_SECONDS"] as Long
            }

            // No connect, read or write timeouts are set, so OkHttp's 10 second defaults still
            // apply alongside the interceptor's total.
            val client = OkHttpClient.Builder()
                .addInterceptor(TimeoutInterceptor(timeout, TimeUnit.SECONDS))
                .build()

            return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .baseUrl(Hosts.url("https://api.openai.com/v1/"))
                .client(client)
                .build()
                .create(ApiServiceForeground::class.java)
        }

        class TimeoutInterceptor(
            private val totalTimeout: Long,
            private val timeUnit: TimeUnit
        ) : Interceptor {
            override fun intercept(chain: Interceptor.Chain): OkHttpResponse {
                val request = chain.request()
                val start = System.nanoTime()
                // The clock stops once proceed returns with the response headers, so time spent
                // reading the body afterwards is not counted. The request is never cut short,
                // because the check only runs after proceed returns.
                val response = chain.proceed(request)
                val elapsed = System.nanoTime() - start
                val elapsedUnit = timeUnit.convert(elapsed, TimeUnit.NANOSECONDS)
                Log.d("tag_123", "Intercept, elapsedNanos = $elapsed")
                // convert truncates, so with a 30 second budget a call of 30.9 s becomes 30 and
                // passes, while 31.2 s becomes 31 and throws.
                if (elapsedUnit > totalTimeout) {
                    throw IOException("Request timed out after $elapsedUnit ${timeUnit.toString().lowercase()}")
                }
                return response
            }
        }
    }

    @Headers("Content-Type: application/json")
    @POST("chat/completions")
    suspend fun sendSingleMessage(
        @Header("Authorization") authorization: String,
        @Body requestBody: AiRequestBodyDto
    ): Response<AiResponseDto>

    @Headers("Content-Type: application/json")
    @POST("moderations")
    suspend fun messageModeration(
        @Header("Authorization") authorization: String,
        @Body requestBody: ModerationRequestBody
    ): ModerationResponse
}
