/*
 * Serializable chat message that pairs required, non-null text content with a ChatRole.
 */
package com.lordetix.zenvato.data.network

import kotlinx.serialization.Serializable

@Serializable
data class ChatMessage(
    val content: String,
    val role: ChatRole,
)
