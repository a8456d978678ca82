/*
 * Writes a bitmap as a full-quality JPEG into the app's external Pictures directory under a random
 * name and returns that file. Compression runs on the caller's thread into memory, and only the
 * disk write moves to the IO dispatcher. A failure while creating the file is posted to the main
 * thread as an ErrorRunnable, and the write is still attempted afterwards.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import androidx.core.content.ContextCompat
import app.utils.ErrorRunnable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

class BitmapSaver(private val context: Context) {
    private val _messages = mutableMapOf<UUID, String>()

    suspend fun saveBitmap(bitmap: Bitmap): File {
        // The name is the first 15 characters of a random UUID string: 8 hex digits, a dash, 4 hex
        // digits, a dash and one more hex digit, followed by ".jpg".
        val file = File(
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            "${UUID.randomUUID().toString().take(15)}.jpg"
        )
        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (e: IOException) {
                postError(e.message)
            } catch (e: SecurityException) {
                postError(e.message)
            }
        }
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        withContext(Dispatchers.IO) {
            // use closes the file stream even if writeTo throws.
            FileOutputStream(file).use { stream.writeTo(it) }
        }
        return file
    }

    private fun postError(msg: String?) {
        // A null exception message means no notice is shown at all.
        if (msg == null) return
        try {
            ContextCompat.getMainExecutor(context).execute(ErrorRunnable(msg))
        } catch (e: Exception) {
            // The error notice is best-effort only.
        }
    }
}
