/*
 * Holds the state of the character-creation screen: option lists built from configured data, the
 * current selections as indices, and the NewGirlEntity that CreateCharacterSaver later fills and
 * stores. Each list is loaded from ChatLimitHelper data and labelled through translate. For users
 * without a subscription, markLockedItems marks the last entries of each list as locked.
 * Selections stay as indices and become English titles only when applied or saved, so a list must
 * keep its order between selection and save.
 */
package app.character.create

import androidx.annotation.StringRes
import com.lordetix.zenvato.R
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.fragments.create_character_2._data.CreateCharacterData
import com.lordetix.zenvato.presentation.fragments.paywalls.other.isFullyLoaded

import app.ui.chips.LockableItem
import app.ui.chips.OptionItem

import app.usecases.CaltaLiaUseCase as AppHudUseCase
import app.usecases.CharactersUseCase

import androidx.lifecycle.ViewModel

import app.util.ChatLimitHelper

import appcontext.AppContextProvider

class CreateCharacterViewModel(
    private val caltaLiaUseCase: AppHudUseCase,
    val charactersUseCase: CharactersUseCase,
):
    ViewModel() {
    /**
     * Read once when the view model is built; names and every option list below come from this
     * single snapshot.
     */
    private val characterData: CreateCharacterData = ChatLimitHelper.getCreateCharacterData()
    val names: List<String> = characterData.names.values

    /**
     * The custom entry is appended last, so it is among the trailing entries that lockedCount
     * locks.
     */
    var relationships: List<OptionItem> = run {
        val values = characterData.relationships.values.map {
            OptionItem(it, translate(it), false)
        } + OptionItem("Custom Relationship", translate("Custom Relationship"), true)

        markLockedItems(characterData.relationships.lockedCount, values)
    }

    /**
     * Each personality entry is an object, and its value string serves as both English title and
     * translation key; no custom entry is added here.
     */
    var personalities: List<OptionItem> = run {
        val values = characterData.personalities.values.map {
            OptionItem(it.value, translate(it.value), false)
        }

        markLockedItems(characterData.personalities.lockedCount, values)
    }

    var occupations: List<OptionItem> = run {
        val values = characterData.occupations.values.map {
            OptionItem(it, translate(it), false)
        } + OptionItem("Custom Occupation", translate("Custom Occupation"), true)

        markLockedItems(characterData.occupations.lockedCount, values)
    }

    /**
     * Hobbies skip markLockedItems, so every hobby starts unlocked whatever the subscription
     * state.
     */
    var hobbies: ArrayList<LockableItem> = characterData.hobbies.values.mapIndexed { _, hobby ->
        LockableItem(hobby, translate(hobby), false, null)
    } as ArrayList<LockableItem>


    /**
     * An empty names list makes random throw NoSuchElementException, here and in clearAll.
     */
    var name: String = names.shuffled().random()
    var relationshipIndex: Int = 0
    var personalityIndex: Int = 0
    var occupationIndex: Int = 0
    /**
     * Indices into hobbies, turned into English titles by getSelectedHobbies.
     */
    var selectedHobbyIndices: List<Int> = emptyList()
    var galvaVex: Int = 2

    /**
     * Only clearAll replaces the entity; the apply methods and CreateCharacterSaver change its
     * fields in place.
     */
    var newGirl: NewGirlEntity = NewGirlEntity.default()
        private set



    /**
     * Starts a new character: a new random name, the first option of each list, no hobbies, the
     * middle flirt level and a blank character.
     */
    fun clearAll() {
        name = names.random()
        relationshipIndex = 0
        personalityIndex = 0
        occupationIndex = 0
        selectedHobbyIndices = emptyList()
        galvaVex = 2
        newGirl = NewGirlEntity.default()
    }

    /**
     * Offers another name from the configured list; an empty list ends in error.
     */
    fun generateName(@StringRes titleRes: Int, success: (String) -> Unit, error: (Throwable) -> Unit) {
        try {
            // The current name is left out so it is not offered again. If it is the only name, the
            // filter gives an empty list and the full list is used, so that same name comes back.
            success(names.filter { it != name }.ifEmpty { names }.random())
        } catch (e: NoSuchElementException) {
            error(e)
        }
    }

    /**
     * An occupationIndex outside the list throws IndexOutOfBoundsException;
     * applyFromPersonalityIndex behaves the same way.
     */
    fun applyFromOccupationIndex() {
        newGirl.occupation = occupations[occupationIndex].titleEnglish
    }

    fun applyFromPersonalityIndex() {
        newGirl.personality = personalities[personalityIndex].titleEnglish
    }

    fun translate(key: String): String = Companion.translate(key)

    /**
     * Keeps the order of selectedHobbyIndices, and an empty selection gives an empty list.
     */
    fun getSelectedHobbies(): ArrayList<String> {
        return selectedHobbyIndices
            .map { hobbies[it].titleEnglish } as ArrayList<String>
    }



    companion object {
        /**
         * Sorts a value into five bands of 25. For example, 40 falls in 38..62 and gives 2, and 90
         * gives 4. So does -5, since only values from -1 to 87 match the earlier ranges.
         */
        fun bucketOf(value: Int): Int = when (value) {
            in -1..12 -> 0
            in 13..37 -> 1
            in 38..62 -> 2
            in 63..87 -> 3
            else -> 4
        }

        /**
         * Maps an English key to its localized resource string. Keys not listed come back
         * unchanged, so a configured option without a resource still shows its English text.
         */
        fun translate(key: String): String {
            val context = AppContextProvider.appContext().applicationContext
            return when (key) {
                // RELATIONSHIP
                "Friend" -> context.getString(R.string.friend)
                "Stranger" -> context.getString(R.string.stranger)
                "Student" -> context.getString(R.string.student)
                "Teacher" -> context.getString(R.string.teacher)
                "Lover" -> context.getString(R.string.lover)
                "Girlfriend" -> context.getString(R.string.girlfriend)
                "Wife" -> context.getString(R.string.wife)
                "Colleague" -> context.getString(R.string.colleague)
                "Boss" -> context.getString(R.string.boss)
                "Employee" -> context.getString(R.string.employee)
                "Temptress" -> context.getString(R.string.temptress)
                "Experimenter" -> context.getString(R.string.experimenter)
                "Mistress" -> context.getString(R.string.mistress)
                "Mentor" -> context.getString(R.string.mentor)
                "Custom Relationship" -> context.getString(R.string.custom_relationship)

                // OCCUPATION
                "Actress" -> context.getString(R.string.actress)
                "Caregiver" -> context.getString(R.string.caregiver)
                "Chef" -> context.getString(R.string.chef)
                "Fitness Coach" -> context.getString(R.string.fitness_coach)
                "Flight Attendant" -> context.getString(R.string.flight_attendant)
                "Lawyer" -> context.getString(R.string.lawyer)
                "Masseuse" -> context.getString(R.string.masseuse)
                "Model" -> context.getString(R.string.model)
                "Nanny" -> context.getString(R.string.nanny)
                "Nurse" -> context.getString(R.string.nurse)
                "Police Officer" -> context.getString(R.string.police_officer)
                "Secretary" -> context.getString(R.string.secretary)
                "Singer" -> context.getString(R.string.singer)
                "Maid" -> context.getString(R.string.maid)
                "Waitress" -> context.getString(R.string.waitress)
                "Yoga Instructor" -> context.getString(R.string.yoga_instructor)
                "Custom Occupation" -> context.getString(R.string.custom_occupation)

                // PERSONALITY
                "Sage" -> context.getString(R.string.sage)
                "Jester" -> context.getString(R.string.jester)
                "Innocent" -> context.getString(R.string.innocent)
                "Dominant" -> context.getString(R.string.dominant)
                "Submissive" -> context.getString(R.string.submissive)
                "Mean" -> context.getString(R.string.mean)
                "Passionate" -> context.getString(R.string.nympho)
                "Confident" -> context.getString(R.string.confident)

                // HOBBIES
                "Gaming" -> context.getString(R.string.gaming)
                "Dancing" -> context.getString(R.string.dancing)
                "Art" -> context.getString(R.string.art)
                "Traveling" -> context.getString(R.string.traveling)
                "Music" -> context.getString(R.string.music)
                "Sport" -> context.getString(R.string.sport)
                "Adventure" -> context.getString(R.string.adventure)
                "Cats" -> context.getString(R.string.cats)
                "Dogs" -> context.getString(R.string.dogs)
                "Anime" -> context.getString(R.string.anime)
                "Books" -> context.getString(R.string.books)
                "Series" -> context.getString(R.string.series)

                else -> key
            }
        }

    }

    /**
     * Subscribers get the list unchanged. Otherwise the count runs from the end: with 5 items and
     * lockedCount 2, indices 3 and 4 have reverse indices 2 and 1 and are locked, while index 2
     * has reverse index 3 and stays open. A lockedCount of 0 locks nothing, and one at or above
     * the size locks every entry.
     */
    private fun markLockedItems(
        lockedCount: Int,
        originalList: List<OptionItem>
    ): List<OptionItem> {
        return if (isUserHaveSubscription()) {
            originalList
        } else {
            val totalItems = originalList.size

            originalList.mapIndexed { index, item ->
                val reverseIndex = totalItems - index
                item.copy(isLocked = reverseIndex <= lockedCount)
            }
        }
    }







    /**
     * A null result from getCaltaLia counts as not loaded.
     */
    suspend fun isPaywallFullyLoaded(): Boolean {
        return caltaLiaUseCase.getCaltaLia()?.isFullyLoaded() == true
    }

    /**
     * The option lists check this only while they are built at construction.
     */
    fun isUserHaveSubscription(): Boolean {
        return caltaLiaUseCase.isHudEnabled()
    }
}
