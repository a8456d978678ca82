/*
 * Enum of per-fragment lookups plus one action, each run through invoke(fragment), which returns
 * Any, so callers must cast the result.
 */
package ixnevik

import android.content.Context
import appcontext.AppContextProvider
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.presentation.fragments.start_screens.completed_start.IxneVikFragment

enum class IxneVikProvider(
    private val getter: (IxneVikFragment) -> Any
) {
    Factory(
        getter = { it.router }
    ),
    OuterComp(
        getter = { ((it.requireActivity().application) as MyApp).appComponent }
    ),
    /**
     * Checks isAvailable again at call time, then adds 1000 coins with an active subscription or
     * 100 otherwise and stores the flag; the trailing Unit fits the Any return type.
     */
    ReceiveFreeGift({
        val helper = it.receiveFreeGiftUseCase
        if (helper.isAvailable()) {
            val reward = if (helper.billingRepository.hasActiveSubscription()) 1000 else 100
            helper.userRepository.addCoins(reward)
            AppContextProvider.appContext()
                .getSharedPreferences("private_prefs", Context.MODE_PRIVATE)
                .edit().putBoolean("KEY_DONT_RECEIVE_GIFT_ANYMORE", true).apply()
        }
        Unit
    });
    
    operator fun invoke(fragment: IxneVikFragment) = getter(fragment)
}
