/*
 * Delivers a loaded bitmap to the gallery image fragment on the thread it is posted to.
 * GalleryImageRunnable posts it with kind 1 after fetching the image. Both kinds show the image
 * when a bitmap is present and show an error toast when it is null. A kind other than 0 also calls
 * c_2 on the fragment in the null case.
 */
package gallery

import android.graphics.Bitmap
import android.widget.Toast
import com.lordetix.zenvato.presentation.fragments.gallery.galleryimage.GalleryImageFragment
import com.bumptech.glide.c_2

internal class BitmapPostRunnable(
    private val fragment: GalleryImageFragment,
    private val bitmap: Bitmap?,
    private val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // The fragment may have been detached while the bitmap was fetched, and
                // requireContext would then throw IllegalStateException, so the runnable quits
                // quietly.
                if (!fragment.isAdded || fragment.context == null) {
                    return
                }
                bitmap?.also {
                    fragment.showImage(it)
                }
                    ?: run {
                        Toast.makeText(
                            fragment.requireContext(),
                            "Error. Please, try again.",
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
            }
            else -> {
                if (!fragment.isAdded || fragment.context == null) {
                    return
                }
                bitmap?.also {
                    fragment.showImage(it)
                }
                    ?: run {
                        Toast.makeText(
                            fragment.requireContext(),
                            "Error. Please, try again.",
                            Toast.LENGTH_SHORT,
                        ).show()
                        c_2.i(fragment).m()
                    }
            }
        }
    }
}
