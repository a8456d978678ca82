/*
 * Builds one shared Retrofit client for the OpenAI API on first access to this object and exposes
 * the ApiService created from it.
 */
package com.lordetix.zenvato.data.network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitInstance {

    /**
     * The trailing slash makes the relative paths in ApiService resolve under v1.
     */
    private const val BASE_URL = "https://api.openai.com/v1/"

    private val okHttpClient = OkHttpClient
        .Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(120, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(
            HttpLoggingInterceptor().apply {
                // BODY logs the full request and response payloads, including prompts and replies.
                level = HttpLoggingInterceptor.Level.BODY
                // keep the API key out of the logs
                redactHeader("Authorization")
            }
        )
        .build()

    private val retrofit: Retrofit = Retrofit
        .Builder()
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(Hosts.url(BASE_URL))
        .client(okHttpClient)
        .build()

    val connectToApiService: ApiService = retrofit.create(ApiService::class.java)

}
