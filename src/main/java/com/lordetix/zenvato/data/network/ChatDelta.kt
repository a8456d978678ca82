/*
 * Serializable partial message whose content decodes as null when the field is absent.
 */
package com.lordetix.zenvato.data.network

import kotlinx.serialization.Serializable

@Serializable
data class ChatDelta(
    val content: String? = null,
)
