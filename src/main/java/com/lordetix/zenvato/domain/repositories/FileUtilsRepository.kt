/*
 * Declares file helpers that copy URIs or bitmaps into cache files and expose them as content
 * URIs. It also saves files to pictures and reads, checks, crops or deletes them by path.
 */
package com.lordetix.zenvato.domain.repositories

import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.IOException

interface FileUtilsRepository {
    @Throws(IOException::class)
    suspend fun saveToPicturesDirectory(cachedFile: File): Result<Uri>

    @Throws(IOException::class)
    suspend fun saveToCache(contentUri: Uri): File

    fun getContentUri(file: File): Uri
    fun createEmptyFileInCacheDir(): File

    suspend fun saveToCache(bitmap: Bitmap): File

    /**
     * May return null; maxWidth and maxHeight bound the image's size.
     */
    @Throws(IOException::class)
    suspend fun imageToByteArray(filePath: String, maxWidth: Int, maxHeight: Int): ByteArray?
    suspend fun removeFromCache(filePaths: List<String>)

    suspend fun exists(filePath: String): Boolean

    suspend fun cropBitmapToSquare(bitmap: Bitmap): Bitmap
}
