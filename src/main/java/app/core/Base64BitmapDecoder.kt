/*
 * Decodes a Base64 string into a Bitmap after closing the held reader. The result is null when the
 * decoded bytes are not an image BitmapFactory can read.
 */
package app.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.BufferedReader

class Base64BitmapDecoder(
    private val reader: BufferedReader,
    private val encoded: String
) {
    fun decode(): Bitmap? {
        reader.close()

        val bytes = Base64.decode(encoded, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
