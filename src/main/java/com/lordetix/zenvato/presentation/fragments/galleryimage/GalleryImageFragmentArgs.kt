/*
 * Holds the gallery image screen's arguments and converts them to and from a Bundle or a
 * SavedStateHandle. Both directions use the same two keys, so a round trip gives back an equal
 * object. imageUrl is required, while characterName falls back to its default when its key is
 * absent. A key that is present but holds null throws IllegalArgumentException in both readers.
 */
package com.lordetix.zenvato.presentation.fragments.galleryimage

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class GalleryImageFragmentArgs(
    val imageUrl: String,
    val characterName:String = "Emily"
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("imageUrl", this.imageUrl)
    result.putString("characterName", this.characterName)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("imageUrl", this.imageUrl)
    result.set("characterName", this.characterName)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): GalleryImageFragmentArgs {
      // The bundle's class loader is set to this class's loader before any value is read.
      bundle.classLoader = GalleryImageFragmentArgs::class.java.classLoader
      val __imageUrl : String?
      if (bundle.containsKey("imageUrl")) {
        __imageUrl = bundle.getString("imageUrl")
        if (__imageUrl == null) {
          throw IllegalArgumentException("Argument \"imageUrl\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"imageUrl\" is missing and does not have an android:defaultValue")
      }

      val __characterName : String?
      if (bundle.containsKey("characterName")) {
        __characterName  = bundle.getString("characterName")
        if (__characterName == null) {
          throw IllegalArgumentException("Argument \"characterName\" is marked as non-null but was passed a null value.")
        }
      } else {
        __characterName  = "Emily"
      }
      return GalleryImageFragmentArgs(__imageUrl, __characterName)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GalleryImageFragmentArgs {
      val __imageUrl : String?
      if (savedStateHandle.contains("imageUrl")) {
        __imageUrl = savedStateHandle["imageUrl"]
        if (__imageUrl == null) {
          throw IllegalArgumentException("Argument \"imageUrl\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"imageUrl\" is missing and does not have an android:defaultValue")
      }

      val __characterName : String?
      if (savedStateHandle.contains("characterName")) {
        __characterName  = savedStateHandle["characterName"]
        if (__characterName == null) {
          throw IllegalArgumentException("Argument \"characterName\" is marked as non-null but was passed a null value")
        }
      } else {
        __characterName  = "Emily"
      }
      return GalleryImageFragmentArgs(__imageUrl, __characterName)
    }
  }
}
