/*
 * Runs the coins collection each time the fragment reaches STARTED, cancels it when the fragment
 * drops below STARTED, and restarts it on return.
 */
package gallery

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lordetix.zenvato.presentation.fragments.gallery.galleryimage.GalleryImageFragment

internal suspend fun lifecycleCollectCoroutine(fragment: GalleryImageFragment) {
    fragment.repeatOnLifecycle(
        Lifecycle.State.STARTED,
    ) {
        viewStateWaitCoroutine(fragment)
    }
}
