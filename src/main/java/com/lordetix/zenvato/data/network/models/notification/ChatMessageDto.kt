/*
 * One outgoing chat message; role defaults to user and content may be null.
 */
package com.lordetix.zenvato.data.network.models.notification

import com.google.gson.annotations.SerializedName

data class ChatMessageDto(
    @SerializedName("role")
    val role: String = "user",
    @SerializedName("content")
    val content: String? = null
)
