/*
 * One message in a chat reply; either field stays null when absent.
 */
package com.lordetix.zenvato.data.network.models.notification

import com.google.gson.annotations.SerializedName

data class AiMessageDto(
    @SerializedName("role")
    val role: String? = null,
    @SerializedName("content")
    val content: String? = null
)
