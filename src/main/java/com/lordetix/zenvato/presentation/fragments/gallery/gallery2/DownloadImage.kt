/*
 * Downloads the image at a URL into a bitmap, then, once the fragment is resumed, saves it to a
 * file and writes that file into the shared holder passed in by the caller.
 */
package com.lordetix.zenvato.presentation.fragments.gallery.gallery2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.lordetix.zenvato.data.launchWhenResumed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL
import kotlin.jvm.internal.Ref

private class DownloadImage(
    private val imageUrl: String,
    private val fragment: GalleryV2Fragment,
    private val file: Ref.ObjectRef<File>
) {
    suspend operator fun invoke() {
        val bitmap: Bitmap? = try {
            val url = URL(imageUrl)
            BitmapFactory.decodeStream(url.openConnection().getInputStream())
        } catch (e: Exception) {
            // ShareImage runs this on Dispatchers.IO, so the toast is switched to the main thread.
            // The null bitmap then makes the save step clear the file reference.
            withContext(Dispatchers.Main) {
                ShowNoInternetToast(fragment).invoke()
            }
            null
        }

        launchWhenResumed(
            fragment,
            SaveBitmapAction(file, bitmap, fragment)
        )
    }
}
