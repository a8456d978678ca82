package com.lordetix.zenvato.data.network.ai_generate_apis.diffusion

/**
 * A generation's state as FetchImageResponseDeserializer reads it: status is "processing",
 * "success" or "error"; output and proxyLinks hold the image links once it succeeded.
 */
data class TextToImageResponse(
    val id: Int,
    val status: String,
    val output: List<String>?,
    val proxyLinks: List<String>?,
    val message: String,
    val eta: Long?
)
