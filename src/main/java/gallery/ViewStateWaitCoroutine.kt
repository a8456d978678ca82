/*
 * Gives the coins flow a DispatchCollector with kind 5. The Nothing return type means this only
 * ends by cancellation or an exception.
 */
package gallery

import app.dispatch.DispatchCollector
import com.lordetix.zenvato.presentation.fragments.gallery.galleryimage.GalleryImageFragment

internal suspend fun viewStateWaitCoroutine(fragment: GalleryImageFragment): Nothing {
    fragment.coinsViewModel.coinsFlow.c(
        DispatchCollector(5, fragment),
    )
}
