/*
 * Tests the ad layer in two ways. Use cases run over the real AdMob and AppLovin managers on a
 * bare activity, and AdNetwork.fill decides which ad unit ids get an ad. The whole app is also
 * started from the launcher, and ShadowLog lines reading "Ad showed fullscreen content." count the
 * ads shown. Each callback appends a word to events, which JUnit creates anew for each test
 * instance, so every assertion compares the exact order of callbacks.
 */
package com.lordetix.zenvato.data.ads

import android.app.Activity
import android.os.Looper
import android.view.View
import app.navigation.navigateToGallery
import com.lordetix.zenvato.presentation.fragments.gallery.CharacterGalleryFragment
import hosts.HostsStandIn
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdNetwork
import com.lordetix.zenvato.presentation.launchFromLauncher
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.ads.admob.AdsUtils
import com.lordetix.zenvato.data.ads.admob.AppOpenManager
import com.lordetix.zenvato.data.ads.admob.InterstitialAdManager
import com.lordetix.zenvato.data.ads.admob.RewardAdManager
import com.lordetix.zenvato.data.ads.applovin.AppLivingInterstitialAdManager
import com.lordetix.zenvato.data.ads.applovin.AppLovingAppOpenManager
import com.lordetix.zenvato.data.repositoriesimpl.ApOpenAdRepositoryImpl
import com.lordetix.zenvato.data.repositoriesimpl.InterstitialAdRepositoryImpl
import com.lordetix.zenvato.data.repositoriesimpl.RewardAdRepositoryImpl
import com.lordetix.zenvato.data.utils.AppPreferences
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.domain.usecases.AppOpenAdUseCase
import com.lordetix.zenvato.domain.usecases.InterstitialAdUseCase
import com.lordetix.zenvato.domain.usecases.RewardAdUseCase
import com.lordetix.zenvato.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<String>()

    /**
     * Runs everything queued on the paused main looper, including callbacks the managers post, so
     * events is complete before any assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds a new manager on each call; each manager keeps its own load state, which the
     * failed-loads test relies on.
     */
    private fun rewardAds() = RewardAdUseCase(RewardAdRepositoryImpl(RewardAdManager(app, AdsUtils(app))))

    private fun askForReward(ads: RewardAdUseCase, activity: Activity) {
        ads.showAd(activity, { events += "error" }, { events += "showed" }, { events += "dismissed" }, { events += "reward" })
        idle()
    }

    @Test
    fun rewardedUnlockGrantsNothingWithoutFillAndOnceForAWatchedAd() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ads = rewardAds()
        // Nothing is filled yet, so the load gets no ad and showing calls only the error callback.
        ads.loadAd(activity)
        idle()
        askForReward(ads, activity)
        assertEquals(listOf("error"), events)

        events.clear()
        AdNetwork.fill(app.getString(R.string.adMob_reward))
        val filled = rewardAds()
        filled.loadAd(activity)
        idle()
        askForReward(filled, activity)
        // The second show on the same manager reports error, because the one filled ad was used by
        // the first show, which called showed, reward and then dismissed.
        askForReward(filled, activity)
        assertEquals(listOf("showed", "reward", "dismissed", "error"), events)
    }

    @Test
    fun afterTwoFailedLoadsTheRewardManagerStopsAsking() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ads = rewardAds()
        // Two loads without fill; after them the manager is expected to stop loading, so the third
        // load, even with fill, leaves nothing to show.
        repeat(2) { ads.loadAd(activity); idle() }
        AdNetwork.fill(app.getString(R.string.adMob_reward))
        ads.loadAd(activity)
        idle()
        askForReward(ads, activity)
        assertEquals(listOf("error"), events)
        // the ad is still there for a manager that asks
        val fresh = rewardAds()
        fresh.loadAd(activity)
        idle()
        askForReward(fresh, activity)
        // events was not cleared, so the earlier error stays at the front.
        assertEquals(listOf("error", "showed", "reward", "dismissed"), events)
    }

    @Test
    fun theRemoteSwitchPicksAdMobOrAppLovinForInterstitials() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val inter = InterstitialAdUseCase(
            InterstitialAdRepositoryImpl(
                app, InterstitialAdManager(app, AdsUtils(app), AppPreferences(app)), AppLivingInterstitialAdManager(app)
            )
        )
        // AdMob without an ad goes on through the show callback alone; AppLovin calls both.
        for (type in listOf(1L, 2L)) {
            // New defaults before each show: the first pass uses MEDIATION_TYPE 1, the second uses
            // 2.
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("SHOW_INTER_AD" to 2L, "MEDIATION_TYPE" to type))
            inter.showAd(activity, { events += "show$type" }, { events += "dismiss$type" })
        }
        assertEquals(listOf("show1", "show2", "dismiss2"), events)
    }

    @Test
    fun appOpenAdWithoutFillLetsTheAppGoOn() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val appOpen = AppOpenAdUseCase(
            ApOpenAdRepositoryImpl(app, AppOpenManager(app, AdsUtils(app)), AppLovingAppOpenManager(app), AdsUtils(app))
        )
        appOpen.loadAd()
        idle()
        // With no fill, only the dismiss callback is expected.
        appOpen.showAdIfAvailable(activity, { events += "show" }, { events += "dismiss" })
        assertEquals(listOf("dismiss"), events)
    }

    private fun startApp() = run {
        // Returns the controller rather than the activity, so tests can drive the lifecycle and
        // call get() themselves.
        launchFromLauncher().also { idle() }
    }

    /** Starts the app with the hosts' stand-in and accepts the policy: the main screen shows. */
    private fun startPastThePolicy() = run {
        HostsStandIn.start()
        startApp().get().also { it.findViewById<View>(R.id.splashAcceptBtn)!!.performClick(); idle() }
    }

    private fun shown(tag: String) = ShadowLog.getLogsForTag(tag).any { it.msg == "Ad showed fullscreen content." }

    @Test
    fun comingBackAfterTheMainScreenWasLeftShowsTheAppOpenAd() {
        AdNetwork.fill(app.getString(R.string.adMobAppOpenAds))
        val start = startApp()
        start.pause().stop().restart().start().resume() // left from the splash: no ad
        idle()
        // Leaving and coming back while still on the splash must not show the app-open ad, even
        // though one is filled; the same round trip after accepting must show it.
        assertFalse(shown("AppOpenAdManager"))

        start.get().findViewById<View>(R.id.splashAcceptBtn)!!.performClick()
        idle()
        start.pause().stop().restart().start().resume() // left from the main screen
        idle()
        assertTrue(shown("AppOpenAdManager"))
    }

    @Test
    fun openingAChatFromTheProfileShowsTheInterstitialOnce() {
        val activity = startPastThePolicy()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("SHOW_INTER_AD" to 2L))
        activity.findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = R.id.chatsCoreFragment
        idle()
        fun chatFromTheProfile() {
            // Refilled before each opening, so a missing second interstitial cannot be due to a
            // lack of ads.
            AdNetwork.fill(app.getString(R.string.adMobInterstitialDefault))
            val list = activity.findViewById<RecyclerView>(R.id.rvChats)!!
            // The rows come from work running in real time, so each round sleeps 20 ms and
            // advances the main looper's clock by 20 ms, for at most 15 s of wall time. If the
            // list is still empty, getChildAt(0) gives null and the click fails the test.
            val end = System.currentTimeMillis() + 15_000
            while (list.childCount == 0 && System.currentTimeMillis() < end) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            }
            list.getChildAt(0).performClick() // her row opens her profile
            idle()
            activity.findViewById<View>(R.id.btnChat)!!.performClick()
            idle()
            assertEquals(R.id.chatFragment, activity.navHostFragment.navController.currentDestination!!.id)
        }
        chatFromTheProfile()
        activity.onBackPressedDispatcher.onBackPressed() // back to the chats tab
        idle()
        chatFromTheProfile()
        // Two openings with a filled ad each time, yet exactly one shown log is expected under
        // InterstitialAdTag.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAdTag").count { it.msg == "Ad showed fullscreen content." })
    }

    @Test
    fun theGallerysWatchAdButtonOpensTheBeachCategoryOnlyAfterAWatchedAd() {
        val activity = startPastThePolicy()
        val girl = NewGirlEntity(7, "https://avatars.example/chick/7/ava/1.webp", "https://avatars.example/chick/7/1.webp",
            false, "Mia", flirty = 5, emotional = 5, optimistic = 5, customRelationship = null)
        activity.currentFragment!!.navigateToGallery(girl)
        idle()
        val gallery = activity.currentFragment as CharacterGalleryFragment
        fun watchAd() {
            activity.findViewById<View>(R.id.tvWatchAd)!!.performClick()
            idle()
            // The button belongs to the hint dialog that the first click opened, found as the
            // latest dialog Robolectric recorded.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_watch_ad_gallery_hint)!!.performClick()
            idle()
        }

        val before = gallery.selectedIndex
        watchAd() // no ad to fill: the hint dialog closes and the beach category stays closed
        assertEquals(before, gallery.selectedIndex)

        // Filled only now, so the same two clicks this time load and show a rewarded ad.
        AdNetwork.fill(app.getString(R.string.adMob_reward))
        watchAd()
        assertTrue(shown("RewardAdManagerTag"))
        assertEquals(1, gallery.selectedIndex) // the reward opens the beach category
    }
}
