/*
 * Supplies one of three things for the gallery image fragment, chosen by kind. Kind 1 is the app
 * component. Kind 2 posts GalleryImageRunnable kind 1, which re-enables the share button, to the
 * UI thread and returns Unit. Any other kind, including 0, returns the fragment's factory.
 */
package gallery

import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.presentation.fragments.gallery.galleryimage.GalleryImageFragment

internal class GalleryImageLazyProvider(
    private val fragment: GalleryImageFragment,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        1 -> (fragment.requireActivity().application as  MyApp).appComponent
        2 -> {
            fragment.requireActivity().runOnUiThread(GalleryImageRunnable(fragment, 1))
        }
        else -> fragment.factory
    }
}
