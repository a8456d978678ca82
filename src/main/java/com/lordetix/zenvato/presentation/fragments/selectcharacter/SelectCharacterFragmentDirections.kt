/*
 * Builds the navigation directions for leaving the character-selection screen: one carries a
 * NewGirlEntity to the character overview, and the other is an argument-free action to the
 * choose-girl screen. Callers get instances only through the companion functions. The private data
 * class turns its character into a Bundle under the "character" key whenever the navigation
 * component reads its arguments.
 */
package com.lordetix.zenvato.presentation.fragments.selectcharacter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lordetix.zenvato.R
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import java.io.Serializable

class SelectCharacterFragmentDirections private constructor() {
  private data class ActionSelectCharacterFragmentToCharacterOverviewFragment(
    public val character: NewGirlEntity
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_selectCharacterFragment_to_characterOverviewFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type implementing both is stored as a
        // Parcelable. If it implements neither, the exception is thrown when arguments are read,
        // not when the directions object is built.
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

  public companion object {
    public fun actionSelectCharacterFragmentToCharacterOverviewFragment(character: NewGirlEntity):
        NavDirections = ActionSelectCharacterFragmentToCharacterOverviewFragment(character)

    /**
     * No Bundle is needed here, so the generic action-only directions object is enough.
     */
    public fun actionSelectCharacterFragmentToChooseGirlFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selectCharacterFragment_to_chooseGirlFragment)
  }
}
