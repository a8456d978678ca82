/*
 * Handles the app's image files: decoding from a Uri, caching as JPEG in app storage, copying into
 * the shared gallery, resizing or cropping, and deleting. Cached files are made by
 * createEmptyFileInCacheDir and filled by saveToCache, and their paths are what
 * saveToPicturesDirectory, imageToByteArray, exists and removeFromCache later take. All writes use
 * JPEG at quality 100. One instance remembers which cached paths it has already put in the
 * gallery, so repeat saves return the same Uri without inserting again.
 */
package com.lordetix.zenvato.data.repositoriesimpl

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.lordetix.zenvato.domain.repositories.FileUtilsRepository
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileUtilsRepositoryImpl @Inject constructor(
    private val context: Context,
) : FileUtilsRepository {

    // Cached file path -> gallery Uri it was already saved to
    private val cachedToGalleryUri = mutableMapOf<String, Uri>()

    /**
     * API 28 and later decode through ImageDecoder, older ones through the MediaStore helper.
     * Decoding errors are not caught here, so they reach the caller.
     */
    private fun getImageFromUri(uri: Uri): Bitmap {
        return if (Build.VERSION.SDK_INT >= 28) {
            val source = ImageDecoder.createSource(context.contentResolver, uri)
            ImageDecoder.decodeBitmap(source)
        } else {
            MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
        }
    }

    private fun getRandomFilePrefix(): String {
        // Keeps the first 15 characters of a random UUID, which are hex digits plus its first two
        // hyphens, so names are short but still very unlikely to clash.
        return UUID.randomUUID().toString().take(15)
    }

    // Shrinks the bitmap, keeping its aspect ratio, to fit the requested bounds
    private fun getScaledBitmap(b: Bitmap, reqWidth: Int, reqHeight: Int): Bitmap {
        val bWidth = b.width
        val bHeight = b.height
        var nWidth: Int
        var nHeight: Int
        if (bWidth > reqWidth) {
            // The height follows the width's ratio. For example, 1000x800 with reqWidth 300 gives
            // 300x240. The requested bounds must be positive whenever the image exceeds them, or
            // the division throws.
            val factor = bWidth / reqWidth
            if (factor > 0) {
                nWidth = reqWidth
                nHeight = bHeight * reqWidth / bWidth
            } else {
                nWidth = bWidth
                nHeight = bHeight
            }
        } else {
            nWidth = bWidth
            nHeight = bHeight
        }
        return if (nHeight > reqHeight) {
            // The width follows the height's ratio. For 1000x2000 with bounds 300x300, this gives
            // 150x300.
            val factor = bHeight / reqHeight
            if (factor > 0) {
                nHeight = reqHeight
                nWidth = bWidth * reqHeight / bHeight
            }
            Bitmap.createScaledBitmap(b, nWidth, nHeight, true)
        } else {
            Bitmap.createScaledBitmap(b, nWidth, nHeight, true)
        }
    }

    /**
     * The authority string must match a FileProvider declared for the app, and the file must lie
     * under one of that provider's configured paths, or the call throws.
     */
    override fun getContentUri(file: File): Uri {
        return FileProvider.getUriForFile(
            context, "com.lordetix.zenvato.provider", file
        )
    }

    override fun createEmptyFileInCacheDir(): File {
        // The file goes in the app's external Pictures folder, not the cache folder.
        val file =
            File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), getRandomFilePrefix() + ".jpg")
        if (!file.exists()) {
            // Creation errors only raise a toast, so the File is returned whether or not it now
            // exists on disk.
            try {
                file.createNewFile()
            } catch (ex: IOException) {
                tryToShowErrorToast(ex.message)
            } catch (ex: SecurityException) {
                tryToShowErrorToast(ex.message)
            }
        }
        return file
    }

    override suspend fun saveToCache(bitmap: Bitmap): File {
        val photoFile = createEmptyFileInCacheDir()
        val byteArrOS = ByteArrayOutputStream()
        // Compression runs on the caller's dispatcher, and only the disk write below moves to the
        // IO dispatcher.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrOS)
        withContext(Dispatchers.IO) {
            val fos = FileOutputStream(photoFile)
            fos.write(byteArrOS.toByteArray())
            fos.flush()
            fos.close()
        }
        return photoFile
    }

    override suspend fun saveToCache(contentUri: Uri): File {
        return saveToCache(getImageFromUri(contentUri))
    }

    override suspend fun saveToPicturesDirectory(cachedFile: File): Result<Uri> {
        if (!cachedFile.exists()) {
            return Result.failure(IOException("Cached file does not exists"))
        }
        // A second save of the same cached path returns the Uri from the first save and does not
        // add another gallery entry.
        cachedToGalleryUri[cachedFile.absolutePath]?.let {
            return Result.success(it)
        }
        val fileName = cachedFile.name
        val contentResolver = context.contentResolver
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis())
            put(
                MediaStore.Images.ImageColumns.DATA,
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName).absolutePath
            )
        }
        // Decoding happens before the insert, so an unreadable file fails before any MediaStore
        // row is created.
        val bitmap = getImageFromUri(Uri.fromFile(cachedFile))
        val uri =
            try {
                contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
                ) ?: return Result.failure(
                    IOException("Uri is null after resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)")
                )
            } catch (ex: Exception) {
                return Result.failure(IOException(ex))
            }
        try {
            contentResolver.openOutputStream(uri).use {
                if (it == null) return Result.failure(
                    IOException("Output Stream is Null after resolver.openOutputStream(uri)")
                )
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)) return Result.failure(
                    IOException("bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) returned false")
                )
            }

            cachedToGalleryUri[cachedFile.absolutePath] = uri
            return Result.success(uri)
        } catch (ex: Exception) {
            // Removes the row inserted above, so a failed write leaves no empty gallery entry
            // behind.
            contentResolver.delete(uri, null, null)
            return Result.failure(IOException(ex))
        }
    }

    override suspend fun removeFromCache(filePaths: List<String>) {
        // Each path is tried on its own, and a path that is missing or cannot be deleted is
        // skipped without a report.
        filePaths.onEach {
            try {
                File(it).delete()
            } catch (_: Exception) {
            }
        }
    }

    override suspend fun cropBitmapToSquare(b: Bitmap): Bitmap {
        val minSide = minOf(b.width, b.height)
        // Keeps the top-left square. For example, 400x300 gives 300x300 starting at (0,0), and the
        // rightmost 100 columns are dropped.
        return Bitmap.createBitmap(b, 0, 0, minSide, minSide)
    }

    override suspend fun imageToByteArray(filePath: String, maxWidth: Int, maxHeight: Int): ByteArray {
        // The file is decoded at full size first, and only then shrunk to fit maxWidth by
        // maxHeight.
        val image = getImageFromUri(Uri.fromFile(File(filePath)))
        val resized = getScaledBitmap(image, maxWidth, maxHeight)
        val byteArr = ByteArrayOutputStream()
        resized.compress(
            Bitmap.CompressFormat.JPEG, 100, byteArr
        )
        return byteArr.toByteArray()
    }

    override suspend fun exists(filePath: String): Boolean {
        return File(filePath).exists()
    }

    private fun tryToShowErrorToast(msg: String?) {
        if (msg != null) {
            try {
                // The toast is posted to the main thread, so this can be called from any thread.
                // Errors from posting it are ignored, and a null message shows nothing.
                ContextCompat.getMainExecutor(context).execute {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                }
            } catch (_: Exception) {
            }
        }
    }
}
