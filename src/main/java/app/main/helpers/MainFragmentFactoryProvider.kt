/*
 * Returns one value per type code when invoked: 2 gives the application's appComponent, 3 shows a
 * failed-to-load toast, 4 hands out the free gift, 5 requests notification permission, and any
 * other code gives the fragment's factory. The result type is Any, so each caller must cast to
 * what its code yields. Branches 3 and 4 act for their side effects.
 */
package app.main.helpers

import android.content.Context
import android.util.Log
import appcontext.AppContextProvider
import app.core.UserRepositoryImpl
import app.domain.ReceiveFreeGiftUseCase
import app.navigation.showToastOnce
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.main.MainFragment

class MainFragmentFactoryProvider(
    private val fragment: MainFragment,
    private val type: Int
): () -> Any {
    override fun invoke(): Any = when (type) {
        2 -> {
            (fragment.requireActivity().application as MyApp).appComponent
        }
        3 -> {
            fragment.requireContext()
                .showToastOnce(fragment.requireContext().getString(R.string.failed_to_load))
        }
        4 -> {
            val receiveFreeGiftUseCase = fragment.receiveFreeGiftUseCase
            // The subscription state is read before the availability check and is used only to
            // size the coin grant.
            val subscriptionState =
                fragment.subscriptionViewModel.value
            val isUserSubscribed = subscriptionState.isUserSubscribed

            // When the gift is available, a subscribed user gets 1000 coins and others get 100.
            // This requires the use case's repository to be UserRepositoryImpl. The flag is
            // written with apply, which saves asynchronously.
            if (ReceiveFreeGiftUseCase.Companion.isGiftAvailable()) {
                Log.d("test_tag", "isUserSubscribed = $isUserSubscribed")
                (receiveFreeGiftUseCase.userRepository as UserRepositoryImpl).addCoins(
                    count = if (isUserSubscribed) 1000 else 100,
                )
                // Remember that the free gift was already handed out
                val sharedPreferences = AppContextProvider.appContext()
                    .getSharedPreferences("private_prefs", Context.MODE_PRIVATE)
                sharedPreferences.edit().putBoolean("KEY_DONT_RECEIVE_GIFT_ANYMORE", true).apply()
            }
            // Unit makes this branch yield a value like the other branches.
            Unit
        }
        5 -> {
            fragment.requestNotificationPermission()
        }
        else -> {
            fragment.factory
        }
    }
}
