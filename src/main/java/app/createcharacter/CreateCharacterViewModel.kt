/*
 * Holds the character being built across the creation steps and writes it to storage at the end.
 * Slider values and option lists are stored on the instance, filled in before createNewGirl reads
 * newGirl. createNewGirl then assigns the next id, timestamps and inserts newGirl on the IO
 * dispatcher, logs analytics and increments a stored count of created characters.
 */
package app.createcharacter

import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.fragments.paywalls.other.isFullyLoaded
import app.usecases.CaltaLiaUseCase
import app.usecases.CharactersUseCase
import app.util.ChatLimitHelper
import analytics.Analytics
import app.misc.SubscriptionAnalytics
import app.adapters.CharacterCustomizationEnum
import com.lordetix.zenvato.domain.entities.CharacterCreationOptionsEntity
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.createcharacter.removeCharacter as removeCharacterRows

class CreateCharacterViewModel @Inject constructor(
    val caltaLiaUseCase: CaltaLiaUseCase,
    val charactersUseCase: CharactersUseCase
) : ViewModel() {

    /**
     * Mutable defaults that the steps overwrite; createNewGirl replaces the id before inserting.
     */
    var newGirl: NewGirlEntity = NewGirlEntity(
        0, "", "", false, "", NewGirlEntity.RelationShip.GIRLFRIEND, 5, 5, 5, false, null
    )
    var currentSimilarGirls: List<NewGirlEntity> = listOf()
    /**
     * Starts as the same empty list as currentSimilarGirls, but reassigning either one later
     * leaves the other unchanged.
     */
    var similarGirls: List<NewGirlEntity> = currentSimilarGirls

    /** The relationship options of the first flow, built by CreateCharacterFragment. */
    var filteredGirls: List<CharacterCreationOptionsEntity> = listOf()

    /** The new character's avatar for the steps that show it, read when collected. */
    val avatarUrlFlow: Flow<String> get() = flowOf(newGirl.avatarUrl)

    /** The gallery options of the first flow, built once by GalleryCustomizationFragment. */
    var girls: List<CharacterCreationOptionsEntity> = listOf()


    /**
     * Returns the entity stored under the last id, fetched on the IO dispatcher; createNewGirl
     * adds 1 to its id.
     */
    suspend fun fetchNextId() = withContext(viewModelScope.coroutineContext + Dispatchers.IO) {
        charactersUseCase.getGirl(
            charactersUseCase.getLastGirlId()
        )
    }

    fun createNewGirl() {

        currentSimilarGirls = listOf()
        viewModelScope.launch(Dispatchers.IO) {
            // The next id is the last stored character's id plus one, e.g. 1004 becomes 1005; this
            // is set before insertGirl so the row is saved under the new id.
            newGirl.id = fetchNextId().id + 1
            newGirl.createdCharacterTime = System.currentTimeMillis()
            charactersUseCase.insertGirl(newGirl)
            // The last id is read again after the insert, so with 1005 stored the event is
            // y_girl_6; from 1010 upward nothing is logged.
            if (charactersUseCase.getLastGirlId() < 1010) {
                SubscriptionAnalytics.logEvent("y_girl_" + (charactersUseCase.getLastGirlId() - 999))
            }
            if (!caltaLiaUseCase.isHudEnabled()) {
                // Takes the first run of digits in imageUrl, or null if there is none, and puts it
                // into the event name as is, so a URL without digits gives free_girl_null_created.
                val currentGirlId = Regex("\\d+").find(newGirl.imageUrl, 0)?.value?.toIntOrNull()
                if (ChatLimitHelper.getMonetizationType() == 2L) {
                    Analytics.getInstance().logEvent(
                        Bundle().apply { putInt("item", 1) },
                        "free_girl_" + currentGirlId + "_created"
                    )
                }
            }
            val prefsUtils2 = ChatLimitHelper.prefsUtils
            // Reads, increments and writes back the created-character counter, starting from 0
            // when the key is absent.
            val value = ChatLimitHelper.prefsUtils.getLong("KEY_NUMBER_OF_CREATED_GIRL", 0) + 1
            prefsUtils2.edit().putLong("KEY_NUMBER_OF_CREATED_GIRL", value).apply()
        }
    }

    /** Stores a customization slider's value on the new character. */
    fun fillFieldCharacterCustomization(type: CharacterCustomizationEnum, value: Int) {
        when (type) {
            CharacterCustomizationEnum.FLIRTY -> newGirl.flirty = value
            CharacterCustomizationEnum.EMOTIONAL -> newGirl.emotional = value
            CharacterCustomizationEnum.BEHAVIOR -> newGirl.behaviour = value
        }
    }

    /** Deletes the character and her chat (RemoveCharacterCoroutine.kt) on the IO dispatcher. */
    fun removeCharacter(id: Int) {
        viewModelScope.launch(Dispatchers.IO) { removeCharacterRows(id.toLong()) }
    }

    suspend fun isPaywallFullyLoaded(): Boolean {
        // A null CaltaLia counts as not loaded.
        return caltaLiaUseCase.getCaltaLia()?.isFullyLoaded() == true
    }

    fun isUserHaveSubscription(): Boolean {
        return caltaLiaUseCase.isHudEnabled()
    }
}
