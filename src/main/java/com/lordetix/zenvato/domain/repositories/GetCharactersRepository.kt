/*
 * Stores NewGirlEntity records. Lookups use Int ids but removeCharacter takes a Long, so callers
 * convert between the two.
 */
package com.lordetix.zenvato.domain.repositories

import com.lordetix.zenvato.domain.entities.NewGirlEntity

interface GetCharactersRepository {
    fun getCharacters(): List<NewGirlEntity>
    suspend fun updateGirlInDb(newGirlEntity: NewGirlEntity)
    suspend fun insertGirlToDb(newGirlEntity: NewGirlEntity)
    suspend fun getGirlById(id: Int): NewGirlEntity?
    suspend fun getLastGirlId(): Int
    suspend fun removeCharacter(id: Long)
}
