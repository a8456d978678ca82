/*
 * Builds the navigation action from the gallery screen to the single-image screen. It packs
 * imageUrl and characterName into a Bundle and pairs it with the action id from R. The companion
 * factory is the only way to obtain the action, and it returns it as NavDirections.
 */
package com.lordetix.zenvato.presentation.fragments.gallery.gallery2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lordetix.zenvato.R

class GalleryV2FragmentDirections private constructor() {
  private data class ActionGalleryV2FragmentToGalleryImageFragment(
    public val imageUrl: String,
    public val characterName: String = "Emily",
  ) : NavDirections {
    public override val actionId: Int = R.id.action_galleryV2Fragment_to_galleryImageFragment

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, so changes made to a returned bundle are not kept.
        val result = Bundle()
        result.putString("imageUrl", this.imageUrl)
        result.putString("characterName", this.characterName)
        return result
      }
  }

  public companion object {
    public fun actionGalleryV2FragmentToGalleryImageFragment(imageUrl: String, characterName:
        String = "Emily"): NavDirections =
        ActionGalleryV2FragmentToGalleryImageFragment(imageUrl, characterName)
  }
}
