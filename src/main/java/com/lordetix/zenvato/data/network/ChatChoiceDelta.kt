/*
 * Holds one streamed choice. finishReason is skipped by kotlinx serialization and stays null.
 */
package com.lordetix.zenvato.data.network

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ChatChoiceDelta(
    val index: Int,
    val delta: ChatDelta,
    @Transient val finishReason: String? = null
)
