package app.gallery

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.lordetix.zenvato.data.database.OpenTomorrowGalleryDbo
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
    suspend fun isPaywallFullyLoaded(): Boolean = caltaLiaUseCase.getPaywall()?.let { it.isFullyLoaded() } == true

    fun isUserHaveSubscription(): Boolean = caltaLiaUseCase.hasSubscription()

    /** The character's photo folder on the image host (CharacterGalleryFragment passes it before [setStates]). */
    private var baseUrl = ""

    fun loadBase(url: String) {
        baseUrl = url
    }

    /** Loads the paywall once, so that the gallery's paywall buttons find it ready. */
    suspend fun init() {
        caltaLiaUseCase.getPaywall()
    }

    /** Fetches the character's photos from the image host, one page per category, then marks the unlocked ones. */
    suspend fun setStates() {
        val items = galleryUseCase.galleryRepository.getListOfGalleryItems(baseUrl, isUserHaveSubscription()).value
        galleryItemsState.value = items.groupBy { it.category }.values.toList()
        loadGalleryItems()
    }

    suspend fun refresh() = loadGalleryItems()

    /** Publishes whether the main page's preview photo (its last one) is unlocked. */
    suspend fun observeStates() {
        galleryItems.value.firstOrNull()?.lastOrNull()?.let { checkImageUnlocked(it.imageUrl) }
    }

    /** Warms the image cache with a photo of the tab being opened. */
    fun loadImage(url: String) {
        Glide.with(galleryImageUseCase.galleryImageRepository.application).load(url).preload()
    }

    fun saveOpenTomorrow(open: OpenTomorrowGalleryDbo) {
        viewModelScope.launch(Dispatchers.IO) { galleryUseCase.galleryRepository.setDateOpenPhotos(open) }
    }

    /** Saves the character (e.g. its beach gallery opened). */
    fun markCharacter(character: NewGirlEntity) {
        viewModelScope.launch(Dispatchers.IO) { getCharactersUseCase.insertGirl(character) }
    }
}
