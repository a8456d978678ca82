package app.listeners

import android.animation.ValueAnimator
import com.lordetix.zenvato.presentation.fragments.chat.ChatFragment
import com.lordetix.zenvato.presentation.fragments.create_character.CreateCharacterFragment
import com.lordetix.zenvato.presentation.fragments.create_character_2.CreateCharacter2Fragment
import com.lordetix.zenvato.presentation.fragments.gallery.CharacterGalleryFragment
import com.lordetix.zenvato.presentation.fragments.gallery.galleryimage.GalleryImageFragment
import com.lordetix.zenvato.presentation.fragments.main.MainFragment
import com.lordetix.zenvato.presentation.fragments.start_screens.completed_start.IxneVikFragment

/**
 * Shows each frame of a coin animation in the balance view of the fragment that CoinsAnimator
 * started it for; id names the screen as CoinsAnimator passes it.
 */
class CoinsUpdateListener(
    val fragment: Any,
    val id: Int,
    val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val text = animator.animatedValue.toString()
        when (id) {
            1 -> (fragment as ChatFragment).binding!!.bindingSection.balance.setText(text)
            2 -> (fragment as CreateCharacterFragment).binding!!.shopHeader.shopButton.balance.setText(text)
            3 -> (fragment as CreateCharacter2Fragment).binding!!.footerSection.shopButton.balance.setText(text)
            4 -> (fragment as CharacterGalleryFragment).binding!!.toolbarHolder.shopButton.balance.setText(text)
            5 -> (fragment as GalleryImageFragment).binding.toolbar.shopButton.balance.setText(text)
            8 -> (fragment as MainFragment).binding!!.toolbar.coinsLayout.balance.setText(text)
            else -> (fragment as IxneVikFragment).binding.listHolder.shopButton.balance.setText(text)
        }
    }
}
