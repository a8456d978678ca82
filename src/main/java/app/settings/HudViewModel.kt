package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usecases.CaltaLiaUseCase
import kotlinx.coroutines.launch

/**
 * The settings tab's view model; it asks the billing service again for its paywall when the tab shows.
 */
class HudViewModel(private val caltaLiaUseCase: CaltaLiaUseCase) : ViewModel(){

    fun updateCredits() {
        viewModelScope.launch { caltaLiaUseCase.getCaltaLia() }
    }
}
