/*
 * Handles clicks on the create-character screen, where the constructor's action code picks one
 * outcome: the paywall, going back, or the main screen with argument 0 or 1.
 */
package app.createcharacter

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.navigation.navigateToPaywallSimple
import app.navigation.showMainFragment
import app.navigation.showToastOnce
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.create_character.CreateCharacterFragment
import kotlinx.coroutines.launch

class CreateCharacterClickListener(private val fragment: CreateCharacterFragment, val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Launched in the fragment's lifecycle scope because the paywall-loaded check
                // suspends; the trailing lambda shows a one-time "failed to load" toast.
                fragment.lifecycleScope.launch {
                    fragment.navigateToPaywallSimple(
                        previousScreen = "create_girl",
                        isPaywallLoaded = fragment.characterViewModel.isPaywallFullyLoaded()
                    ) {
                        showToastOnce(
                            fragment.requireContext(), fragment.getString(R.string.failed_to_load)
                        )
                    }
                }
            }

            1 -> {
                fragment.findNavController().popBackStack()
            }

            2 -> {
                fragment.showMainFragment(0)

            }

            else -> {
                // Any action other than 0, 1 or 2 lands here, so unknown codes open the main
                // screen with 1.
                fragment.showMainFragment(1)

            }
        }
    }
}
