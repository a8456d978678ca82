/*
 * Carries the gallery screen's three navigation arguments and converts them to and from a Bundle
 * or a SavedStateHandle under the keys "character", "baseImageUrl" and "typePosition". toBundle
 * pairs with fromBundle, and toSavedStateHandle pairs with fromSavedStateHandle. Writers and
 * readers share the same literal keys, so renaming a key on one side breaks the other. The entity
 * is stored as Parcelable if its class implements it, else as Serializable, else an
 * UnsupportedOperationException is thrown. Readers reject a missing or null character or
 * baseImageUrl with IllegalArgumentException, while typePosition falls back to 0.
 */
package com.lordetix.zenvato.presentation.fragments.gallery.gallery2

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import java.io.Serializable

data class GalleryV2FragmentArgs(
  public val character: NewGirlEntity,
  public val baseImageUrl: String,
  public val typePosition: Int = 0,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The check tests the class, not the instance, so every call takes the same branch, and
    // Parcelable wins when the entity implements both interfaces.
    if (Parcelable::class.java.isAssignableFrom(NewGirlEntity::class.java)) {
      result.putParcelable("character", this.character as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NewGirlEntity::class.java)) {
      result.putSerializable("character", this.character as Serializable)
    } else {
      throw UnsupportedOperationException(NewGirlEntity::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("baseImageUrl", this.baseImageUrl)
    // typePosition is always written, so fromBundle never uses its default for a bundle made by
    // this method.
    result.putInt("typePosition", this.typePosition)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(NewGirlEntity::class.java)) {
      // SavedStateHandle.set accepts only types a Bundle can hold, which is why the same
      // Parcelable or Serializable cast is applied here.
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
    public fun fromBundle(bundle: Bundle): GalleryV2FragmentArgs {
      // Setting the class loader lets the bundle unparcel the entity with this app's classes
      // rather than the framework's.
      bundle.classLoader = GalleryV2FragmentArgs::class.java.classLoader
      val __character : NewGirlEntity?
      if (bundle.containsKey("character")) {
        if (Parcelable::class.java.isAssignableFrom(NewGirlEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(NewGirlEntity::class.java)) {
          // The value is read untyped and cast, so a value of another type under this key throws
          // ClassCastException instead of reaching the null check below.
          __character = bundle.get("character") as NewGirlEntity?
        } else {
          throw UnsupportedOperationException(NewGirlEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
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
      if (bundle.containsKey("typePosition")) {
        // getInt returns 0 when the stored value is not an Int, so a wrong type here is silently
        // read as 0.
        __typePosition = bundle.getInt("typePosition")
      } else {
        // For example, a bundle holding only character and baseImageUrl yields typePosition 0, the
        // same as the constructor default.
        __typePosition = 0
      }
      return GalleryV2FragmentArgs(__character, __baseImageUrl, __typePosition)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GalleryV2FragmentArgs {
      val __character : NewGirlEntity?
      if (savedStateHandle.contains("character")) {
        if (Parcelable::class.java.isAssignableFrom(NewGirlEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(NewGirlEntity::class.java)) {
          __character = savedStateHandle.get<NewGirlEntity?>("character")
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
      val __typePosition : Int?
      if (savedStateHandle.contains("typePosition")) {
        // Unlike the Bundle path, a null stored under this key is rejected rather than read as 0.
        __typePosition = savedStateHandle["typePosition"]
        if (__typePosition == null) {
          throw IllegalArgumentException("Argument \"typePosition\" of type integer does not support null values")
        }
      } else {
        __typePosition = 0
      }
      return GalleryV2FragmentArgs(__character, __baseImageUrl, __typePosition)
    }
  }
}
