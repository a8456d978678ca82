/*
 * Reports how many free messages remain for a character, treating any active subscription as
 * unlimited, and records each free message used.
 */
package app.usecases

import app.domain.AppHudRepository
import com.lordetix.zenvato.domain.repositories.FreeMessageCounter

class FreeMessageUseCase(val freeMessageRepository: FreeMessageCounter, val caltaLiaRepository: AppHudRepository) {

    suspend fun getRemainingMessages(currentCharacterId: Long): Int {
        return if (caltaLiaRepository.hasActiveSubscription()) {
            // Subscribers get Int.MAX_VALUE as an unlimited count, and the stored counter is not
            // read.
            Int.MAX_VALUE
        } else {
            freeMessageRepository.getRemainingFreeMessages(currentCharacterId)
        }
    }

    /** Counts one more free message used with this character. */
    suspend fun useFreeMessage(currentCharacterId: Long) {
        freeMessageRepository.incrementUsedCount(currentCharacterId)
    }
}
