/*
 * Holds the character and two flags handed to the chat screen.
 */
package app.chat

import com.lordetix.zenvato.domain.entities.NewGirlEntity

data class ChatFragmentArgs(
    val character: NewGirlEntity,
    val showOpen: Boolean,
    val isWentFromNotification:Boolean
)
