/*
 * Exposes a suspending check that the CaltaLia paywall is present and fully loaded, and a delete
 * that hands its work to RemoveCharacterAction on viewModelScope.
 */
package app.characters.usecases

import app.usecases.CaltaLiaUseCase as AppHudUseCase
import app.usecases.CharactersUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.caltalia.sdk.domain.CaltaliaPaywall
import com.lordetix.zenvato.presentation.fragments.paywalls.other.isFullyLoaded

class PaywallStatusViewModel(
    val caltaLiaUseCase: AppHudUseCase,
    val charactersUseCase: CharactersUseCase
) : ViewModel() {

    suspend fun isPaywallFullyLoaded(): Boolean {
        val paywall: CaltaliaPaywall? = caltaLiaUseCase.getCaltaLia()
        // A null paywall counts as not loaded, and isFullyLoaded is only called on a non-null one.
        return paywall != null && paywall.isFullyLoaded()
    }

    /** Removes the character and its chat (the profile's delete, after the user confirms). */
    fun removeCharacter(characterId: Int) {
        viewModelScope.launch(block = RemoveCharacterAction(this, characterId.toLong()))
    }
}
