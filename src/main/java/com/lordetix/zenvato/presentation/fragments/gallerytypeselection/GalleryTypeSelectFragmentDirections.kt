/*
 * Builds navigation actions that lead from the gallery type selection screen to one of two gallery
 * screens, each carrying the same three arguments. Callers use the companion factory functions,
 * which hide the private action classes behind NavDirections. Navigation then reads actionId to
 * choose the destination and arguments to get the Bundle. Both actions store "character" as
 * Parcelable or Serializable depending on NewGirlEntity's class, "baseImageUrl" as a string, and
 * "typePosition" as an int that defaults to 0.
 */
package com.lordetix.zenvato.presentation.fragments.gallerytypeselection

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lordetix.zenvato.R
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import java.io.Serializable

/**
 * The private constructor leaves the companion functions as the only way in, so this class itself
 * is never instantiated.
 */
class GalleryTypeSelectFragmentDirections private constructor() {
  private data class ActionGalleryTypeSelectFragmentToGalleryFragment(
    val character: NewGirlEntity,
    val baseImageUrl: String,
    val typePosition: Int = 0
  ) : NavDirections {
    /**
     * Only this id differs from the V2 action, so both destinations must read the same three
     * argument keys.
     */
    override val actionId: Int = R.id.action_galleryTypeSelectFragment_to_galleryFragment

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
        result.putString("baseImageUrl", this.baseImageUrl)
        // typePosition is always written, even when left at 0, so the receiving screen never finds
        // it missing.
        result.putInt("typePosition", this.typePosition)
        return result
      }
  }

  private data class ActionGalleryTypeSelectFragmentToGalleryV2Fragment(
    val character: NewGirlEntity,
    val baseImageUrl: String,
    val typePosition: Int = 0
  ) : NavDirections {
    /**
     * Selects the V2 gallery destination.
     */
    override val actionId: Int = R.id.action_galleryTypeSelectFragment_to_galleryV2Fragment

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
        result.putString("baseImageUrl", this.baseImageUrl)
        result.putInt("typePosition", this.typePosition)
        return result
      }
  }

  companion object {
    /**
     * typePosition may be omitted, in which case the gallery opens at position 0.
     */
    fun actionGalleryTypeSelectFragmentToGalleryFragment(
      character: NewGirlEntity,
      baseImageUrl: String,
      typePosition: Int = 0
    ): NavDirections = ActionGalleryTypeSelectFragmentToGalleryFragment(character, baseImageUrl,
        typePosition)

    fun actionGalleryTypeSelectFragmentToGalleryV2Fragment(
      character: NewGirlEntity,
      baseImageUrl: String,
      typePosition: Int = 0
    ): NavDirections = ActionGalleryTypeSelectFragmentToGalleryV2Fragment(character, baseImageUrl,
        typePosition)
  }
}
