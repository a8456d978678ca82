package com.lordetix.zenvato.data.network.ai_generate_apis.diffusion

import com.google.gson.annotations.SerializedName

/**
 * Asks for the state of a queued generation by its id.
 */
data class FetchImageBody(
    @SerializedName("key")
    val apiKey: String? = null,
    @SerializedName("request_id")
    val requestId: String? = null
)
