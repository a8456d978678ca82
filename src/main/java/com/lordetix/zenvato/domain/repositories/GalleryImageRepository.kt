/*
 * Builds an Intent to share an image file, using the given Activity.
 */
package com.lordetix.zenvato.domain.repositories

import android.app.Activity
import android.content.Intent
import java.io.File

interface GalleryImageRepository {
    fun shareImageFile(imageFile: File, activity: Activity): Intent }
