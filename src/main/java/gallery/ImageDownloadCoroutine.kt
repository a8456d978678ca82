/*
 * Downloads the image at a URL and saves it as a file that the share action can use. If decoding
 * throws, the no-internet toast is shown on the main dispatcher and nothing else happens. If
 * decoding returns null without throwing, nothing at all happens and imageFile keeps its value. On
 * success the bitmap is written to the app's pictures directory.
 */
package gallery

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import app.navigation.launchInScope
import com.lordetix.zenvato.presentation.fragments.gallery.galleryimage.GalleryImageFragment
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun imageDownloadCoroutine(url: URL, fragment: GalleryImageFragment) {
    val bitmap = try {
        BitmapFactory.decodeStream(url.openConnection().getInputStream())
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            noInternetMessageCoroutine(fragment)
        }
        null
    }
    if (bitmap != null) {
        var file: File? = null
        try {
            // createNewFile returns false when the file already exists, and the FileOutputStream
            // below overwrites it anyway, so each download replaces the previous image.
            val imageFile = File(fragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "my_image.webp")
            imageFile.createNewFile()
            val byteArrayOutputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
            val byteArray = byteArrayOutputStream.toByteArray()
            val fileOutputStream = FileOutputStream(imageFile)
            fileOutputStream.write(byteArray)
            fileOutputStream.flush()
            fileOutputStream.close()
            file = imageFile
        } catch (e: Exception) {
            // a failed write leaves the file unset
        } finally {
            // This runs whether the write succeeds or fails, so the share button is re-enabled in
            // both cases.
            launchInScope(GalleryImageLazyProvider(fragment, 2), fragment)
        }
        // A failed write stores null here, which the share click later reports as a no-internet
        // error.
        fragment.imageFile = file
    }
    return
}
