/*
 * Passes character lookups, inserts and last-id queries straight to the
 * NotificationRepositoryHolder it is given, adding no logic of its own.
 */
package app.usecases

import com.lordetix.zenvato.domain.entities.NewGirlEntity
import app.domain.NotificationRepositoryHolder

class CharactersUseCase(val getCharactersRepository: NotificationRepositoryHolder) {
    /**
     * Another name for the same holder instance, not a copy.
     */
    val repository: NotificationRepositoryHolder get() = getCharactersRepository

    fun getGirl(girlId: Int): NewGirlEntity {
        return getCharactersRepository.getGirl(girlId)
    }

    fun insertGirl(girl: NewGirlEntity) {
        getCharactersRepository.insertGirl(girl)
    }

    fun getLastGirlId(): Int {
        return getCharactersRepository.getLastGirlId()
    }
}
