/*
 * Creates the NavDirections for three actions out of the congratulation screen: one without
 * arguments, one to the gallery and one to the chat. The gallery and chat actions carry a
 * NewGirlEntity under the key "character", and the chat action also carries two flags. The outer
 * constructor and both action classes are private, so the companion factories are the only entry
 * point. Each Bundle is built when arguments is read. A runtime check on NewGirlEntity picks
 * putParcelable or putSerializable, and an exception is thrown if it implements neither.
 */
package com.lordetix.zenvato.presentation.fragments.congratulation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lordetix.zenvato.R
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import java.io.Serializable

class CongratulationFragmentDirections private constructor() {
  /**
   * Being a data class gives two instances with an equal character value equality.
   */
  private data class ActionCongratulationFragmentToGalleryFragment(
    val character: NewGirlEntity,
  ) : NavDirections {
    override val actionId: Int = R.id.action_congratulationFragment_to_galleryFragment

    /**
     * The cast is only reached after isAssignableFrom has confirmed the entity class supports it.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read of arguments.
        val result = Bundle()
        // Parcelable is tested first, so an entity implementing both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(NewGirlEntity::class.java)) {
          result.putParcelable("character", this.character as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NewGirlEntity::class.java)) {
          result.putSerializable("character", this.character as Serializable)
        } else {
          // This is thrown when arguments is read, not when the directions object is created.
          throw UnsupportedOperationException(NewGirlEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionCongratulationFragmentToChatFragment(
    val character: NewGirlEntity,
    val showOpen: Boolean = false,
    val isWentFromNotification: Boolean = false,
  ) : NavDirections {
    override val actionId: Int = R.id.action_congratulationFragment_to_chatFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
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
        // Both flags are always written, so the chat destination finds both keys, with false when
        // the caller left them at their defaults.
        result.putBoolean("showOpen", this.showOpen)
        result.putBoolean("isWentFromNotification", this.isWentFromNotification)
        return result
      }
  }

  companion object {
    fun actionCongratulationFragmentToSelectCharacterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_congratulationFragment_to_selectCharacterFragment)

    fun actionCongratulationFragmentToGalleryFragment(character: NewGirlEntity): NavDirections =
        ActionCongratulationFragmentToGalleryFragment(character)

    /**
     * The defaults here match the data class, so omitted flags are passed as false.
     */
    fun actionCongratulationFragmentToChatFragment(
      character: NewGirlEntity,
      showOpen: Boolean = false,
      isWentFromNotification: Boolean = false,
    ): NavDirections = ActionCongratulationFragmentToChatFragment(character, showOpen,
        isWentFromNotification)
  }
}
