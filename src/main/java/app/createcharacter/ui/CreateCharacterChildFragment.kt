/*
 * Base class for the steps of character creation that run inside a NavHostFragment, which is
 * itself a child of CreateCharacter2Fragment. Each helper climbs to that parent, then changes
 * views in its binding: the cancel row, the action button, the image description, and the footer
 * toolbar. It also loads the new character's avatar into the shared icon view. Every helper
 * requires the fragment to be attached in exactly that hierarchy with the parent's binding set.
 * Otherwise a cast or a !! throws.
 */
package app.createcharacter.ui

import android.view.View

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import com.lordetix.zenvato.presentation.fragments.create_character_2.CreateCharacter2Fragment
import com.bumptech.glide.Glide

import app.navigation.checkAllCategory
import app.ui.binding.ShopHeaderBinding
import androidx.appcompat.widget.AppCompatButton
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import listeners.CardLayoutListener

import state.ScreenToolbarState

import toolbar.PaywallIdleState

abstract class CreateCharacterChildFragment : Fragment() {
    /**
     * Goes up two levels, first to the NavHostFragment and then to its parent. Either cast throws
     * ClassCastException if the hierarchy differs.
     */
    fun getCharacterFragment(): CreateCharacter2Fragment {
        return (parentFragment as NavHostFragment).parentFragment as CreateCharacter2Fragment
    }

    fun setCancelVisible(visible: Boolean) {
        getCharacterFragment().binding!!.contentRow.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setPrimaryClickListener(onClickListener: View.OnClickListener) {
        getCharacterFragment().binding!!.actionButton.setOnClickListener(onClickListener)
    }

    fun setPrimaryButtonText(@StringRes titleRes: Int) {
        (getCharacterFragment().binding!!.actionButton as AppCompatButton).setText(titleRes)
    }

    /**
     * Generated characters show imageUrl. All others show avatarUrl.
     */
    fun loadAvatarImage() {
        val fragment = getCharacterFragment()
        val avatarUrl = if (fragment.viewModel.newGirl.isGenerated) {
            fragment.viewModel.newGirl.imageUrl
        } else {
            fragment.viewModel.newGirl.avatarUrl
        }
        val request = Glide.with(fragment.binding!!.root.context)
            .load(avatarUrl)
        // Runs before the caching options are applied.
        checkAllCategory()
        // DiskCacheStrategy.ALL caches both the source and the transformed image. The same
        // drawable is used while loading and on failure.
        request
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
            .placeholder(com.lordetix.zenvato.R.drawable.def_pre_loaded_girl_ava)
            .error(com.lordetix.zenvato.R.drawable.def_pre_loaded_girl_ava)
            .into(fragment.binding!!.iconView as android.widget.ImageView)

        // Each call adds another global layout listener to the card, so repeated calls stack
        // listeners.
        val vto = fragment.binding!!.card!!.viewTreeObserver
        vto.addOnGlobalLayoutListener(CardLayoutListener(4, fragment))
    }

    /**
     * The arrow, the title and the badge always share one visibility.
     */
    fun setImageDescVisible(visible: Boolean) {
        val fragment = getCharacterFragment()
        fragment.binding!!.arrowView.visibility = if (visible) View.VISIBLE else View.GONE
        fragment.binding!!.titleText.visibility = if (visible) View.VISIBLE else View.GONE
        fragment.binding!!.badgeView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Makes the footer visible before filling it. Throws ClassCastException unless toolbarState is
     * a ScreenToolbarState.
     */
    fun applyToolbarState(toolbarState: PaywallIdleState) {
        val fragment = getCharacterFragment()
        (fragment.binding!!.footerSection as ShopHeaderBinding).getView().visibility = View.VISIBLE
        val state = toolbarState as ScreenToolbarState
        val context = fragment.requireContext()
        ((fragment.binding!!.footerSection as ShopHeaderBinding).title as android.widget.TextView).setText(state.title.asString(context))
        // The back button and the line are mutually exclusive. With showBack true, the back button
        // is visible and the line is GONE; with false, the reverse.
        val backVisible = state.showBack
        (fragment.binding!!.footerSection as ShopHeaderBinding).btnBack.visibility = if (backVisible) View.VISIBLE else View.GONE
        (fragment.binding!!.footerSection as ShopHeaderBinding).line.visibility = if (!backVisible) View.VISIBLE else View.GONE
    }
}
