/*
 * Free-message count keyed by character id: record one use, or read the count.
 */
package com.lordetix.zenvato.domain.repositories

interface FreeMessageRepository {
    suspend fun oneMessageUsed(characterId: Long)
    suspend fun getCountOfFreeMessages(characterId: Long): Int
}
