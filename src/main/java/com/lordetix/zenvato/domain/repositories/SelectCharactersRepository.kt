/*
 * Open-character store by id: ask whether one is open, or add one.
 */
package com.lordetix.zenvato.domain.repositories

interface SelectCharactersRepository {
    suspend fun isCharacterOpen(id: Long):Boolean
    suspend fun adCharacterToOpenDb(id: Long)
}
