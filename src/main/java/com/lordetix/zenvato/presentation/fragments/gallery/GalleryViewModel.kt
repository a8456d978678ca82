/*
 * Loads gallery items through galleryUseCase, splits them by category tag into four lists and
 * publishes them in state in a fixed order: main, costume, beach, hot. When the items load, only
 * main items whose URL is already unlocked switch to FREE. refreshData later applies the same
 * check to all four lists. Rewarded ads load only when caltaLiaUseCase reports no subscription,
 * and showAd carries the unlocked flag for a single image. The other methods forward to use cases,
 * several of them inside viewModelScope.
 */
package com.lordetix.zenvato.presentation.fragments.gallery

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordetix.zenvato.data.database.OpenTomorrowGalleryDbo
import com.lordetix.zenvato.domain.entities.Categories
import com.lordetix.zenvato.domain.entities.GalleryItem
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.domain.usecases.CaltaLiaUseCase
import com.lordetix.zenvato.domain.usecases.GalleryImageUseCase
import com.lordetix.zenvato.domain.usecases.GalleryUseCase
import com.lordetix.zenvato.domain.usecases.GetCharactersUseCase
import com.lordetix.zenvato.domain.usecases.RewardAdUseCase
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Exposes the gallery as four category lists and gates rewarded ads on the subscription state
 * reported by caltaLiaUseCase.
 */
class GalleryViewModel @Inject constructor(
    private val galleryUseCase: GalleryUseCase,
    private val caltaLiaUseCase: CaltaLiaUseCase,
    private val rewardAdUseCase: RewardAdUseCase,
    private val getCharactersUseCase: GetCharactersUseCase,
    private val galleryImageUseCase: GalleryImageUseCase,
) : ViewModel() {
    /**
     * Reads the subscription state again on every call. getGalleryItems and loadReward both use
     * this check.
     */
    fun isUserHaveSubscription(): Boolean {
        return caltaLiaUseCase.isUserSubscribed()
    }

    /**
     * Outer index is the category position: 0 main, 1 costume, 2 beach, 3 hot. The list stays
     * empty until the first emission has been processed.
     */
    private val _state = MutableStateFlow<List<List<GalleryItem>>>(kotlin.collections.emptyList())
    val state: StateFlow<List<List<GalleryItem>>> = _state.asStateFlow()

    /**
     * After showWatchAdIfNeeded runs, this holds one element: the unlocked flag of the last image
     * checked. StateFlow compares values by equality, so setting the same flag twice in a row
     * emits only once.
     */
    private val _showAd = MutableStateFlow<List<Boolean>>(kotlin.collections.emptyList())
    val showAd: StateFlow<List<Boolean>> = _showAd.asStateFlow()

    private fun List<GalleryItem>.addCommingSoonIfNeeded(): List<GalleryItem> {
        try {
            if (this.isNotEmpty() && this.last().type != GalleryItem.ImageType.OPEN_SOON) {

            }
        } catch (e: Exception) {

        }

        return this
    }

    /**
     * Subscribers skip ad loading here. showReward does not check the subscription itself.
     */
    fun loadReward(activity: Activity) {
        if (!isUserHaveSubscription()) {
            rewardAdUseCase.loadAd(activity)
        }
    }

    /**
     * Only the stored unlock changes, not state. Call refreshData afterwards so the image shows as
     * FREE.
     */
    fun addImageToUnlocked(imageUrl: String) {
        viewModelScope.launch {
            galleryUseCase.addImageToUnlocked(imageUrl)
        }
    }

    fun showReward(
        activity: Activity,
        errorCallback: () -> Unit,
        onAdShowedCallback: () -> Unit,
        onAdDismissCallback: () -> Unit,
        onEarnedReward: () -> Unit,
    ) {
        rewardAdUseCase.showAd(
            activity,
            errorCallback,
            onAdShowedCallback,
            onAdDismissCallback,
            onEarnedReward
        )
    }

    /**
     * Runs synchronously on the caller's thread. A null result comes straight from galleryUseCase.
     */
    fun getDate(idWithCategory: String): OpenTomorrowGalleryDbo? {
        return galleryUseCase.getDate(idWithCategory)
    }

    fun setDateOpenPhotos(openTomorrowGalleryDbo: OpenTomorrowGalleryDbo) {
        viewModelScope.launch {
            galleryUseCase.setDateOpenPhotos(openTomorrowGalleryDbo)
        }

    }

    fun getGalleryItems(baseUrl: String) {
        // Runs on the IO dispatcher. The subscription flag is read once, when collection starts.
        // collectLatest cancels work on an older emission as soon as a newer list arrives.
        viewModelScope.launch(Dispatchers.IO) {
            galleryUseCase.getListOfGalleryItems(
                baseUrl, isUserHaveSubscription()
            ).collectLatest { listI ->
                val listMain = listI.filter { it.category == Categories.CATEGORY_MAIN.tag }.map {
                    // Example: a main item whose URL is unlocked gets type FREE, while a costume
                    // item with an unlocked URL keeps its type until refreshData runs.
                    if (galleryUseCase.isImageUnlocked(it.imageUrl)) {
                        it.copy(type = GalleryItem.ImageType.FREE)
                    } else {
                        it
                    }
                }
                val listCostume =
                    listI.filter { it.category == Categories.CATEGORY_COSTUME.tag }
                val listBeach = listI.filter { it.category == Categories.CATEGORY_BEACH.tag }
                val listHot = listI.filter { it.category == Categories.CATEGORY_HOT.tag }
                listBeach.addCommingSoonIfNeeded()
                // Positions must stay in this order, because consumers index state by category.
                _state.value = listOf(
                    listMain.addCommingSoonIfNeeded(),
                    listCostume.addCommingSoonIfNeeded(),
                    listBeach.addCommingSoonIfNeeded(),
                    listHot.addCommingSoonIfNeeded(),
                )
            }
        }
    }

    fun updateGirl(newGirlEntity: NewGirlEntity) {
        // Runs on the IO dispatcher and updates nothing in this ViewModel's state.
        viewModelScope.launch(Dispatchers.IO) {
            getCharactersUseCase.updateGirlInDb(newGirlEntity)
        }

    }

    /**
     * Suspends while the unlock lookup runs, so the caller needs a coroutine.
     */
    suspend fun showWatchAdIfNeeded(imageUrl: String) {
        _showAd.value = listOf(galleryUseCase.isImageUnlocked(imageUrl))
    }

    /**
     * Each inner list keeps its position and item order. Only the item types change, and an empty
     * state stays empty.
     */
    suspend fun refreshData() {
        _state.value = _state.value.toMutableList().map {
            it.map {
                if (galleryUseCase.isImageUnlocked(it.imageUrl)) {
                    it.copy(type = GalleryItem.ImageType.FREE)
                } else {
                    it
                }
            }
        }
    }

    fun shareImageFile(
        imageFile: File,
        activity: Activity,
    ): Intent {
        // Returns the Intent for the caller to start. This method launches nothing.
        return galleryImageUseCase.shareImageFile(
            imageFile, activity
        )

    }
}
