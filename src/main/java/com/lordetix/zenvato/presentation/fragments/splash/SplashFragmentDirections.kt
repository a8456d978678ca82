/*
 * Navigation factory whose single method builds an argument-free action from the splash screen to
 * character selection, using a generated resource id.
 */
package com.lordetix.zenvato.presentation.fragments.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.lordetix.zenvato.R

class SplashFragmentDirections private constructor() {
  companion object {
    fun actionSplashFragmentToSelectCharacterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_selectCharacterFragment)
  }
}
