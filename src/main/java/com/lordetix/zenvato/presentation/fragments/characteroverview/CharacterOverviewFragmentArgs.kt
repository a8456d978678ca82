/*
 * Carries the single required argument of the character overview screen, a NewGirlEntity stored
 * under the key character, to and from a Bundle or a SavedStateHandle. Every path checks at run
 * time whether NewGirlEntity implements Parcelable, then Serializable, and throws
 * UnsupportedOperationException if it implements neither. Writing and reading use the same key,
 * which lets a value written by toBundle be read back by fromBundle.
 */
package com.lordetix.zenvato.presentation.fragments.characteroverview

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.lordetix.zenvato.domain.entities.NewGirlEntity

import java.io.Serializable

data class CharacterOverviewFragmentArgs(
  val character: NewGirlEntity,
) : NavArgs {
  /**
   * Parcelable is tried before Serializable, so a type implementing both is written as a
   * Parcelable.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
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
    fun fromBundle(bundle: Bundle): CharacterOverviewFragmentArgs {
      // Giving the Bundle the app's class loader lets it find NewGirlEntity when it unmarshals the
      // stored value.
      bundle.classLoader = CharacterOverviewFragmentArgs::class.java.classLoader
      val __character : NewGirlEntity?
      if (bundle.containsKey("character")) {
        if (Parcelable::class.java.isAssignableFrom(NewGirlEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(NewGirlEntity::class.java)) {
          // The nullable cast lets a null through to the check below, which turns it into
          // IllegalArgumentException; a value of another type fails here with ClassCastException.
          __character = bundle.get("character") as NewGirlEntity?
        } else {
          throw UnsupportedOperationException(NewGirlEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__character == null) {
          throw IllegalArgumentException("Argument \"character\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing key is an error because the argument has no default value.
        throw IllegalArgumentException("Required argument \"character\" is missing and does not have an android:defaultValue")
      }
      return CharacterOverviewFragmentArgs(__character)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CharacterOverviewFragmentArgs {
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
      return CharacterOverviewFragmentArgs(__character)
    }
  }
}
