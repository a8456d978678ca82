/*
 * Decides whether the free coin gift can still be claimed by reading one boolean from the
 * "private_prefs" shared preferences. Both instance checks delegate to the companion, which reads
 * the preferences directly on every call.
 */
package app.domain

import appcontext.AppContextProvider
import android.content.Context
import app.core.BillingRepository
import com.lordetix.zenvato.domain.repositories.UserRepository

/** The one-time free gift of coins: available until KEY_DONT_RECEIVE_GIFT_ANYMORE is set. */
class ReceiveFreeGiftUseCase(
    @JvmField val userRepository: UserRepository,
    preferencesRepository: BillingRepository
) {
    /**
     * The same object passed in as preferencesRepository, exposed under this name as a Java field.
     */
    @JvmField
    val billingRepository: BillingRepository = preferencesRepository

    fun isGiftAvailable(): Boolean = Companion.isGiftAvailable()

    /**
     * Same answer as isGiftAvailable.
     */
    fun isAvailable(): Boolean = isGiftAvailable()

    companion object {
        // The default false applies while the key is absent, so the gift counts as available until
        // something stores true under it.
        fun isGiftAvailable(): Boolean = !AppContextProvider.appContext()
            .getSharedPreferences("private_prefs", Context.MODE_PRIVATE)
            .getBoolean("KEY_DONT_RECEIVE_GIFT_ANYMORE", false)
    }
}
