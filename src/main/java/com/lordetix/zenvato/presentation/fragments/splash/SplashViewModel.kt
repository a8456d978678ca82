/*
 * Drives the splash screen. startLoading fetches character and creation image URLs, queues a Glide
 * preload for each unique URL, then steps progress from 0 to 100 and ends with Finished. Preload
 * callbacks raise a counter that, with the paywall, subscription and remote config checks, can
 * shorten the step delay once. setGirlToLoad must precede getGirlById, otherwise id 0 is used.
 */
package com.lordetix.zenvato.presentation.fragments.splash

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.domain.usecases.CaltaLiaUseCase
import com.lordetix.zenvato.domain.usecases.GetCharactersUseCase
import com.lordetix.zenvato.domain.usecases.ImageForBillingPageUseCase
import com.lordetix.zenvato.domain.usecases.ImagesForCreationUseCase
import com.lordetix.zenvato.domain.usecases.RewardAdUseCase
import com.lordetix.zenvato.presentation.fragments.billing.other.isFullyLoaded
import com.caltalia.sdk.managers.subscriptionPeriod
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SplashViewModel @Inject constructor(
    private val imagesForCreationUseCase: ImagesForCreationUseCase,
    private val getCharactersUseCase: GetCharactersUseCase,
    private val caltaLiaUseCase: CaltaLiaUseCase,
    private val rewardAdUseCase: RewardAdUseCase,
    private val imageForBillingPageUseCase: ImageForBillingPageUseCase,
) : ViewModel() {

    // Переменные состояния
    private val _state = MutableStateFlow<SplashViewStates>(Default)
    /**
     * Starts as Default; after startLoading it moves through UpdateProgress values to Finished.
     */
    val state: StateFlow<SplashViewStates> = _state.asStateFlow()
    private var isPaywallImageLoaded = false
    /**
     * Counts preload requests that ended, whether they succeeded or failed; the speed-up needs
     * more than 10.
     */
    private var countOfPreloadedAvatars = 0
    private var girlToLoad = 0
    /**
     * Milliseconds per progress step: 51 steps plus the final wait take about 15.6 s at 300, or
     * about 1.5 s at 30.
     */
    private var oneProgressDelay = 300L
    /**
     * Limits the speed-up to one per run; startLoading resets it.
     */
    private var isWasSpeedUp = false

    suspend fun getGirlById(): NewGirlEntity {
        return getCharactersUseCase.getGirlById(girlToLoad)
    }

    fun loadAds(activity: Activity) {
        if (!isUserHaveSubscription()) {
            rewardAdUseCase.loadAd(activity)
        }
    }

    /**
     * A null paywall yields false without calling isFullyLoaded.
     */
    fun isPaywallFullyLoaded(): Boolean {
        val paywall = caltaLiaUseCase.getPaywall()
        return paywall != null && paywall.isFullyLoaded()
    }

    fun setGirlToLoad(girlToLoad: Int) {
        this.girlToLoad = girlToLoad
    }

    fun setInitState() {
        // tryEmit on a MutableStateFlow never suspends and always succeeds.
        _state.tryEmit(Initial)
    }


    fun startLoading(activity: Activity) {
        isWasSpeedUp = false
        // Runs in viewModelScope, so clearing the view model cancels it.
        viewModelScope.launch(Dispatchers.IO) {
            // Загружаем данные
            val characters = getCharactersUseCase.getCharacters()
            // Собираем ссылки на все аватары
            val imageUrls = characters.map { it.avatarUrl }.toMutableSet()
            // Загружаем аватары для создания
            val avatars = imagesForCreationUseCase.getImagesForCreation()
            // The set drops duplicate URLs, so an image shared by a character and the creation
            // list is requested once.
            imageUrls.addAll(avatars)
            // Предзагружаем все изображения
            for (imageUrl in imageUrls) {
                // preload only queues the request; the loop does not wait for any image.
                preloadImages(activity, imageUrl)
            }
            // Обновляем состояние для анимации прогресс-бара
            for (i in 0..50) {
                delay(oneProgressDelay)
                _state.value = UpdateProgress(i * 2)
                // Runs after every step, so a speed-up takes effect on the next delay; triggered
                // at i = 10, the remaining 40 steps wait 30 ms each.
                checkIfNeedToSpeedUpLoading()
                // Only true at i = 50, so Finished is emitted once, one delay after progress 100.
                if (i * 2 >= 100) {
                    delay(oneProgressDelay)
                    _state.value =
                        Finished(isUserHaveSubscription = isUserHaveSubscription())
                }
            }
        }
    }

    /**
     * Speeds up when the remote config fetch status equals -1 and either the user is subscribed or
     * the paywall is fully loaded with more than 10 preloads ended.
     */
    private fun checkIfNeedToSpeedUpLoading() {
        // Если мы ускоряли загрузку, то зачем это делать ещё раз?
        if (isWasSpeedUp) return
        // проверяем, не загрузил ли firebase remote config
        val isFirebaseRemoteConfigLoaded = Firebase.remoteConfig.info.lastFetchStatus == -1
        // если пользователь с подпиской или paywall и больше 10 аватаров уже загружены,
        // и мы уже забрали данные с firebase remote config, то мы можем ускорить процесс загрузки
        if ((isUserHaveSubscription() && isFirebaseRemoteConfigLoaded) ||
            (
                    isPaywallFullyLoaded() &&
                            isFirebaseRemoteConfigLoaded &&
                            countOfPreloadedAvatars > 10
                    )
        ) {
            // Integer division, so 300 becomes 30.
            oneProgressDelay /= 10
            isWasSpeedUp = true
        }
    }

    /**
     * True only when a paywall exists, its product list is non-empty and the first product's
     * subscription period is non-empty; a null anywhere in that chain, or an exception, gives
     * false.
     */
    fun isPaywallReady(): Boolean {
        // Получаем paywall из caltalia
        val paywall = caltaLiaUseCase.getPaywall() ?: return false
        return try {
            paywall.products
                ?.takeIf { it.isNotEmpty() }
                ?.first()?.productDetails?.subscriptionPeriod()
                ?.isNotEmpty()
                ?: false
        } catch (e: Exception) {
            // При ошибке считаем, что paywall не готов
            false
        }
    }

    /**
     * Parses image ids from a remote config string and queues a disk-cached, high-priority preload
     * for each id's URL; with no listener, these do not feed the speed-up counter.
     */
    fun preloadPaywallImages(context: Context) {
        val imageIds = imageForBillingPageUseCase.parseStringToIntArray(
            RemoteConfigHelper.getBillingPageImageString()
        )
        for (imageId in imageIds) {
            val imageUrl = imageForBillingPageUseCase.getImageUrl(imageId)
            val requestOptions = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
            Glide.with(context)
                .load(imageUrl)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(requestOptions)
                .preload()
        }
    }

    /**
     * Both callbacks count the request as ended, so failed or timed-out images (5000 ms) still
     * advance countOfPreloadedAvatars.
     */
    private fun preloadImages(context: Context, imageUrl: String) {
        // Preload image
        Glide.with(context)
            .load(imageUrl)
            .timeout(5000)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    isPaywallImageLoaded = true
                    countOfPreloadedAvatars++
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    isPaywallImageLoaded = true
                    countOfPreloadedAvatars++
                    return false
                }
            })
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH))
            .preload()
    }

    /**
     * Used by loadAds, by the speed-up check and when building Finished.
     */
    fun isUserHaveSubscription(): Boolean {
        return caltaLiaUseCase.isUserSubscribed()
    }
}
