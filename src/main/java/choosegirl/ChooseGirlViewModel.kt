/*
 * Supplies the avatar URLs for the list and tells whether the billing paywall has fully loaded. It
 * holds no state besides the billing use case.
 */
package choosegirl

import androidx.lifecycle.ViewModel
import app.core.AvatarUrlBuilder
import app.usecases.CaltaLiaUseCase
import com.lordetix.zenvato.presentation.fragments.paywalls.other.isFullyLoaded

/**
 * The new-girl tab's state: the avatars offered on the image host and the subscription that opens
 * the locked ones.
 */
class ChooseGirlViewModel(val billing: CaltaLiaUseCase) : ViewModel() {

    /**
     * Rebuilt on every call, with no caching.
     */
    fun avatars(): List<String> = AvatarUrlBuilder.buildAvatarUrls()

    suspend fun isPaywallFullyLoaded(): Boolean {
        // A missing paywall counts as not loaded.
        return billing.getPaywall()?.isFullyLoaded() == true
    }
}
