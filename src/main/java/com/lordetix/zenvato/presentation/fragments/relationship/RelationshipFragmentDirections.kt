/*
 * Builds navigation actions without arguments from the relationship screen to character
 * customization and to character selection. Each one wraps its R action id in an
 * ActionOnlyNavDirections, and the private constructor leaves the companion functions as the only
 * way in.
 */
package com.lordetix.zenvato.presentation.fragments.relationship

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lordetix.zenvato.R

class RelationshipFragmentDirections private constructor() {
  companion object {
    public fun actionRelationshipFragmentToCharacterCustomizationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_relationshipFragment_to_characterCustomizationFragment)

    public fun actionRelationshipFragmentToSelectCharacterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_relationshipFragment_to_selectCharacterFragment)
  }
}
