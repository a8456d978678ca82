/*
 * Builds and stores a new character from the choices held in CreateCharacterViewModel. save looks
 * up the last stored entry on the IO dispatcher, numbers the new one above it and copies the
 * chosen name, option titles, hobbies and galvaVex onto viewModel.newGirl. It then inserts it,
 * logs an analytics event for low ids and raises a created-character count kept in preferences.
 */
package app.character.create

import app.misc.SubscriptionAnalytics

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.util.ChatLimitHelper

class CreateCharacterSaver(
    private val viewModel: CreateCharacterViewModel,
) {
    suspend fun save() {
        val newGirl = viewModel.newGirl

        val girl = withContext(
            viewModel.viewModelScope.coroutineContext + Dispatchers.IO
        ) {
            val id = viewModel.charactersUseCase.getLastGirlId()
            viewModel.charactersUseCase.getGirl(id)
        }

        // The new id is one past the last stored entry's id, so a last id of 1004 gives 1005.
        newGirl.id = girl.id + 1
        newGirl.createdCharacterTime = System.currentTimeMillis()
        newGirl.name = viewModel.name

        newGirl.relationshipNew = viewModel.relationships[viewModel.relationshipIndex].titleEnglish
        newGirl.personality = viewModel.personalities[viewModel.personalityIndex].titleEnglish
        newGirl.occupation = viewModel.occupations[viewModel.occupationIndex].titleEnglish
        newGirl.hobbies = viewModel.getSelectedHobbies()
        newGirl.galvaVexNew = viewModel.galvaVex

        viewModel.charactersUseCase.insertGirl(newGirl)

        val nextId = viewModel.charactersUseCase.getLastGirlId()

        // Only ids below 1010 are logged, with a suffix of the id minus 999, so id 1005 logs
        // y_girl_6.
        if (nextId < 1010) {
            SubscriptionAnalytics
                .logEvent("y_girl_${viewModel.charactersUseCase.getLastGirlId() - 999}")
        }

        val count = ChatLimitHelper.getPrefs().getLong("KEY_NUMBER_OF_CREATED_GIRL", 0L)
        ChatLimitHelper.getPrefs().edit().putLong("KEY_NUMBER_OF_CREATED_GIRL", count + 1).apply()
    }
}
