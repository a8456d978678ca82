/*
 * Request body for a chat completion; only the messages are required, every tuning value has a
 * default, and the message property is sent under the JSON key messages.
 */
package com.lordetix.zenvato.data.network.models.notification

import com.google.gson.annotations.SerializedName

data class AiRequestBodyDto(
    @SerializedName("model")
    val model: String = "gpt-3.5-turbo",
    @SerializedName("messages")
    val message: List<ChatMessageDto>,
    @SerializedName("temperature")
    val temperature: Double = 1.0,
    @SerializedName("max_tokens")
    val maxTokens: Int = 220,
    @SerializedName("frequency_penalty")
    val frequencyPenalty: Double = 0.5,
    @SerializedName("presence_penalty")
    val presencePenalty: Double = 1.0
)
