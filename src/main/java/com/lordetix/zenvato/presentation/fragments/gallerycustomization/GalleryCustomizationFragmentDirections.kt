/*
 * Builds argument-free navigation actions from the gallery customization screen to either the
 * congratulation screen or the select-character screen.
 */
package com.lordetix.zenvato.presentation.fragments.gallerycustomization

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.lordetix.zenvato.R

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class GalleryCustomizationFragmentDirections private constructor() {
  companion object {
    public fun actionGalleryCustomizationFragmentToCongratulationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_galleryCustomizationFragment_to_congratulationFragment)

    public
        fun actionGalleryCustomizationFragmentToSelectCharacterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_galleryCustomizationFragment_to_selectCharacterFragment)
  }
}
