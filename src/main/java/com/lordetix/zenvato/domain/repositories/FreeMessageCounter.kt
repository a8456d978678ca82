/*
 * All four calls suspend and take a characterId, so each character's count is kept and changed
 * separately.
 */
package com.lordetix.zenvato.domain.repositories

/**
 * Counts the free messages used per character and day.
 */
interface FreeMessageCounter {
    suspend fun ensureRecord(characterId: Long)
    suspend fun resetIfNewMonth(characterId: Long)
    suspend fun getRemainingFreeMessages(characterId: Long): Int
    suspend fun incrementUsedCount(characterId: Long)
}
