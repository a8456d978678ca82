package com.lordetix.zenvato.data.network.ai_generate_apis

import com.lordetix.zenvato.data.network.ai_generate_apis.diffusion.FetchImageResponseDeserializer
import com.lordetix.zenvato.data.network.ai_generate_apis.diffusion.TextToImageResponse
import com.google.gson.GsonBuilder
import gg.s0_2
import hg.a_2
import ig.k_2
import pf.a0_2
import pf.z_2
import java.util.concurrent.TimeUnit

class RetrofitBuilder<API_TYPE>(
    private val apiClass: Class<API_TYPE>,
    private val baseUrl: String,
) {
    /**
     * Both calls below pair this with TimeUnit.SECONDS, so 60000 means 60000 seconds, about 16.7
     * hours.
     */
    private val loadingTimeout = 60000L

    fun build(): API_TYPE {
        val clientBuilder = z_2()
        clientBuilder.b(loadingTimeout, TimeUnit.SECONDS)
        clientBuilder.a(loadingTimeout, TimeUnit.SECONDS)
        val client = a0_2(clientBuilder)

        val gson = GsonBuilder().apply {
            // TextToImageResponse is read only through FetchImageResponseDeserializer. Lenient
            // mode lets Gson accept loosely formed JSON instead of failing.
            registerTypeAdapter(TextToImageResponse::class.java, FetchImageResponseDeserializer())
            setLenient()
        }.create()

        val serviceBuilder = s0_2()
        serviceBuilder.a = client
        serviceBuilder.a(baseUrl)
        // converter factories: gson first, then the second converter
        val converterFactories = serviceBuilder.c
        // This adapter is registered before the second one in the same list.
        converterFactories.add(a_2(gson))
        converterFactories.add(k_2())
        @Suppress("UNCHECKED_CAST")
        return serviceBuilder.b().d(apiClass) as API_TYPE
    }
}
