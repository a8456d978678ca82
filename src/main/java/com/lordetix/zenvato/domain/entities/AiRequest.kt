/*
 * Serializable request variants that each carry a prompt, plus either tags or a name.
 */
package com.lordetix.zenvato.domain.entities

import kotlinx.serialization.Serializable

/**
 * Polymorphic serialization records which subclass was encoded.
 */
@Serializable
sealed class AiRequest {
    abstract val prompt: String

    @Serializable
    data class PerfectGirl(override val prompt: String, val tags: List<String>) : AiRequest()

    @Serializable
    data class FamousGirl(override val prompt: String, val name: String) : AiRequest()

    companion object {
        const val KEY = "AiRequest"
    }
}
