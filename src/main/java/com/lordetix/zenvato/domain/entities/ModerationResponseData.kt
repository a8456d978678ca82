/*
 * Carries two required moderation flags: a stop-word hit and harassment.
 */
package com.lordetix.zenvato.domain.entities

data class ModerationResponseData(
    val stopWords: Boolean,
    val harassment: Boolean
)
