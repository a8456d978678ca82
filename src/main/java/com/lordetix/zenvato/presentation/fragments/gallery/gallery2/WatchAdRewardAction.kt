/*
 * Asks the view model to show a rewarded ad and passes three callbacks that log analytics events.
 * The third callback hides the unlock button and switches the fragment to the new category. It
 * then marks up to four of that category's images unlocked, records the day of the year for the
 * character and category, and saves the character. It also clears the category's ad and vip flags.
 * The fragment's state and list are refreshed afterwards in every case.
 */
package com.lordetix.zenvato.presentation.fragments.gallery.gallery2

import android.util.Log
import android.view.View
import com.lordetix.zenvato.data.database.OpenTomorrowGalleryDbo
import com.lordetix.zenvato.data.utils.FirebaseLog
import java.util.Calendar
import java.util.Random

internal class WatchAdRewardAction(
    private val fragment: GalleryV2Fragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.showReward(
            fragment.requireActivity(),
            OnAdRewardCallback(fragment),
            {
                FirebaseLog.itemEvents("showed_reward_gallery_beach")
            },
            {
                FirebaseLog.itemEvents("dismiss_reward_gallery_beach")
            },
            {
                FirebaseLog.itemEvents("earned_reward_gallery_beach")

                fragment.binding.btnUnlockNewGalleryCategoryV2.root.visibility =
                    View.GONE

                try {
                    if (fragment.listOfItems.isNotEmpty()) {
                        fragment.changeGalleryTypeAfterReward()
                        // Caps the unlock at four images. A size of 6 gives maxIndex 3 (indices 0
                        // to 3), a size of 2 gives 1, and an empty list gives -1, so the loop does
                        // nothing.
                        val maxIndex = if (fragment.listOfItems[fragment.newPosition].size >= 4) {
                            3
                        } else {
                            fragment.listOfItems[fragment.newPosition].size - 1
                        }

                        for (i in 0..maxIndex) {
                            fragment.viewModel.addImageToUnlocked(fragment.listOfItems[fragment.newPosition][i].imageUrl)
                        }

                        // The tag joins the character id and the category tag with an underscore,
                        // and the date is the current day of the year.
                        fragment.viewModel.dateOpenPhotos = OpenTomorrowGalleryDbo(
                            /*id = */ Random().nextInt(10000) + 1,
                            /*characterIdCategoryTag =*/ "${fragment.character.id}_${fragment.categories[fragment.newPosition].tag}",
                            /*date =*/ Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                        )
                        fragment.character.beachGallery =
                            true
                        fragment.viewModel.updateGirl(fragment.character)
                        fragment.binding.pbGalleryV2.visibility =
                            View.GONE

                        fragment.categories[fragment.newPosition].openByAd =
                            false
                        fragment.categories[fragment.newPosition].vip =
                            false
                        fragment.categoryPosition =
                            fragment.newPosition

                        fragment.refreshBtnAdsText()
                    }
                } catch (e: IllegalStateException) {
                    Log.d(
                        "GalleryFragment",
                        "$e CategoryAdapter.submitlist"
                    )
                }

                // Runs even when the list is empty or an IllegalStateException was caught, so the
                // screen is refreshed either way.
                fragment.setStates()
                fragment.refreshDataAndScroll()
            }
        )
    }
}
