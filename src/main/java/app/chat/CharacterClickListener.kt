/*
 * Click listener that opens the gallery for one character from a ChatFragment. Both branches of
 * the type switch make the same navigateToGallery call, so every type value behaves alike.
 */
package app.chat

import android.view.View
import app.navigation.navigateToGallery
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.fragments.chat.ChatFragment

class CharacterClickListener(
    private val fragment: ChatFragment,
    private val character: NewGirlEntity,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                fragment.navigateToGallery(character)
            }

            else -> {
                fragment.navigateToGallery(character)
            }
        }
    }
}
