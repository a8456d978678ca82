/*
 * Forwards character storage to GetCharactersRepository: listing, fetching by id, inserting,
 * updating, removing and reading the last id. Lookup ids are Int, while removal takes a Long.
 */
package com.lordetix.zenvato.domain.usecases

import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.domain.repositories.GetCharactersRepository
import javax.inject.Inject

class GetCharactersUseCase @Inject constructor(private val getCharactersRepository: GetCharactersRepository) {

    fun getCharacters(): List<NewGirlEntity> {
        return getCharactersRepository.getCharacters()
    }

    suspend fun getGirlById(id: Int): NewGirlEntity {
        // The !! turns a missing character into a NullPointerException, so callers must pass an id
        // that exists.
        return getCharactersRepository.getGirlById(id)!!
    }

    suspend fun updateGirlInDb(newGirlEntity: NewGirlEntity){
        return getCharactersRepository.updateGirlInDb(newGirlEntity)
    }

    suspend fun getLastGirlId(): Int{
        return getCharactersRepository.getLastGirlId()
    }

    suspend fun insertGirlToDb(newGirlEntity: NewGirlEntity){
        getCharactersRepository.insertGirlToDb(newGirlEntity)
    }

    suspend fun removeCharacter(id: Long) {
        getCharactersRepository.removeCharacter(id)
    }
}
