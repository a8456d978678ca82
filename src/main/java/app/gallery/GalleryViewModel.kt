package app.gallery

import androidx.lifecycle.ViewModel
import app.usecases.CaltaLiaUseCase
import app.usecases.CharactersUseCase
import app.usecases.DataSourceHolder
import app.usecases.GalleryImageUseCase
import com.lordetix.zenvato.domain.entities.GalleryItem
import com.lordetix.zenvato.presentation.fragments.paywalls.other.isFullyLoaded
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds gallery pages as a list of lists, one inner list per category page, plus the unlock result
 * for a single image.
 */
class GalleryViewModel(
    val galleryUseCase: DataSourceHolder, val caltaLiaUseCase: CaltaLiaUseCase, val getCharactersUseCase: CharactersUseCase,
    private val galleryImageUseCase: GalleryImageUseCase
) : ViewModel() {

    private val galleryItemsState = MutableStateFlow<List<List<GalleryItem>>>(emptyList())
    val galleryItems = galleryItemsState.asStateFlow()

    private val reservedState = MutableStateFlow<List<Any>>(emptyList())

    private val imageUnlockState = MutableStateFlow<List<Boolean>>(emptyList())
    val imageUnlockFlow = imageUnlockState.asStateFlow()

    suspend fun loadGalleryItems() {
        // Rebuilds every page from the current value, marking items unlocked in the data source as
        // FREE; an empty state stays empty.
        galleryItemsState.value = galleryItemsState.value.toMutableList().map { items ->
            items.map { item ->
                if (galleryUseCase.isImageUnlocked(item.imageUrl)) {
                    item.copy(type = GalleryItem.ImageType.FREE)
                } else {
                    item
                }
            }
        }
    }

    /**
     * Publishes a one-element list so collectors read index 0 as the unlock result.
     */
    suspend fun checkImageUnlocked(imageUrl: String) {
        imageUnlockState.value = listOf(galleryUseCase.isImageUnlocked(imageUrl))
    }

    /**
     * False when there is no paywall as well as when it is not fully loaded.
     */
    suspend fun isPaywallFullyLoaded(): Boolean = caltaLiaUseCase.getPaywall()?.let(::isFullyLoaded) == true

    fun isUserHaveSubscription(): Boolean = caltaLiaUseCase.hasSubscription()

}
