package app.characters.usecases

import app.usecases.CaltaLiaUseCase as AppHudUseCase
import app.usecases.CharactersUseCase
import androidx.lifecycle.ViewModel as BaseViewModel
import com.caltalia.sdk.domain.CaltaliaPaywall
import com.lordetix.zenvato.presentation.fragments.paywalls.other.isFullyLoaded

class PaywallStatusViewModel(
    val caltaLiaUseCase: AppHudUseCase,
    val charactersUseCase: CharactersUseCase
) : BaseViewModel() {

    /**
     * True only when a paywall is returned and it reports itself fully loaded; a null paywall
     * gives false.
     */
    suspend fun isPaywallFullyLoaded(): Boolean {
        val paywall: CaltaliaPaywall? = caltaLiaUseCase.getCaltaLia()
        return paywall != null && paywall.isFullyLoaded()
    }
}
