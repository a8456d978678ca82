/*
 * Exposes the user's coin totals to a toolbar and decides whether a change should be animated. On
 * creation it starts a coin refresh on the IO dispatcher through the concrete repository
 * implementation, and the toolbar then collects the repository's coins flow.
 */
package coins.toolbar

import android.util.Log
import app.core.UserRepositoryImpl
import androidx.lifecycle.ViewModel
import com.lordetix.zenvato.domain.entities.Coins
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.lordetix.zenvato.domain.repositories.UserRepository

class CoinsInToolbarViewModel(userRepository: UserRepository) : ViewModel() {

    private val TAG = "tag_coins"
    var lastCoinsShowed: Coins? = null

    init {
        Log.d(TAG, "CoinsInToolbarViewModel init {}")
        (userRepository as UserRepositoryImpl).run {
            CoroutineScope(Dispatchers.IO).launch {
                updateCoins()
            }
        }
    }

    val coins = userRepository.coinsFlow

    fun needToPlayAnim(coins: Coins): Boolean {
        Log.d(TAG, "needToPlayAnim")
        Log.d(TAG, "old = ${coins.old}")
        Log.d(TAG, "new = ${coins.new}")
        Log.d(TAG, "lastCoinsShowed.old = ${lastCoinsShowed?.old}")
        Log.d(TAG, "lastCoinsShowed.new = ${lastCoinsShowed?.new}")
        Log.d(
            TAG,
            "needToPlayAnim = ${coins.new != coins.old && lastCoinsShowed != coins}"
        )
        // Needs a real change and a Coins not equal to the last one shown; lastCoinsShowed is
        // never set here, so the caller must update it or the same value animates again.
        return (coins.new != coins.old) && (lastCoinsShowed != coins)
    }

}
