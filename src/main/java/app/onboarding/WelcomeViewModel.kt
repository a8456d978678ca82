/*
 * Holds welcome-screen input, language and display name, both null until assigned. It publishes
 * language state that starts as PaywallLoadingState and is replaced once by LocalesLoaded after
 * the locales are loaded on the IO dispatcher.
 */
package app.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordetix.zenvato.domain.repositories.UserRepository
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class WelcomeViewModel(
    val userRepository: UserRepository
) : ViewModel() {
    private val _state: MutableStateFlow<LanguageState> = MutableStateFlow(PaywallLoadingState)
    val stateFlow: StateFlow<LanguageState> = _state.asStateFlow()

    var language: String? = null
    var displayName: String? = null

    init {
        // keeps one locale per display language
        viewModelScope.launch(Dispatchers.IO) {
            val allLocales = Locale.getAvailableLocales()
            val displayNames = HashSet<String>()
            val namesWithoutDuplicates = ArrayList<Locale>()
            for (locale in allLocales) {
                // HashSet.add returns false for a language name already seen, so only the first
                // locale per name is kept, in getAvailableLocales order. For example, en_US then
                // en_GB, both English, keeps en_US.
                if (displayNames.add(locale.displayLanguage)) {
                    namesWithoutDuplicates.add(locale)
                }
            }

            // Collectors see this single assignment, and MutableStateFlow accepts it from the IO
            // thread.
            _state.value = LocalesLoaded(
                locales = namesWithoutDuplicates,
            )
        }
    }
}
