/*
 * Builds paths under the app's private files directory.
 */
package datasource

import android.content.Context
import java.io.File

/** A character's pictures kept in the app's files, by character id: "girls/7.webp" and its avatar. */
class GirlImageStorage(private val context: Context) {

    /**
     * For id 7 this gives <filesDir>/girls/avatar_7.webp; the file need not exist.
     */
    fun avatarPath(id: Int): String = File(context.filesDir, "girls/avatar_$id.webp").path

    fun imagePath(id: Int): String = File(context.filesDir, "girls/$id.webp").path

    /**
     * Returns false when nothing was deleted, for example when the file is missing.
     */
    fun deleteFile(path: String): Boolean = File(path).delete()
}
