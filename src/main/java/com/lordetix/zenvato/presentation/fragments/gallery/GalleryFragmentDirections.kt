/*
 * Builds the navigation from the gallery to a single-image screen. The returned private data class
 * pairs the action id with a Bundle that holds the image URL and a character name, which defaults
 * to a fixed name.
 */
package com.lordetix.zenvato.presentation.fragments.gallery

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lordetix.zenvato.R

class GalleryFragmentDirections private constructor() {
  private data class ActionGalleryFragmentToGalleryImageFragment(
    public val imageUrl: String,
    public val characterName: String = "Emily",
  ) : NavDirections {
    public override val actionId: Int = R.id.action_galleryFragment_to_galleryImageFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("imageUrl", this.imageUrl)
        result.putString("characterName", this.characterName)
        return result
      }
  }

  public companion object {
    public fun actionGalleryFragmentToGalleryImageFragment(imageUrl: String, characterName: String =
        "Emily"): NavDirections = ActionGalleryFragmentToGalleryImageFragment(imageUrl,
        characterName)
  }
}
