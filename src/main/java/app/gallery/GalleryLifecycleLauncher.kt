/*
 * Runs the coin collector only while the fragment is at least STARTED, cancelling it below that
 * and restarting it on each return.
 */
package app.gallery

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lordetix.zenvato.presentation.fragments.gallery.CharacterGalleryFragment

private suspend fun CharacterGalleryFragment.galleryLifecycleLauncher() =
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        galleryStateCollector()
    }
