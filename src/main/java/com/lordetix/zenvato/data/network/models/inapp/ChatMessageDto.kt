/*
 * One outgoing chat message, whose role defaults to "user" and whose content may be null.
 */
package com.lordetix.zenvato.data.network.models.inapp

import com.google.gson.annotations.SerializedName

data class ChatMessageDto(
    @SerializedName("role")
    val role: String = "user",
    @SerializedName("content")
    val content: String? = null,
)
