/*
 * Click actions for the IxneVik screen, each entry holding an extension lambda on IxneVikFragment;
 * create captures the fragment and runs the action on every click. OpenPaywall and Gift run inside
 * a lifecycle-scope coroutine, while OpenShop and PressBack run directly on the click.
 */
package ixnevik

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import app.dialogs.DialogOwner
import app.navigation.navigateToPaywallSimple
import app.navigation.showMainFragment
import appcontext.AppContextProvider
import com.lordetix.zenvato.presentation.fragments.start_screens.completed_start.IxneVikFragment
import kotlinx.coroutines.launch

enum class IxneVikClickListener(
    private val action: IxneVikFragment.() -> Unit
) {
    OpenPaywall(
        action = {
            val fragment = this
            lifecycleScope.launch {
                // The previousScreen value and the DialogOwner value set this entry apart from
                // Gift; whether the paywall is loaded is read at click time.
                fragment.navigateToPaywallSimple(
                    previousScreen = "toolbar_main",
                    isPaywallLoaded = completedViewModel.isPaywallFullyLoaded(),
                    onPaywallNotLoadedAction = DialogOwner.ACTION_25,
                )
            }
        }
    ),
    OpenShop(
        action = {
            AppContextProvider.appContext()
                .getSharedPreferences("private_prefs", Context.MODE_PRIVATE)
                .edit().putBoolean("KEY_NEW_START_START_NAV_ENDED", true).apply()
            showMainFragment(0)
        }
    ),
    PressBack(
        action = {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    ),
    Gift(
        action = {
            val fragment = this
            lifecycleScope.launch {
                val i = Bundle()
                i.putInt("item", 1)
                // The event is logged before navigating, so it is recorded even when the paywall
                // is not loaded.
                Analytics.getInstance().logEvent(i, "sub_bottom_gift_result_start")

                fragment.navigateToPaywallSimple(
                    previousScreen = "bottom_gift_result",
                    isPaywallLoaded = completedViewModel.isPaywallFullyLoaded(),
                    onPaywallNotLoadedAction = DialogOwner.ACTION_27,
                )
            }
        }
    );

    fun create(owner: IxneVikFragment): View.OnClickListener {
        return View.OnClickListener { action(owner) }
    }

}
