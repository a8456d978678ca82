/*
 * Handles either a chip click from ChipGroupController, forwarding the index to
 * onItemClickListener, or a TagAdapter row click that switches the gallery fragment's category.
 * For a tag, the adapter's highlight moves first. The fragment then either starts a logger flow
 * for a VIP category without subscription, shows an ad before selecting an ad-gated one, or
 * applies the category's items at once. An image prefetch follows every tag click that reaches a
 * listener.
 */
package app.ui.chips

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import util.enums.EnumNames
import app.gallery2.TagAdapter
import app.gallery.BeachGalleryLogger
import app.gallery.HotGalleryLogger
import app.gallery.PreviewImagePrefetcher
import app.gallery.CategoryListener
import app.gallery.GalleryDispatchLambda
import appcontext.AppContextProvider
import com.lordetix.zenvato.domain.entities.Categories
import kotlinx.coroutines.launch

class ItemClickListener : View.OnClickListener {

    /**
     * 0 for a chip click and 1 for a tag click; it decides how target is cast in onClick.
     */
    private val kind: Int
    private val position: Int
    private val target: Any

    constructor(owner: ChipGroupController, position: Int) {
        this.kind = 0
        this.target = owner
        this.position = position
    }

    constructor(position: Int, adapter: TagAdapter) {
        this.kind = 1
        this.target = adapter
        this.position = position
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val owner = target as ChipGroupController
                (owner.onItemClickListener as (Int) -> Unit)(position)
            }

            else -> {
                val adapter = target as TagAdapter
                var listener: CategoryListener? = null

                // A valid row that is not VIP, or any row for a premium user, moves the adapter's
                // highlight; a VIP row for a non-premium user leaves it unchanged.
                if (position != RecyclerView.NO_POSITION &&
                    (!adapter.tags[position].isVip || adapter.premium)
                ) {
                    val originalPosition = adapter.selectedIndex
                    adapter.selectedIndex = position

                    // For an ad-gated tag the highlight index moves, but no rows are redrawn here.
                    if (adapter.tags[position].isOpenByAd && !adapter.hideAds && !adapter.premium) {
                        listener = adapter.listener
                        if (listener == null) return
                    } else {
                        if (!adapter.tags[position].isVip || adapter.premium) {
                            // The old and new rows are both redrawn, so the highlight leaves one
                            // and appears on the other.
                            adapter.notifyItemChanged(originalPosition)
                            adapter.notifyItemChanged(adapter.selectedIndex)
                        }
                        listener = adapter.listener
                        if (listener == null) return
                    }
                } else {
                    listener = adapter.listener
                    if (listener == null) return
                }

                // listener is non-null here
                val fragment = listener.fragment
                val categories = listener.categories

                // Example: a user without a subscription who clicks a VIP category is scrolled to
                // the top, and the index is stored as pendingIndex instead of being selected.
                if (!fragment.galleryViewModel().isUserHaveSubscription() &&
                    categories[position].isVip
                ) {
                    fragment.binding.rvGallery.scrollToPosition(0)
                    fragment.pendingIndex = position
                    fragment.lifecycleScope.launch {
                        // The beach category gets its own logger; every other VIP category uses
                        // the hot one.
                        if (categories[position].categoryName == Categories.CATEGORY_BEACH.categoryName) {
                            BeachGalleryLogger(fragment).execute()
                        } else {
                            HotGalleryLogger(fragment).execute()
                        }
                    }
                } else {
                    if (!fragment.galleryViewModel().isUserHaveSubscription() &&
                        categories[position].isOpenByAd &&
                        !fragment.character.beachGallery
                    ) {
                        // Cleared because this path passes the position to onCategorySelected
                        // through showAdThen rather than holding it.
                        fragment.pendingIndex = -1
                        Analytics.getInstance().logEvent(
                            EnumNames.createIntBundle(
                                "screen_beach",
                                "eventName",
                                "item",
                                1
                            ), "screen_beach"
                        )
                        val dispatchCallback = GalleryDispatchLambda(fragment, 11)
                        AppContextProvider.showAdThen(
                            fragment.requireActivity(),
                            { fragment.onCategorySelected(position) },
                            true,
                            dispatchCallback
                        )
                    } else {
                        // The old category's items are cleared before selectedIndex moves.
                        fragment.galleryAdapter.submitList(emptyList())
                        fragment.pendingIndex = -1
                        fragment.selectedIndex = position
                        try {
                            // Items are applied only once galleryItemsByTab is filled; an
                            // IllegalStateException from applying them is logged and skipped.
                            if (fragment.galleryItemsByTab.isNotEmpty()) {
                                fragment.applyGalleryItems(fragment.galleryItemsByTab[fragment.selectedIndex])
                                fragment.galleryAdapter.notifyDataSetChanged()
                                fragment.binding.loadingAnimation.visibility = View.GONE
                            }
                        } catch (e: IllegalStateException) {
                            Log.d("GalleryFragment", "$e CategoryAdapter.submitlist")
                        }
                        fragment.updateVisibility()
                        fragment.updateUnlockButton()
                    }
                }
                fragment.lifecycleScope.launch { PreviewImagePrefetcher(fragment).execute() }

                // Reapplies the current tab's items whenever a tab past the first is selected,
                // including after the VIP and ad paths, where this click left selectedIndex
                // unchanged.
                if (fragment.galleryItemsByTab.isNotEmpty() && fragment.selectedIndex != 0) {
                    fragment.applyGalleryItems(fragment.galleryItemsByTab[fragment.selectedIndex])
                    fragment.galleryAdapter.notifyDataSetChanged()
                    fragment.binding.loadingAnimation.visibility = View.GONE
                }
            }
        }
    }
}
