/*
 * Builds the navigation request from the character overview screen to the gallery, carrying the
 * chosen NewGirlEntity under the key character. The companion function wraps the entity in a
 * private NavDirections whose arguments Bundle is built anew on every read. The argument type
 * check therefore runs at that point, not when the direction is created.
 */
package com.lordetix.zenvato.presentation.fragments.characteroverview

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.lordetix.zenvato.R
import com.lordetix.zenvato.domain.entities.NewGirlEntity

import java.io.Serializable

class CharacterOverviewFragmentDirections private constructor() {
  private data class ActionCharacterOverviewFragmentToGalleryFragment(
    val character: NewGirlEntity,
  ) : NavDirections {
    override val actionId: Int = R.id.action_characterOverviewFragment_to_galleryFragment

    /**
     * Throws UnsupportedOperationException on read if NewGirlEntity implements neither Parcelable
     * nor Serializable.
     */
    override val arguments: Bundle
      get() {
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
  }

  companion object {
    fun actionCharacterOverviewFragmentToGalleryFragment(character: NewGirlEntity): NavDirections =
        ActionCharacterOverviewFragmentToGalleryFragment(character)
  }
}
