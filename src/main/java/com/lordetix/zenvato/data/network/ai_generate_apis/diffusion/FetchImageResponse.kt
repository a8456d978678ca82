/*
 * Serializable shape of a fetch reply: status, output strings, and message.
 */
package com.lordetix.zenvato.data.network.ai_generate_apis.diffusion

import kotlinx.serialization.Serializable

@Serializable
data class FetchImageResponse(
    val status: String,
    val output: List<String>,
    val messege: String
)
