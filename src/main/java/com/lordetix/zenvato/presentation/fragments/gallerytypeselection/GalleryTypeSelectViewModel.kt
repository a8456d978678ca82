/*
 * Loads gallery items into a StateFlow for the UI and shows rewarded ads only to non-subscribers.
 * getGalleryItems runs on the IO dispatcher. It passes the subscription flag to galleryUseCase and
 * copies each emitted list into _state. loadReward asks rewardAdUseCase for an ad only when
 * isUserHaveSubscription is false. showReward forwards all four callbacks unchanged.
 */
package com.lordetix.zenvato.presentation.fragments.gallerytypeselection

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordetix.zenvato.domain.entities.GalleryItem
import com.lordetix.zenvato.domain.usecases.CaltaLiaUseCase
import com.lordetix.zenvato.domain.usecases.GalleryUseCase
import com.lordetix.zenvato.domain.usecases.RewardAdUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

class GalleryTypeSelectViewModel @Inject constructor(
    private val caltaLiaUseCase: CaltaLiaUseCase,
    private val rewardAdUseCase: RewardAdUseCase,
    private val galleryUseCase: GalleryUseCase
) : ViewModel() {
    /**
     * Starts as an empty list, so collectors get an empty list until the first emission arrives
     * from getGalleryItems.
     */
    private val _state = MutableStateFlow<List<GalleryItem>>(emptyList())
    val state: StateFlow<List<GalleryItem>> = _state.asStateFlow()

    fun getGalleryItems(baseUrl: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The subscription flag is read once, when this call starts. A later change in
            // subscription does not affect a flow that is already being collected.
            galleryUseCase.getListOfGalleryItems(
                baseUrl,
                isUserHaveSubscription()
            )
                .collectLatest {
                    _state.value = it
                }
        }
    }

    fun isUserHaveSubscription() = caltaLiaUseCase.isUserSubscribed()

    fun loadReward(activity: Activity) {
        // Subscribed users never trigger an ad load.
        if (!isUserHaveSubscription())
            rewardAdUseCase.loadAd(activity)
    }
    fun showReward(activity: Activity,errorCallback:()->Unit,onAdShowedCallback:() -> Unit, onAdDismissCallback:() -> Unit,onEarnedReward: () -> Unit) {
        rewardAdUseCase.showAd(activity,errorCallback,onAdShowedCallback, onAdDismissCallback, onEarnedReward)
    }
}
