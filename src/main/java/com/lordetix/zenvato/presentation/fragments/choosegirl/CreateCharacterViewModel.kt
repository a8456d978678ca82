/*
 * Backs the character-creation screen by holding a draft character, publishing the portrait list
 * and gallery items as state flows, and saving the draft through the characters use case. The
 * portrait list is loaded once, when the ViewModel is created, in an order picked from remote
 * config. The screen edits newGirlEntity in place, and saveGirl then gives it the next id, stores
 * it and logs analytics events. setEmptyGirl rebuilds the draft after a save, and the new draft's
 * relationship comes from remote config again.
 */
package com.lordetix.zenvato.presentation.fragments.choosegirl

import android.app.Activity
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lordetix.zenvato.data.SharedPreferences
import com.lordetix.zenvato.data.utils.AppPreferences
import com.lordetix.zenvato.data.utils.FirebaseLog
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.domain.entities.Categories
import com.lordetix.zenvato.domain.entities.CharacterCreationOptionsEntity
import com.lordetix.zenvato.domain.entities.GalleryItem
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.domain.usecases.CaltaLiaUseCase
import com.lordetix.zenvato.domain.usecases.GalleryUseCase
import com.lordetix.zenvato.domain.usecases.GetCharactersUseCase
import com.lordetix.zenvato.domain.usecases.ImagesForCreationUseCase
import com.lordetix.zenvato.domain.usecases.RewardAdUseCase

import java.util.Random

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

class CreateCharacterViewModel @Inject constructor(
    private val useCase: GetCharactersUseCase,
    private val caltaLiaUseCase: CaltaLiaUseCase,
    private val rewardAdUseCase: RewardAdUseCase,
    private val preferences: AppPreferences,
    private val imagesForCreationUseCase: ImagesForCreationUseCase,
    private val charactersUseCase: GetCharactersUseCase,
    private val galleryUseCase: GalleryUseCase
) : ViewModel() {
    companion object {
        const val TAG = "SelectCharacterTag"
    }

    /**
     * Holds the latest gallery list from getGalleryItems and starts empty until the first
     * emission.
     */
    private val _state = MutableStateFlow<List<GalleryItem>>(emptyList())
    val state: StateFlow<List<GalleryItem>> = _state.asStateFlow()

    /**
     * Holds the portrait list built by getCharacters, which stays empty until that coroutine sets
     * it.
     */
    private val _charactersData = MutableStateFlow<List<String>>(emptyList())
    val charactersData: StateFlow<List<String>> = _charactersData.asStateFlow()

    /**
     * Id stays 0 until saveGirl replaces it with the last stored id plus one.
     */
    var newGirlEntity =
        NewGirlEntity(0, "", "", false, "", getDefaultRoleplay(), 5, 5, 5, false, null)

    var galleryOptionsList: List<CharacterCreationOptionsEntity> = emptyList()

    init {
        try {
            getCharacters()
        } catch (e: Exception) {
            getCharacters()
            Log.d(TAG, e.message.toString())
        }
    }

    private fun getCharacters() {
        viewModelScope.launch {
            // Order type 1 and unknown values give the plain list, and type 3 gives the config
            // list.
            when (RemoteConfigHelper.girlsListOrderType()) {
                1L -> _charactersData.value = imagesForCreationUseCase.getImagesForCreation()
                // Seeding with the install date keeps the shuffle the same on every launch of one
                // install for the same list, while other installs get a different order.
                2L -> _charactersData.value =
                    imagesForCreationUseCase.getImagesForCreation()
                        .shuffled(Random(preferences.getInstallDate()))

                3L -> _charactersData.value = imagesForCreationUseCase.getImagesForCreationConfig()
                else -> _charactersData.value = imagesForCreationUseCase.getImagesForCreation()
            }
        }
    }

    fun loadReward() {
    }

    private fun getDefaultRoleplay(): NewGirlEntity.RelationShip {
        // Value 1 maps to FRIEND, values 2 to 5 map to GIRLFRIEND, and any other value (0
        // included) maps to CLASSMATE.
        when (RemoteConfigHelper.roleplayStrategy()) {
            1L -> return NewGirlEntity.RelationShip.FRIEND
            2L -> return NewGirlEntity.RelationShip.GIRLFRIEND
            3L -> return NewGirlEntity.RelationShip.GIRLFRIEND
            4L -> return NewGirlEntity.RelationShip.GIRLFRIEND
            5L -> return NewGirlEntity.RelationShip.GIRLFRIEND
            else -> return NewGirlEntity.RelationShip.CLASSMATE
        }
    }

    fun showReward(
        activity: Activity,
        errorCallback: (() -> Unit),
        onAdShowedCallback: (() -> Unit),
        onAdDismissCallback: (() -> Unit),
        onEarnedReward: (() -> Unit)
    ) {
        rewardAdUseCase.showAd(
            activity,
            errorCallback,
            onAdShowedCallback,
            onAdDismissCallback,
            onEarnedReward
        )
    }

    private fun logCreatedFreeGirl() {
        if (!caltaLiaUseCase.isUserSubscribed()) {
            // Takes the first run of digits in the image URL, so "…/12.jpg" gives 12. With no
            // digits the value is null, and the template prints "null".
            val numberGirl = "\\d+".toRegex()
                .find(newGirlEntity.imageUrl)?.value?.toIntOrNull()
            if (RemoteConfigHelper.getRandomListAvailable() == 2L) {
                FirebaseLog.itemEvents("free_girl_${numberGirl}_created")
            }
        }
    }

    fun saveGirl() {
        galleryOptionsList = emptyList()

        // newGirlEntity is read inside the coroutine, so if it is replaced before this runs, the
        // new object is the one saved.
        viewModelScope.launch(Dispatchers.IO) {
            // If the last stored id is 1002, the new character gets 1003.
            newGirlEntity.id = getLastGirlId() + 1
            newGirlEntity.createdCharacterTime = System.currentTimeMillis()
            useCase.insertGirlToDb(newGirlEntity)

            // Called after the insert, so the check uses the id the store reports now. A value of
            // 1003 logs "y_girl_4", and 1010 or more logs nothing.
            if (useCase.getLastGirlId() < 1010) {
                FirebaseLog.itemEvents("y_girl_${useCase.getLastGirlId() - 999}")
            }
            logCreatedFreeGirl()
            // Read-then-write that adds one per save, with no guard against concurrent saves.
            val currentGirls = SharedPreferences.numberOfCreatedGirls
            SharedPreferences.numberOfCreatedGirls = currentGirls + 1
        }
    }

    fun removeCharacter(id: Long) {
        viewModelScope.launch {
            charactersUseCase.removeCharacter(id)
        }
    }

    fun setEmptyGirl() {
        newGirlEntity =
            NewGirlEntity(0, "", "", false, "", getDefaultRoleplay(), 5, 5, 5, false, null)
    }

    fun getGalleryItems(baseUrl: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest keeps collecting for as long as the flow emits, and each emission
            // replaces the whole state list.
            galleryUseCase.getListOfGalleryItems(baseUrl, isUserHaveSubscription())
                .collectLatest {
                    _state.value = it
                }
        }
    }

    fun setImageToCategories(baseUrl: String) {
        // Changes the shared enum entries, so every reader of Categories sees the new imgSrc.
        // baseUrl is joined with no separator, so base "cdn/" and tag "pets" give
        // "cdn/pets/1.jpg".
        Categories.entries.forEach {
            it.imgSrc = "$baseUrl${it.tag}/1.jpg"
        }
    }

    suspend fun getLastGirlId(): Int {
        // Runs the lookup on the IO dispatcher, so callers on the main thread do not block.
        return withContext(viewModelScope.coroutineContext + Dispatchers.IO) {
            return@withContext useCase.getLastGirlId()
        }
    }

    suspend fun getLastGirl(): NewGirlEntity {
        return withContext(viewModelScope.coroutineContext + Dispatchers.IO) {
            // Makes two store calls, one for the last id and one for the row with that id.
            return@withContext useCase.getGirlById(useCase.getLastGirlId())
        }
    }

    fun isUserHaveSubscription(): Boolean {
        return caltaLiaUseCase.isUserSubscribed()
    }
}
