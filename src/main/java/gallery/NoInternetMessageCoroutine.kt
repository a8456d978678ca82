/*
 * Shows the no-internet message through showToastOnce; the download coroutine calls it on the main
 * dispatcher when fetching the image throws.
 */
package gallery

import app.navigation.showToastOnce
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.gallery.galleryimage.GalleryImageFragment

internal suspend fun noInternetMessageCoroutine(fragment: GalleryImageFragment) {
    showToastOnce(
        fragment.requireContext(),
        fragment.getString(R.string.message_error_no_internet),
    )
}
