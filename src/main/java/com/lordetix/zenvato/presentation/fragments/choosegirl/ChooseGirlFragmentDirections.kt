/*
 * Gives the choose-girl screen one factory for its argument-less action to the enter-name screen;
 * the private constructor leaves the companion as the only way in.
 */
package com.lordetix.zenvato.presentation.fragments.choosegirl

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lordetix.zenvato.R

class ChooseGirlFragmentDirections private constructor() {
  companion object {
    fun actionChooseGirlFragmentToEnterNameFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_chooseGirlFragment_to_enterNameFragment)
  }
}
