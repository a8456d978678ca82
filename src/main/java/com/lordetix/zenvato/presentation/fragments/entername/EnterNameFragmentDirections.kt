/*
 * Supplies the two navigation actions that leave the name-entry screen. Each one builds an
 * argument-free direction that carries only the action's resource id for the navigation
 * controller.
 */
package com.lordetix.zenvato.presentation.fragments.entername

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.lordetix.zenvato.R

class EnterNameFragmentDirections private constructor() {
  companion object {
    public fun actionEnterNameFragmentToRelationshipFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_enterNameFragment_to_relationshipFragment)

    public fun actionEnterNameFragmentToSelectCharacterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_enterNameFragment_to_selectCharacterFragment)
  }
}
