/*
 * Wraps the message object of one returned completion choice.
 */
package com.lordetix.zenvato.data.network.models.notification

import com.google.gson.annotations.SerializedName

data class ChoicesDto(
    @SerializedName("message")
    val message: AiMessageDto? = AiMessageDto()
)
