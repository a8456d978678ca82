/*
 * Backs a character overview screen by exposing gallery items as a read-only StateFlow and passing
 * character edits, free-message counts, chat-history checks and rewarded-ad calls to injected use
 * cases. The subscription flag from caltaLiaUseCase is passed into gallery loading and also
 * decides whether an ad is loaded. setImageToCategories writes into the shared Categories entries,
 * so every reader of those entries sees the new image paths.
 */
package com.lordetix.zenvato.presentation.fragments.characteroverview

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordetix.zenvato.domain.entities.Categories
import com.lordetix.zenvato.domain.entities.GalleryItem
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.domain.usecases.CaltaLiaUseCase
import app.usecases.ChatUseCase
import com.lordetix.zenvato.domain.usecases.FreeMessageUseCase
import com.lordetix.zenvato.domain.usecases.GalleryUseCase
import com.lordetix.zenvato.domain.usecases.GetCharactersUseCase
import com.lordetix.zenvato.domain.usecases.RewardAdUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CharacterOverviewViewModel @Inject constructor(
    private val caltaLiaUseCase: CaltaLiaUseCase,
    private val charactersUseCase: GetCharactersUseCase,
    private val galleryUseCase: GalleryUseCase,
    private val rewardAdUseCase: RewardAdUseCase,
    private val freeMessageUseCase: FreeMessageUseCase,
    private val chatUseCase: ChatUseCase
): ViewModel() {

    /**
     * Starts as an empty list, so collectors see an empty gallery until the first emission
     * arrives.
     */
    private val _state = MutableStateFlow<List<GalleryItem>>(emptyList())
    val state = _state.asStateFlow()

    suspend fun countOfFreeMessage(id: Long) = freeMessageUseCase.getCountOfFreeMessages(id)

    /**
     * No separator is added between baseUrl and tag, so baseUrl "img/" with tag "a" gives
     * "img/a/1.jpg".
     */
    fun setImageToCategories(baseUrl: String){
        Categories.entries.forEach { category ->
            category.imgSrc = "$baseUrl${category.tag}/1.jpg"
        }
    }

    /**
     * The entity id is converted to Long because that is the key getHistory is called with.
     */
    suspend fun isHistoryEmpty(girlEntity: NewGirlEntity) =
        chatUseCase.getHistory(girlEntity.id.toLong()).isEmpty()


    /**
     * The subscription flag is read once when the call starts, so a later subscription change only
     * takes effect when this is called again.
     */
    fun getGalleryItems(baseUrl: String) {
        viewModelScope.launch(Dispatchers.IO) {
            galleryUseCase.getListOfGalleryItems(
                baseUrl,
                isUserHaveSubscription()
            ).collectLatest { list ->
                _state.value = list
            }
        }
    }

    fun isUserHaveSubscription() = caltaLiaUseCase.isUserSubscribed()

    fun removeCharacter(id: Long) {
        viewModelScope.launch {
            charactersUseCase.removeCharacter(id)
        }
    }

    fun updateGirl(newGirlEntity: NewGirlEntity){
        viewModelScope.launch(Dispatchers.IO){
            charactersUseCase.updateGirlInDb(newGirlEntity)
        }
    }

    /**
     * Only users without a subscription get an ad loaded, and showReward does not repeat this
     * check, so callers must not rely on it.
     */
    fun loadReward(activity: Activity){
        if(!isUserHaveSubscription()){
            rewardAdUseCase.loadAd(activity)
        }
    }

    fun showReward(activity: Activity,
                   errorCallback: () -> Unit,
                   onAdShowedCallback: () -> Unit,
                   onAdDismissCallback: () -> Unit,
                   onEarnedReward: () -> Unit
    ){
        rewardAdUseCase.showAd(
            activity,
            errorCallback,
            onAdShowedCallback,
            onAdDismissCallback,
            onEarnedReward
        )
    }
}
