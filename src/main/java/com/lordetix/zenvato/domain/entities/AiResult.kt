/*
 * Serializable sealed outcome of an AI request: Success holds two image paths, Failure holds a
 * message.
 */
package com.lordetix.zenvato.domain.entities

import kotlinx.serialization.Serializable

@Serializable
sealed class AiResult {

    /**
     * Abstract here so either outcome exposes its originating request without casting to a
     * subclass.
     */
    abstract val aiRequest: AiRequest

    @Serializable
    data class Success(
        override val aiRequest: AiRequest,
        val imagePath: String,
        val imagePathSquared: String,
    ) : AiResult()

    @Serializable
    data class Failure(
        override val aiRequest: AiRequest,
        val message: String,
    ) : AiResult()

    companion object {
        const val KEY = "AiResult"
    }
}
