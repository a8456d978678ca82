/*
 * Callback that saves a bitmap to a file via createFile and stores the file in the shared
 * reference. A null bitmap stores null, replacing any earlier file.
 */
package com.lordetix.zenvato.presentation.fragments.gallery.gallery2

import android.graphics.Bitmap
import com.lordetix.zenvato.data.createFile
import java.io.File
import kotlin.jvm.internal.Ref

private class SaveBitmapAction(
    private val file: Ref.ObjectRef<File>,
    private val bitmap: Bitmap?,
    private val fragment: GalleryV2Fragment,
) : () -> Unit {
    override fun invoke() {
        file.element = bitmap?.let { createFile(it, fragment.requireContext()) }
    }
}
