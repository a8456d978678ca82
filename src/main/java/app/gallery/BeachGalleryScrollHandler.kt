/*
 * Calls j0(0) on the gallery RecyclerView, logs a beach-gallery event, then opens the
 * beach-gallery paywall with the view model's loaded state and a fragment-bound dispatch callback.
 */
package app.gallery

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import app.navigation.navigateToPaywallSimple
import com.lordetix.zenvato.presentation.fragments.gallery.CharacterGalleryFragment

class BeachGalleryScrollHandler(
    private val fragment: CharacterGalleryFragment
) {
    suspend fun handle() {
        // The non-null assertion throws when the binding is null, so this must run only while the
        // fragment's view exists.
        val binding = fragment.binding!!
        val rv = binding.recyclerView as RecyclerView
        rv.j0(0)
        Analytics.getInstance().logEvent(Bundle().apply { putInt("item", 1) }, "sub_gallery_beach")
        val viewModel = fragment.viewModel
        fragment.navigateToPaywallSimple(
            gallery = "gallery_beach",
            isPaywallFullyLoaded = viewModel.isPaywallFullyLoaded(),
            dispatch = GalleryDispatchLambda(fragment, 13)
        )
    }
}
