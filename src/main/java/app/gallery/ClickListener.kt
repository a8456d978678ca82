/*
 * One View.OnClickListener class for all the gallery screen's buttons, where the kind fixed at
 * construction picks the action. Kinds 0, 3 and 4 run their handler's suspending execute in the
 * fragment's lifecycleScope. Kinds 1 and 2 navigate directly, and any other kind shows an ad.
 */
package app.gallery

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.navigation.showMainFragment
import appcontext.AppContextProvider
import com.lordetix.zenvato.presentation.fragments.gallery.CharacterGalleryFragment
import kotlinx.coroutines.launch

/** The gallery screen's buttons: 0 gift (paywall), 1 back, 2 coins (shop tab), 3 unlock hot gallery, 4 unlock beach gallery, 5 watch an ad for the beach gallery. */
class ClickListener(private val fragment: CharacterGalleryFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // lifecycleScope cancels the coroutine when the fragment's lifecycle is destroyed, so
            // a handler still running then stops.
            0 -> fragment.lifecycleScope.launch { GiftPaywallCheck(fragment).execute() }
            1 -> fragment.findNavController().popBackStack()
            2 -> fragment.showMainFragment(0)
            3 -> fragment.lifecycleScope.launch { HotGalleryLogger(fragment).execute() }
            4 -> fragment.lifecycleScope.launch { BeachGalleryLogger(fragment).execute() }
            else -> AppContextProvider.showAdThen(
                fragment.requireActivity(), { fragment.onCategorySelected(1) }, true,
                GalleryDispatchLambda(fragment, GalleryDispatchLambda.HANDLE_BEACH)
            )
        }
    }
}
