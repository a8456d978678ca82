/*
 * Runnable that casts its two untyped fields according to kind; a mismatched pairing fails with
 * ClassCastException only when run.
 */
package tasks

import app.dialogs.ConnectionDialog
import com.lordetix.zenvato.presentation.fragments.gallery.galleryimage.GalleryImageFragment

/**
 * A runnable whose kind fixes what first and second are: 14 runs on the UI thread once the
 * connection is back (closes the connection dialog, then runs the waiting callback); 17 runs on the
 * gallery image screen's executor and saves its picture.
 */
@Suppress("UNCHECKED_CAST")
class IndexedTask(val first: Any?, val kind: Int, val second: Any?) : Runnable {

    override fun run() {
        when (kind) {
            // Dismisses the dialog before running the callback; every kind other than 14, not only
            // 17, takes the gallery branch.
            14 -> {
                (second as ConnectionDialog).dialog.dismiss()
                (first as () -> Unit)()
            }

            else -> (first as GalleryImageFragment).saveImageFromUrl()
        }
    }
}
