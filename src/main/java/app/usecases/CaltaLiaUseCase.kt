package app.usecases

import app.domain.AppHudRepository
import com.caltalia.sdk.domain.CaltaliaPaywall

/**The [CaltaLiaUseCase] class gives access to the CaltaLia repository.
It provides methods for loading the default paywall and checking whether a subscription is active.*/
class CaltaLiaUseCase(val caltaLiaRepository: AppHudRepository) {
    suspend fun getCaltaLia(): CaltaliaPaywall? {
        return caltaLiaRepository.findDefaultPaywall()
    }

    /** Loads the default paywall once at start (MyApp), so that the paywalls are fetched before the first screen asks. */
    suspend fun init() {
        getCaltaLia()
    }

    /**
     * Returns whether the repository reports an active subscription.
     */
    fun isHudEnabled(): Boolean {
        return caltaLiaRepository.hasActiveSubscription()
    }

    /** The names that the view models call ([getCaltaLia] and [isHudEnabled] under the screens' names). */
    suspend fun getPaywall(): CaltaliaPaywall? = getCaltaLia()

    fun hasSubscription(): Boolean = isHudEnabled()
}
