/*
 * Gson serializes this as a chat-completion request body, with messages under "messages" and the
 * sampling settings alongside.
 */
package com.lordetix.zenvato.data.network.models.inapp

import com.google.gson.annotations.SerializedName
import app.util.ChatLimitHelper

/**
 * Only message must be given, and the other fields fall back to defaults, with the ChatLimitHelper
 * values read each time an instance is built.
 */
data class AiRequestBodyDto(
    @SerializedName("model")
    val model: String = "gpt-3.5-turbo",
    @SerializedName("messages")
    val message: List<ChatMessageDto>,
    @SerializedName("temperature")
    val temperature: Double = ChatLimitHelper.defaultTemperature(),
    @SerializedName("max_tokens")
    val maxTokens: Int = 220,
    @SerializedName("frequency_penalty")
    val frequencyPenalty: Double = ChatLimitHelper.defaultFrequencyPenalty(),
    @SerializedName("presence_penalty")
    val presencePenalty: Double = ChatLimitHelper.defaultPresencePenalty()
)
