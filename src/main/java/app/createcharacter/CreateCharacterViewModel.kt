package app.createcharacter

import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.fragments.paywalls.other.isFullyLoaded
import app.misc.CaltaLiaUseCase
import app.misc.CharactersUseCase
import app.util.ChatLimitHelper
import analytics.Analytics
import app.tracking.EventTracker
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreateCharacterViewModel @Inject constructor(
    val caltaLiaUseCase: CaltaLiaUseCase,
    val charactersUseCase: CharactersUseCase
) : ViewModel() {

    var createdGirl: NewGirlEntity = NewGirlEntity(
        0, "", "", false, "", NewGirlEntity.RelationShip.GIRLFRIEND, 5, 5, 5, false
    )
    var currentSimilarGirls: List<NewGirlEntity> = listOf()
    var similarGirls: List<NewGirlEntity> = currentSimilarGirls


    /**
     * Reads the character holding the last id, on the IO dispatcher.
     */
    suspend fun fetchNextId() = withContext(viewModelScope.coroutineContext + Dispatchers.IO) {
        charactersUseCase.getCharacterById(
            charactersUseCase.getLastCharacterId()
        )
    }

    fun createNewGirl() {

        // Cleared before the launch so the list is empty even while the insert is still running.
        currentSimilarGirls = listOf()
        viewModelScope.launch(Dispatchers.IO) {
            // The new id is one past the last stored character's id, e.g. last 1004 gives 1005.
            createdGirl.id = fetchNextId().id + 1
            createdGirl.createdCharacterTime = System.currentTimeMillis()
            charactersUseCase.addCharacter(createdGirl)
            // Only ids below 1010 are tracked, as y_girl_ plus the id minus 999, e.g. 1003 sends
            // "y_girl_4".
            if (charactersUseCase.getLastCharacterId() < 1010) {
                EventTracker.trackEvent("y_girl_" + (charactersUseCase.getLastCharacterId() - 999))
            }
            if (!caltaLiaUseCase.hasActiveSubscription()) {
                // Takes the first run of digits in the image URL, or null when there is none.
                val currentGirlId = Regex("\\d+").find(createdGirl.imageUrl, 0)?.value?.toIntOrNull()
                if (ChatLimitHelper.getMonetizationType() == 2L) {
                    Analytics.getInstance().logEvent(
                        Bundle().apply { putInt("item", 1) },
                        "free_girl_" + currentGirlId + "_created"
                    )
                }
            }
            val prefsUtils2 = ChatLimitHelper.prefsUtils
            // Counts created characters in preferences, starting from 0 when the key is absent.
            val value = ChatLimitHelper.prefsUtils.getLong("KEY_NUMBER_OF_CREATED_GIRL", 0) + 1
            prefsUtils2.edit().putLong("KEY_NUMBER_OF_CREATED_GIRL", value).apply()
        }
    }

    suspend fun isPaywallFullyLoaded(): Boolean {
        // False when no paywall is returned.
        return caltaLiaUseCase.getPaywall()?.isFullyLoaded() == true
    }

    fun isUserHaveSubscription(): Boolean {
        return caltaLiaUseCase.hasActiveSubscription()
    }
}
