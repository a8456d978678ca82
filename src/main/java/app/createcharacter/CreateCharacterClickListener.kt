package app.createcharacter

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.navigation.navigateToMainFragment
import app.navigation.navigateToPaywallSimple
import app.navigation.showToastOnce
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.create_character.CreateCharacterFragment
import kotlinx.coroutines.launch

/**
 * Routes one click to one of four actions, selected by the action code passed at construction;
 * codes other than 0, 1 or 2 fall to the last branch.
 */
class CreateCharacterClickListener(private val fragment: CreateCharacterFragment, val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Runs in the fragment's lifecycle scope because the paywall load check suspends,
                // and the work is cancelled when the fragment is destroyed.
                fragment.lifecycleScope.launch {
                    fragment.navigateToPaywallSimple(
                        which = "create_girl",
                        paywallIsLoaded = fragment.viewModel.isPaywallFullyLoaded()
                    ) {
                        fragment.requireContext().showToastOnce(
                            fragment.getString(R.string.failed_to_load)
                        )
                    }
                }
            }

            1 -> {
                com.bumptech.glide.c_2.i(fragment).m()
            }

            2 -> {
                navigateToMainFragment(fragment, 0)

            }

            else -> {
                navigateToMainFragment(fragment, 1)

            }
        }
    }
}
