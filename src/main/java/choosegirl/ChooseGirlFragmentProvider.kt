package choosegirl

import androidx.lifecycle.lifecycleScope
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.presentation.fragments.main.select_girl.ChooseGirlFragment
import kotlinx.coroutines.launch

/**
 * Kind 0 gives the app component; kind 1, a tap on a locked avatar, opens the paywall.
 */
class ChooseGirlFragmentProvider(
    private val fragment: ChooseGirlFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> (fragment.requireActivity().application as MyApp).appComponent
            else -> fragment.lifecycleScope.launch(block = LockedAvatarHandler(fragment, null))
        }
    }
}
