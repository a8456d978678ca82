package app.usecases

import app.domain.AppHudRepository
import com.caltalia.sdk.domain.CaltaliaPaywall

/**The [CaltaLiaUseCase] class gives access to the CaltaLia repository.
It provides methods for loading the default paywall and checking whether a subscription is active.*/
class CaltaLiaUseCase(val caltaLiaRepository: AppHudRepository) {
    suspend fun getCaltaLia(): CaltaliaPaywall? {
        return caltaLiaRepository.findDefaultPaywall()
    }

    /**
     * Returns whether the repository reports an active subscription.
     */
    fun isHudEnabled(): Boolean {
        return caltaLiaRepository.hasActiveSubscription()
    }
}
