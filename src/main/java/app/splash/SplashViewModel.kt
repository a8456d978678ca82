/*
 * Holds the splash screen's state and the helpers that the progress coroutine calls. The coroutine
 * writes SplashState values to stateFlow, while observers read stateFlowReadonly. delayMillis sets
 * the length of each progress step, and checkSpeedUp shortens it once. The other methods pass
 * calls through to the use cases or start Glide preloads.
 */
package app.splash

import android.app.Activity
import android.util.Log
import androidx.lifecycle.ViewModel
import app.core.IntegritySession
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.fragments.paywalls.other.isFullyLoaded
import com.bumptech.glide.Glide
import com.caltalia.sdk.domain.CaltaliaPaywall
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lordetix.zenvato.domain.repositories.UserRepository
import app.usecases.CaltaLiaUseCase
import app.usecases.CharactersUseCase
import app.usecases.ImagesForCreationUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import com.bumptech.glide.load.engine.DiskCacheStrategy

class SplashViewModel(
    val imagesForCreationUseCase: ImagesForCreationUseCase,
    val getCharactersUseCase: CharactersUseCase,
    val caltaLiaUseCase: CaltaLiaUseCase,
    val integrityRepository: IntegritySession,
    val userRepository: UserRepository
) : ViewModel() {

    /**
     * checkSpeedUp sets this and nothing here resets it, so delayMillis is divided at most once
     * for each view model.
     */
    private var speedUp = false
    var currentIndex = 0
    val stateFlow = MutableStateFlow<SplashState>(SplashState.Initial)
    val stateFlowReadonly = stateFlow.asStateFlow()
    /**
     * This is the progress loop's delay per step in milliseconds; checkSpeedUp divides it by 10
     * using integer division, turning 200 into 20.
     */
    var delayMillis: Long = 200

    suspend fun checkSpeedUp() {
        Log.d("tag_speed", "checkIfNeedToSpeedUpLoading")
        Log.d("tag_speed", "spedUp = $speedUp")
        if (speedUp) {
            return
        }

        // Speed-up happens when isHudEnabled is true, or otherwise when the paywall is fully
        // loaded or the last fetch status is -1. If neither holds, the flag stays false and the
        // next progress step checks again.
        if (caltaLiaUseCase.isHudEnabled()) {
            Log.d("tag_speed", "1")
            delayMillis /= 10
            speedUp = true
        } else {
            Log.d("tag_speed", "2")
            val isPaywallFullyLoaded = isPaywallFullyLoaded()
            // -1 is the status of a successful remote config fetch
            if (isPaywallFullyLoaded || (FirebaseRemoteConfig.getInstance().info.lastFetchStatus == -1)) {
                Log.d("tag_speed", "3")
                delayMillis /= 10
                speedUp = true
            }
        }
    }

     suspend fun isPaywallFullyLoaded(): Boolean {
        // The result is cast to a nullable CaltaliaPaywall, so a null paywall gives false instead
        // of throwing.
        val paywall = caltaLiaUseCase.getCaltaLia() as CaltaliaPaywall?

        return paywall != null && paywall.isFullyLoaded()
    }

    /** Fetches the paywall again, so that its products' details are loaded for the paywall screens. */
    suspend fun getSubsProductDetails(): CaltaliaPaywall? = caltaLiaUseCase.getCaltaLia()

    fun preloadImage(activity: Activity, url: String) {
        val diskCacheStrategy = DiskCacheStrategy.ALL
        val requestOptions = RequestOptions()
            .diskCacheStrategy(diskCacheStrategy)
            .priority(Priority.HIGH)
        // This loads the image into Glide's caches with no target view, so a later load of the
        // same URL can be served from the cache.
        Glide.with(activity)
            .load(url)
            .diskCacheStrategy(diskCacheStrategy)
            .apply(requestOptions)
            .preload()
    }

    fun getCurrentCharacter(): NewGirlEntity {
        return getCharactersUseCase.getGirl(currentIndex)
    }

    fun getFallbackCharacter(): NewGirlEntity {
        return getCharactersUseCase.getGirl(999)
    }

    fun isUserHaveSubscription(): Boolean {
        return  caltaLiaUseCase.isHudEnabled()
    }

}
