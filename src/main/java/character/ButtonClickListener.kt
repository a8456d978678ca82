/*
 * Routes taps on the onboarding fragment's buttons by a kind fixed at construction: kind 0
 * navigates within the fragment's own graph, and every other value calls showMainFragment.
 */
package character

import android.view.View
import androidx.navigation.fragment.findNavController
import app.navigation.showMainFragment
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.start_screens.girl_character.GirlBestParametersFragment

/**
 * Kind 0, continue, goes on to the match screen; kind 1, close, leaves the onboarding for the main
 * screen.
 */
class ButtonClickListener(
    private val fragment: GirlBestParametersFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Kind 2 or -1 also falls to the else branch, the same as kind 1.
        when (kind) {
            0 -> fragment.findNavController().navigate(R.id.searchingPerfectMatchFragment)
            else -> fragment.showMainFragment()
        }
    }
}
