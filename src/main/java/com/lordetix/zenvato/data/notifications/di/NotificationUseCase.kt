/*
 * Passes the character list straight through from the injected repository, giving notification
 * code a single injectable entry point for it.
 */
package com.lordetix.zenvato.data.notifications.di

import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.domain.repositories.GetCharactersRepository
import javax.inject.Inject

class NotificationUseCase @Inject constructor(
    private val getCharactersRepository: GetCharactersRepository
) {
    fun getCharacters(): List<NewGirlEntity> = getCharactersRepository.getCharacters()
}
