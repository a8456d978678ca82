/*
 * Carries the single required "character" argument for the gallery type selection screen and
 * converts it between a Bundle or SavedStateHandle and a typed object. toBundle and
 * toSavedStateHandle write the value under the key "character", and fromBundle and
 * fromSavedStateHandle read it back from that same key. Each path checks the declared class of
 * NewGirlEntity, prefers Parcelable over Serializable, and throws UnsupportedOperationException if
 * it is neither. Reading fails with IllegalArgumentException when the key is absent or holds null.
 */
package com.lordetix.zenvato.presentation.fragments.gallerytypeselection

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import java.io.Serializable

data class GalleryTypeSelectFragmentArgs(
  val character: NewGirlEntity
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The test is on NewGirlEntity's class, not on the instance, so every call takes the same
    // branch.
    if (Parcelable::class.java.isAssignableFrom(NewGirlEntity::class.java)) {
      result.putParcelable("character", this.character as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NewGirlEntity::class.java)) {
      result.putSerializable("character", this.character as Serializable)
    } else {
      throw UnsupportedOperationException(NewGirlEntity::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(NewGirlEntity::class.java)) {
      // Stored in the same form toBundle would use, so fromSavedStateHandle can read it back with
      // the same cast.
      result.set("character", this.character as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NewGirlEntity::class.java)) {
      result.set("character", this.character as Serializable)
    } else {
      throw UnsupportedOperationException(NewGirlEntity::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GalleryTypeSelectFragmentArgs {
      // Setting the class loader lets the bundle unmarshal the app's own NewGirlEntity class when
      // the value is read.
      bundle.setClassLoader(GalleryTypeSelectFragmentArgs::class.java.classLoader)
      val __character : NewGirlEntity?
      if (bundle.containsKey("character")) {
        if (Parcelable::class.java.isAssignableFrom(NewGirlEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(NewGirlEntity::class.java)) {
          // The read is untyped, so a value of some other type under "character" fails here with
          // ClassCastException rather than IllegalArgumentException.
          __character = bundle.get("character") as NewGirlEntity?
        } else {
          throw UnsupportedOperationException(NewGirlEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but maps to null is rejected here, with a message distinct from
        // the missing-key case below.
        if (__character == null) {
          throw IllegalArgumentException("Argument \"character\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"character\" is missing and does not have an android:defaultValue")
      }
      return GalleryTypeSelectFragmentArgs(__character)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GalleryTypeSelectFragmentArgs {
      val __character : NewGirlEntity?
      if (savedStateHandle.contains("character")) {
        if (Parcelable::class.java.isAssignableFrom(NewGirlEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(NewGirlEntity::class.java)) {
          // Reads the value untyped and casts it, matching what toSavedStateHandle wrote.
          __character = savedStateHandle.get<Any?>("character") as NewGirlEntity?
        } else {
          throw UnsupportedOperationException(NewGirlEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__character == null) {
          throw IllegalArgumentException("Argument \"character\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"character\" is missing and does not have an android:defaultValue")
      }
      return GalleryTypeSelectFragmentArgs(__character)
    }
  }
}
