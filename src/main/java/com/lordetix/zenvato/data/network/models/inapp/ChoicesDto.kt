/*
 * One response choice, whose message defaults to an empty AiMessageDto when absent.
 */
package com.lordetix.zenvato.data.network.models.inapp

import com.google.gson.annotations.SerializedName

data class ChoicesDto(
    @SerializedName("message")
    val message: AiMessageDto? = AiMessageDto()
)
