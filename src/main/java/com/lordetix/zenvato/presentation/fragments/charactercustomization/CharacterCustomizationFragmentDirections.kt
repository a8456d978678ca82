/*
 * Provides the navigation actions that lead from the character customization screen to gallery
 * customization, character selection and congratulation. The private constructor leaves the
 * companion functions as the only entry point, and each returns an ActionOnlyNavDirections holding
 * just the action id with no arguments.
 */
package com.lordetix.zenvato.presentation.fragments.charactercustomization

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.lordetix.zenvato.R

class CharacterCustomizationFragmentDirections private constructor() {
  companion object {
    fun actionCharacterCustomizationFragmentToGalleryCustomizationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_characterCustomizationFragment_to_galleryCustomizationFragment)

    fun actionCharacterCustomizationFragmentToSelectCharacterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_characterCustomizationFragment_to_selectCharacterFragment)

    fun actionCharacterCustomizationFragmentToCongratulationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_characterCustomizationFragment_to_congratulationFragment)
  }
}
