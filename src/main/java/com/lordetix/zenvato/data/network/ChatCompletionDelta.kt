/*
 * Serializable chunk with an id, integer creation time, model name and a list of choice deltas.
 */
package com.lordetix.zenvato.data.network

import kotlinx.serialization.Serializable

@Serializable
internal data class ChatCompletionDelta(
    val id: String,
    val created: Int,
    val model: String,
    val choices: List<ChatChoiceDelta>,
)
