/*
 * Builds the navigation action from the chat screen to the gallery screen, with the chosen
 * NewGirlEntity as its only argument. Callers use the companion factory, which returns a
 * NavDirections whose action ID and argument Bundle the Navigation library reads when navigating.
 */
package com.lordetix.zenvato.presentation.fragments.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lordetix.zenvato.R
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import java.io.Serializable

/**
 * The private constructor leaves the companion factory as the only entry point.
 */
class ChatFragmentDirections private constructor() {
    private data class ActionChatFragmentToGalleryFragment(
        val character: NewGirlEntity
    ) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            // Stored under the key character with the same Parcelable-first check as
            // ChatFragmentArgs.
            if (Parcelable::class.java.isAssignableFrom(NewGirlEntity::class.java)) {
                result.putParcelable("character", this.character as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(NewGirlEntity::class.java)) {
                result.putSerializable("character", this.character as Serializable)
            } else {
                throw UnsupportedOperationException(NewGirlEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

        override fun getActionId(): Int {
            return R.id.action_chatFragment_to_galleryFragment
        }
    }

    companion object {
        fun actionChatFragmentToGalleryFragment(character: NewGirlEntity): NavDirections {
            return ChatFragmentDirections.ActionChatFragmentToGalleryFragment(character)
        }
    }
}
