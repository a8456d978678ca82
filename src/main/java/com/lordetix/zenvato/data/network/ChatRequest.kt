/*
 * Request body for a chat completion call, serialized with kotlinx.serialization; property names
 * such as max_tokens become the JSON keys unchanged, and only model and messages need values.
 */
package com.lordetix.zenvato.data.network

import kotlinx.serialization.Serializable

@Serializable
data class ChatRequest(
    val model: String,
    val messages: List<ChatMessage>,
    val temperature: Double = 0.5,
    val max_tokens: Int = 120,
    val stream: Boolean = false,
    val frequency_penalty: Double = 0.0,
    val presence_penalty: Double = 0.0,
    val top_p: Double = 1.0,
)
