/*
 * Moves the download and file write onto the IO dispatcher so that the network and disk work stays
 * off the main thread, and returns once the download is done.
 */
package gallery

import com.lordetix.zenvato.presentation.fragments.gallery.galleryimage.GalleryImageFragment
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun imageLoadCoroutine(url: URL, fragment: GalleryImageFragment) {
    withContext(Dispatchers.IO) {
        imageDownloadCoroutine(url, fragment)
    }
    return
}
