/*
 * Calls j0(0) on the gallery RecyclerView, logs a hot-gallery event, then opens the hot-gallery
 * paywall with the view model's loaded state and a fragment-bound dispatch callback.
 */
package app.gallery

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import app.navigation.navigateToPaywallSimple
import com.lordetix.zenvato.presentation.fragments.gallery.CharacterGalleryFragment

class HotGalleryScrollHandler(
    private val fragment: CharacterGalleryFragment
) {
    suspend fun handle() {
        // The non-null assertion throws when the binding is null, so this must run only while the
        // fragment's view exists.
        val binding = fragment.binding!!
        val rv = binding.recyclerView as RecyclerView
        rv.j0(0)
        Analytics.getInstance().logEvent(Bundle().apply { putInt("item", 1) }, "sub_gallery_hot")
        val viewModel = fragment.viewModel
        fragment.navigateToPaywallSimple(
            gallery = "gallery_hot",
            isPaywallFullyLoaded = viewModel.isPaywallFullyLoaded(),
            dispatch = GalleryDispatchLambda(fragment, 12)
        )
    }
}
