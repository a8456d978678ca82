/*
 * Exposes two helpers from a ViewModel. One builds a chooser intent that shares an image file
 * through a FileProvider content URI, using the application context held by the gallery image
 * repository. It shows an error toast and yields null on any failure instead of throwing. The
 * other reports whether the use case's paywall exists and is fully loaded.
 */
package gallery

import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.paywalls.other.isFullyLoaded
import app.usecases.CaltaLiaUseCase as AppHudUseCase
import app.usecases.GalleryImageUseCase
import androidx.lifecycle.ViewModel
import java.io.File

class GalleryShareController(
    val galleryImageUseCase: GalleryImageUseCase,
    val caltaLiaUseCase: AppHudUseCase
) : ViewModel() {

    fun createShareIntent(imageFile: File, activity: FragmentActivity): Intent? {
        val context = galleryImageUseCase.galleryImageRepository.application
        return try {
            // The authority must match a FileProvider declared as packageName + ".fileprovider". A
            // file outside that provider's configured paths makes getUriForFile throw, which lands
            // in the catch.
            val imageUri = FileProvider.getUriForFile(
                context, context.packageName + ".fileprovider", imageFile
            )
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/*"
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
            shareIntent.putExtra(
                Intent.EXTRA_TEXT, context.getString(R.string.message_share_image)
            )
            // Without this flag the receiving app could not read the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            Intent.createChooser(shareIntent, "Share Image")
        } catch (e: Exception) {
            Toast.makeText(
                activity,
                activity.getString(R.string.message_error),
                Toast.LENGTH_SHORT
            ).show()
            null
        }
    }

    suspend fun isPaywallFullyLoaded(): Boolean {
        val paywall = caltaLiaUseCase.getPaywall()
        return paywall != null && paywall.isFullyLoaded()
    }
}
