/*
 * Supplies main-screen data to the fragment: a gift level, the stored girls, subscription status
 * and whether the paywall has loaded. Girl data comes from the character DAO, so
 * characterRepository must be the DatabaseHolder imported here as CharacterRepositoryImpl, or the
 * casts throw.
 */
package app.main.helpers

import androidx.lifecycle.ViewModel
import app.core.DatabaseHolder as CharacterRepositoryImpl
import app.paywall.PaywallLoading
import app.usecases.CaltaLiaUseCase
import app.domain.AppHudRepository
import app.domain.NotificationRepositoryHolder
import com.lordetix.zenvato.domain.repositories.ChatRepository
import com.lordetix.zenvato.presentation.fragments.paywalls.other.isFullyLoaded
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class MainViewModel (
    private val caltaLiaRepository: AppHudRepository,
    private val characterRepository: NotificationRepositoryHolder,
    private val chatRepository: ChatRepository,
    private val caltaLiaUseCase: CaltaLiaUseCase
): ViewModel() {

    private val paywallState = MutableStateFlow(PaywallLoading)

    /**
     * combine emits once both flows have emitted, then again on every emission of either. Message
     * values are ignored, so a new message re-emits the level for the current count. For example,
     * 3 girls gives level 3.
     */
    suspend fun observeGirls(): Flow<Int> = combine(
        chatRepository.observeMessages(),
        (characterRepository as CharacterRepositoryImpl).dao.girlsCountFlow()
    ) { _, girlsCount ->
        calculateGiftLevel(girlsCount)
    }

    /** The stored girls, read again whenever their number changes. */
    val girlsFlow get() = (characterRepository as CharacterRepositoryImpl).dao.girlsCountFlow().map {
        (characterRepository as CharacterRepositoryImpl).dao.getAllGirls()
    }

    fun isUserSubscribed(): Boolean = caltaLiaUseCase.hasSubscription()

    /** The gift level follows the number of created girls. */
    private fun calculateGiftLevel(girlsCount: Int): Int = girlsCount

    /**
     * A null paywall counts as not loaded, as does isFullyLoaded returning false.
     */
    suspend fun isPaywallFullyLoaded(): Boolean {
        return caltaLiaUseCase.getPaywall()?.isFullyLoaded() == true
    }
}
