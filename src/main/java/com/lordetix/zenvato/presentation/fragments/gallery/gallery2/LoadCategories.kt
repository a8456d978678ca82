/*
 * Fills the gallery fragment with loaded categories and shows the selected one. It may also ask
 * the view model to offer an ad for a showcase image. It stores the list on the fragment and
 * registers one category per index. It then submits the current category to the adapter, hides the
 * progress bar and builds the pager list, optionally filtering out locked end items.
 */
package com.lordetix.zenvato.presentation.fragments.gallery.gallery2

import android.view.View
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.domain.entities.GalleryItem

class LoadCategories(
    private val fragment: GalleryV2Fragment
) {

    suspend operator fun invoke(resource: List<MutableList<GalleryItem>>?) {
        // Null or empty input does nothing, so the progress bar stays visible.
        if (resource != null && resource.isNotEmpty()) {
            resource.forEachIndexed { index, _ ->
                fragment.listOfItems = resource
                fragment.addCategory(index)
            }

            // fragment.categoryPosition must be a valid index into resource, here and in every
            // lookup below.
            fragment.adapterSubmitList(resource[fragment.categoryPosition])
            fragment.adapter.notifyDataSetChanged()
            fragment.binding.pbGalleryV2.visibility = View.GONE

            // Last and pre-last items stay hidden until the category's wait time has passed
            val listToDisplay = if (RemoteConfigHelper.showOpenTomorrow() == 2L) {
                resource[fragment.categoryPosition]
                    .filterNot { item ->
                        (item.lastItem && !fragment.isTimePassed(fragment.categoryPosition)) ||
                                (item.preLastItem && !fragment.isTimePassed(fragment.categoryPosition))
                    }
            } else {
                resource[fragment.categoryPosition]
            }

            fragment.showBtnWatchAdIfNeeded()
            fragment.initViewPager(listToDisplay)

            if (resource[fragment.categoryPosition].isNotEmpty() &&
                fragment.categoryPosition == 0 &&
                !fragment.viewModel.isUserHaveSubscription()
            ) {
                // For a category of 5 items the showcase is index 4, the last one. For 3 items it
                // is index 0.
                val showcaseImageUrl = if (resource[fragment.categoryPosition].size >= 4) {
                    resource[fragment.categoryPosition][resource[fragment.categoryPosition].size - 1].imageUrl
                } else {
                    resource[fragment.categoryPosition][0].imageUrl
                }
                fragment.viewModel.showWatchAdIfNeeded(showcaseImageUrl)
            }
        }
    }
}
