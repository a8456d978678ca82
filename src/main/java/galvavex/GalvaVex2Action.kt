/*
 * Runs one fragment action picked by a fixed case index, as a function returning Any: case 0 and
 * indices above 3 return a component, cases 1 and 2 set the seekbar to 75, case 1 also starts the
 * paywall check, and case 3 navigates.
 */
package galvavex

import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.create_character_2.filrty.GalvaVex2Fragment
import kotlinx.coroutines.launch

class GalvaVex2Action(
    private val fragment: GalvaVex2Fragment,
    private val caseIndex: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (caseIndex) {
            0 -> return (fragment.requireActivity().application as MyApp).appComponent

            1 -> {
                fragment.binding.seekbar.setProgress(75f)
                // Launched in the fragment's lifecycle scope, so the paywall check is cancelled
                // once that lifecycle ends.
                fragment.lifecycleScope.launch { PaywallCheckCoroutine(fragment).run() }
            }

            2 -> {
                fragment.binding.seekbar.setProgress(75f)
            }

            // Opens the congratulation screen and drops everything up to and including the name entry screen
            3 -> fragment.findNavController().navigate(
                R.id.congratulation2Fragment,
                null,
                NavOptions.Builder().setPopUpTo(R.id.enterName2Fragment, true).build(),
            )

            else -> return fragment.component!!
        }
        // Cases 1 to 3 end here and yield Unit.
        return Unit
    }
}
