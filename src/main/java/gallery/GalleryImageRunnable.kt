/*
 * Runs one of two gallery tasks, chosen by kind. Kind 0 fetches the bitmap for the image URL found
 * in the fragment's arguments, on whatever thread runs it, then posts BitmapPostRunnable kind 1 to
 * the fragment's handler. Any other kind restores the share button to its usable state.
 */
package gallery

import appcontext.AppContextProvider
import com.lordetix.zenvato.presentation.fragments.gallery.galleryimage.GalleryImageFragment

internal class GalleryImageRunnable(
    private val fragment: GalleryImageFragment,
    private val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val bundle = fragment.requireArguments()
                val bitmap = GalleryImageFragment.getBitmapFromUrl(
                    AppContextProvider.fromBundle(bundle).imageUrl,
                )
                // The result goes through the handler, so the view work happens on the handler's
                // thread rather than the fetching one.
                fragment.handler.post(BitmapPostRunnable(fragment, bitmap, 1))
            }
            else -> {
                fragment.binding!!.shareButton.isClickable = true
                fragment.binding!!.shareButton.isEnabled = true
                fragment.binding!!.shareButton.alpha = 1f
            }
        }
    }
}
