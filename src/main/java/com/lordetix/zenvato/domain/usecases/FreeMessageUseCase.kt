/*
 * Applies subscription status to the per-character free-message quota. Subscribers get an
 * effectively unlimited count and never have usage recorded, while other users read and record
 * usage through FreeMessageRepository.
 */
package com.lordetix.zenvato.domain.usecases

import com.lordetix.zenvato.domain.repositories.CaltaLiaRepository
import com.lordetix.zenvato.domain.repositories.FreeMessageRepository
import javax.inject.Inject

class FreeMessageUseCase @Inject constructor(
    private val freeMessageRepository: FreeMessageRepository,
    private val caltaLiaRepository: CaltaLiaRepository,
) {
    suspend fun getCountOfFreeMessages(idCharacter: Long): Int {
        return if (caltaLiaRepository.isUserSubscribed()) {
            // Integer.MAX_VALUE marks subscribers as unlimited without needing a separate flag.
            Integer.MAX_VALUE
        } else {
            freeMessageRepository.getCountOfFreeMessages(idCharacter)
        }
    }

    suspend fun oneMessageUsed(idCharacter: Long) {
        if (!caltaLiaRepository.isUserSubscribed()) {
            freeMessageRepository.oneMessageUsed(idCharacter)
        }
    }
}
