/*
 * Handles a click for one of two screens chosen by kind. Kind 0 treats the fragment as the gallery
 * customization screen and opens the name screen for subscribers or the paywall for everyone else.
 * Any other kind treats it as the avatar chooser and selects itemId.
 */
package gallery2

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.lordetix.zenvato.presentation.fragments.create_character.gallerycustomization.GalleryCustomizationFragment
import com.lordetix.zenvato.presentation.fragments.main.select_girl.ChooseGirlFragment
import kotlinx.coroutines.launch

class FragmentClickListener(
    val fragment: Fragment,
    val itemId: Long,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // If kind does not match the fragment's real type, this cast throws
                // ClassCastException when the click happens.
                fragment as GalleryCustomizationFragment
                if (fragment.viewModel.isUserHaveSubscription()) {
                    fragment.openEnterNameScreen()
                } else {
                    fragment.lifecycleScope.launch {
                        showPaywallAction(fragment, itemId)
                    }
                }
            }

            else -> {
                fragment as ChooseGirlFragment
                fragment.selectAvatar(itemId)
            }
        }
    }
}
