/*
 * Holds a reply's role and content, and both stay null when the JSON omits them.
 */
package com.lordetix.zenvato.data.network.models.inapp

import com.google.gson.annotations.SerializedName

data class AiMessageDto(
    @SerializedName("role")
    val role: String? = null,
    @SerializedName("content")
    val content: String? = null
)
