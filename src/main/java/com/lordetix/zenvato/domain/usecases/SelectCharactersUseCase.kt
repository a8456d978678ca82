/*
 * Passes character-unlock calls to SelectCharactersRepository: one records an id as open and the
 * other asks whether an id is open, and both suspend until the repository finishes.
 */
package com.lordetix.zenvato.domain.usecases

import com.lordetix.zenvato.domain.repositories.SelectCharactersRepository

import javax.inject.Inject

class SelectCharactersUseCase @Inject constructor(
    private val selectCharactersRepository: SelectCharactersRepository
) {

    suspend fun adCharacterToOpenDb(id: Long){
        selectCharactersRepository.adCharacterToOpenDb(id)
    }

    suspend fun isCharacterOpen(id: Long): Boolean{
        return selectCharactersRepository.isCharacterOpen(id)
    }
}
