/*
 * Animator update listener that copies each frame's animated value, as text, into the balance view
 * of one of several screens. The id picks the fragment class to cast to and the binding path to
 * its balance.
 */
package app.listeners

import android.animation.ValueAnimator
import app.ui.binding.BalanceBinding
import app.ui.binding.ShopHeaderBinding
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
        // Read from the stored animator; for example, an Int value of 120 shows as "120".
        val text = animator.animatedValue.toString()
        when (id) {
            1 -> Unit // This version's chat screen shows no coin balance (FragmentChatBinding has none).
            // The cast fails if the fragment is not of the class this id expects.
            2 -> (((fragment as CreateCharacterFragment).binding.toolbar as ShopHeaderBinding).shopButton as BalanceBinding).balance.setText(text)
            // The binding!! throws if the fragment's binding is null at the time of a frame.
            3 -> (((fragment as CreateCharacter2Fragment).binding!!.footerSection as ShopHeaderBinding).shopButton as BalanceBinding).balance.setText(text)
            4 -> (fragment as CharacterGalleryFragment).binding.toolbar.shopButton.balance.setText(text)
            5 -> (fragment as GalleryImageFragment).binding.toolbar.shopButton.balance.setText(text)
            // Ids 6, 7 and any other unlisted id fall through to the IxneVikFragment branch.
            8 -> (fragment as MainFragment).binding!!.toolbar.coinsLayout.balance.setText(text)
            else -> (fragment as IxneVikFragment).binding.listHolder.shopButton.balance.setText(text)
        }
    }
}
