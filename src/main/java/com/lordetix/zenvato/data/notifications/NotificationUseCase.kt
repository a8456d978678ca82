/*
 * Injectable wrapper that passes notification code's request for characters straight to
 * GetCharactersRepository.
 */
package com.lordetix.zenvato.data.notifications

import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.domain.repositories.GetCharactersRepository
import javax.inject.Inject

class NotificationUseCase @Inject constructor(
    private val getCharactersRepository: GetCharactersRepository
) {
    fun getCharacters(): List<NewGirlEntity> = getCharactersRepository.getCharacters()
}
