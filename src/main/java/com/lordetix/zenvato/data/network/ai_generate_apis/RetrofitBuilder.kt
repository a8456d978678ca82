/*
 * Builds a Retrofit implementation of the given API interface, with a fresh OkHttp client and Gson
 * instance made on every build() call; the base URL is whatever Hosts.url returns for baseUrl, not
 * baseUrl itself.
 */
package com.lordetix.zenvato.data.network.ai_generate_apis

import com.lordetix.zenvato.data.network.ai_generate_apis.diffusion.FetchImageResponseDeserializer
import com.lordetix.zenvato.data.network.ai_generate_apis.diffusion.TextToImageResponse
import com.lordetix.zenvato.data.network.Hosts
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class RetrofitBuilder<API_TYPE>(
    private val apiClass: Class<API_TYPE>,
    private val baseUrl: String,
) {
    private val loadingTimeout = 60000L

    fun build(): API_TYPE {
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.readTimeout(loadingTimeout, TimeUnit.SECONDS)
        clientBuilder.connectTimeout(loadingTimeout, TimeUnit.SECONDS)
        val client = clientBuilder.build()

        val gson = GsonBuilder().apply {
            // Responses typed TextToImageResponse are parsed by this custom deserializer instead
            // of Gson's reflection.
            registerTypeAdapter(TextToImageResponse::class.java, FetchImageResponseDeserializer())
            // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted
            // names.
            setLenient()
        }.create()

        val serviceBuilder = Retrofit.Builder()
        serviceBuilder.client(client)
        serviceBuilder.baseUrl(Hosts.url(baseUrl))
        // converter factories: gson first, then the second converter
        // This adapter is registered before the second one in the same list.
        serviceBuilder.addConverterFactory(GsonConverterFactory.create(gson))
        serviceBuilder.addConverterFactory(ScalarsConverterFactory.create())
        // Each call yields an independent service instance with its own connection pool, so
        // callers should reuse the result.
        return serviceBuilder.build().create(apiClass)
    }
}
