/*
 * Turns the gallery's pages, one list per category, into tabs and shows the selected page. It
 * stores the pages, adds one tab per page index without duplicates, and shows the page at
 * selectedIndex. For users without a subscription, it also asks the view model whether the main
 * page's preview photo is unlocked.
 */
package app.gallery

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.lordetix.zenvato.domain.entities.Categories
import com.lordetix.zenvato.domain.entities.GalleryItem
import com.lordetix.zenvato.presentation.fragments.gallery.CharacterGalleryFragment

internal suspend fun CharacterGalleryFragment.galleryCategoriesLoader(toList: List<List<GalleryItem>>) {
    if (toList.isNullOrEmpty()) return
    pages = toList
    val categories = this.categories
    // Index 0 maps to main, 1 to beach and 2 to hot, and pages past index 2 get no tab.
    for (i in toList.indices) {
        when (i) {
            0 -> {
                val category = Categories.CATEGORY_MAIN
                if (!categories.contains(category)) {
                    categories.add(category)
                }
            }
            1 -> {
                val category = Categories.CATEGORY_BEACH
                if (!categories.contains(category)) {
                    categories.add(category)
                    // This flag is set only when the beach tab is first added, so later calls keep
                    // it.
                    category.openByAd = !character.beachGallery
                }
            }
            2 -> {
                val category = Categories.CATEGORY_HOT
                if (!categories.contains(category)) {
                    categories.add(category)
                }
            }
        }
    }
    tagAdapter.setTags(this@galleryCategoriesLoader.categories)
    // selectedIndex must be a valid index into toList.
    showGalleryItems(toList[selectedIndex])
    imageAdapter.notifyDataSetChanged()
    binding.loadingAnimation.visibility = View.GONE
    if (toList[selectedIndex].isNotEmpty() && selectedIndex == 0) {
        if (!galleryViewModel.isUserHaveSubscription()) {
            val url = toList[selectedIndex].let {
                // This picks the preview photo: with 5 items it takes index 4, and with 3 items it
                // takes index 0.
                if (it.size >= 4) {
                    it[it.size - 1]
                } else {
                    it[0]
                }
            }.imageUrl
            galleryViewModel.checkImageUnlocked(url)
        }
    }
    tagAdapter.apply {
        hideAds = character.beachGallery
        selectedIndex = this@galleryCategoriesLoader.selectedIndex
        setTags(this@galleryCategoriesLoader.categories)
        notifyDataSetChanged()
    }
}
