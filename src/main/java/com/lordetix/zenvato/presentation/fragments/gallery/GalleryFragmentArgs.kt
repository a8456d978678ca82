/*
 * Carries the gallery screen's three navigation arguments and converts them to and from a Bundle
 * or a SavedStateHandle under the keys "character", "baseImageUrl" and "typePosition". The sender
 * calls toBundle or toSavedStateHandle, and the receiving screen rebuilds the object with the
 * matching fromBundle or fromSavedStateHandle, so key names must match on both sides. character
 * and baseImageUrl are required and must not be null. typePosition falls back to 0 when its key is
 * absent.
 */
package com.lordetix.zenvato.presentation.fragments.gallery

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import java.io.Serializable

data class GalleryFragmentArgs(
  public val character: NewGirlEntity,
  public val baseImageUrl: String,
  public val typePosition: Int = 0,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The entity is stored according to the interface its class implements, checked at run time
    // with Parcelable first, so a class implementing both interfaces is written as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(NewGirlEntity::class.java)) {
      result.putParcelable("character", this.character as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NewGirlEntity::class.java)) {
      result.putSerializable("character", this.character as Serializable)
    } else {
      // Reached only when the entity class implements neither interface, so every conversion fails
      // before anything is stored.
      throw UnsupportedOperationException(NewGirlEntity::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("baseImageUrl", this.baseImageUrl)
    // typePosition is always written, even when it equals the default 0.
    result.putInt("typePosition", this.typePosition)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(NewGirlEntity::class.java)) {
      // Uses the same Parcelable-first check as toBundle, so both paths store the entity in the
      // same form.
      result.set("character", this.character as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NewGirlEntity::class.java)) {
      result.set("character", this.character as Serializable)
    } else {
      throw UnsupportedOperationException(NewGirlEntity::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("baseImageUrl", this.baseImageUrl)
    result.set("typePosition", this.typePosition)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): GalleryFragmentArgs {
      // Sets the bundle's class loader to this class's loader so that the stored entity can be
      // unmarshalled when it is read.
      bundle.setClassLoader(GalleryFragmentArgs::class.java.classLoader)
      val __character : NewGirlEntity?
      if (bundle.containsKey("character")) {
        if (Parcelable::class.java.isAssignableFrom(NewGirlEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(NewGirlEntity::class.java)) {
          // The untyped get followed by a cast covers both the Parcelable and the Serializable
          // storage used by toBundle.
          __character = bundle.get("character") as NewGirlEntity?
        } else {
          throw UnsupportedOperationException(NewGirlEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key, so the
        // non-null property always holds.
        if (__character == null) {
          throw IllegalArgumentException("Argument \"character\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"character\" is missing and does not have an android:defaultValue")
      }
      val __baseImageUrl : String?
      if (bundle.containsKey("baseImageUrl")) {
        __baseImageUrl = bundle.getString("baseImageUrl")
        if (__baseImageUrl == null) {
          throw IllegalArgumentException("Argument \"baseImageUrl\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"baseImageUrl\" is missing and does not have an android:defaultValue")
      }
      val __typePosition : Int
      // A missing key gives 0, the same default the constructor uses, so an empty-but-valid bundle
      // yields typePosition 0.
      if (bundle.containsKey("typePosition")) {
        __typePosition = bundle.getInt("typePosition")
      } else {
        __typePosition = 0
      }
      return GalleryFragmentArgs(__character, __baseImageUrl, __typePosition)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GalleryFragmentArgs {
      // Follows the same order and rules as fromBundle: character first, then baseImageUrl, then
      // typePosition.
      val __character : NewGirlEntity?
      if (savedStateHandle.contains("character")) {
        if (Parcelable::class.java.isAssignableFrom(NewGirlEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(NewGirlEntity::class.java)) {
          __character = savedStateHandle["character"]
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
      val __baseImageUrl : String?
      if (savedStateHandle.contains("baseImageUrl")) {
        __baseImageUrl = savedStateHandle["baseImageUrl"]
        if (__baseImageUrl == null) {
          throw IllegalArgumentException("Argument \"baseImageUrl\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"baseImageUrl\" is missing and does not have an android:defaultValue")
      }
      // Unlike fromBundle, a typePosition key stored with a null value is an error here rather
      // than being read as 0.
      val __typePosition : Int?
      if (savedStateHandle.contains("typePosition")) {
        __typePosition = savedStateHandle["typePosition"]
        if (__typePosition == null) {
          throw IllegalArgumentException("Argument \"typePosition\" of type integer does not support null values")
        }
      } else {
        __typePosition = 0
      }
      // Reached only after both required values have passed their null checks.
      return GalleryFragmentArgs(__character, __baseImageUrl, __typePosition)
    }
  }
}
