/*
 * Starts MainActivity from the launcher and accepts the policy. It then reaches the paywalls
 * through the toolbar gift and the shop through its tab, asserting on navigation destinations, the
 * prices shown, the subscription state and the stored user's coins. A purchase succeeds only after
 * approveNextPurchaseForTest, so each test clicks once without approval and once with it. The
 * remote paywall type is set before the gift click, which decides which paywall opens.
 */
package com.lordetix.zenvato.presentation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caltalia.sdk.Caltalia
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.database.AppDatabase
import com.lordetix.zenvato.data.mappers.toUserDbo
import com.lordetix.zenvato.domain.entities.Gender
import com.lordetix.zenvato.domain.entities.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The paywall and the shop as the user reaches them from the main screen; the billing stand-in answers unpaid. */
@RunWith(RobolectricTestRunner::class)
class BillingJobsTest {
    /**
     * Read anew on each use and cast to MyApp to reach caltaLiaUseCase.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MyApp

    private fun idle(activity: MainActivity) = idleLaidOut(activity)

    /**
     * The shared start: launch, idle, accept the policy and idle again, so every test begins on
     * the main screen.
     */
    private fun startMainScreen(): MainActivity {
        val activity = launchFromLauncher().get()
        idle(activity)
        activity.findViewById<View>(R.id.splashAcceptBtn)!!.performClick()
        idle(activity)
        return activity
    }

    /**
     * Walks the view tree depth first and collects every TextView's text; views that are neither
     * text nor groups add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Takes the first stored user; with none, first throws, which is why the shop test stores one
     * before reading.
     */
    private fun coins() = AppDatabase.getInstance(app).userDao().getAll().first().coins

    @Test
    fun paywallShowsPricesAndSubscribesOnlyAfterAnApprovedPurchase() {
        val activity = startMainScreen()
        val navigation = activity.navHostFragment.navController
        // The gift shows while the user is unsubscribed; the end of the test checks that it is
        // gone.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.gift)!!.visibility)

        activity.findViewById<View>(R.id.gift)!!.performClick() // the toolbar's gift
        idle(activity)
        assertEquals(R.id.billingFragment3, navigation.currentDestination!!.id)
        val shown = texts(activity.window.decorView)
        // Both prices must appear somewhere on screen; the message prints all collected texts when
        // they do not.
        assertTrue(shown.toString(), shown.any { "6.99" in it } && shown.any { "49.99" in it })

        activity.findViewById<View>(R.id.btn_sub_now3)!!.performClick()
        idle(activity)
        // Without approval the purchase fails: there is no subscription and the paywall stays
        // open.
        assertFalse(app.caltaLiaUseCase.hasSubscription())
        assertEquals(R.id.billingFragment3, navigation.currentDestination!!.id)

        // Approves only the next purchase, so the click after it subscribes and the paywall closes
        // to the main screen.
        Caltalia.approveNextPurchaseForTest()
        activity.findViewById<View>(R.id.btn_sub_now3)!!.performClick()
        idle(activity)
        assertTrue(app.caltaLiaUseCase.hasSubscription())
        assertEquals(R.id.mainFragment, navigation.currentDestination!!.id)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.gift)!!.visibility)
    }

    @Test
    fun theRemotePaywallTypeFourShowsTheFourthPaywallWithThePrices() {
        val activity = startMainScreen()
        // Set before the gift click, which then reads it and opens the fourth paywall.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("PAYWALL_TYPE_64" to 4L))
        activity.findViewById<View>(R.id.gift)!!.performClick()
        idle(activity)
        assertEquals(R.id.paywallFragment4, activity.navHostFragment.navController.currentDestination!!.id)
        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.any { "6.99" in it } && shown.any { "49.99" in it })
    }

    @Test
    fun theRemotePaywallTypeFiveSwitchesPlansSubscribesOnlyAfterAnApprovedPurchaseAndClosesBack() {
        val activity = startMainScreen()
        val navigation = activity.navHostFragment.navController
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("PAYWALL_TYPE_64" to 5L))
        activity.findViewById<View>(R.id.gift)!!.performClick()
        idle(activity)
        assertEquals(R.id.paywallFragment5, navigation.currentDestination!!.id)
        val price = activity.findViewById<TextView>(R.id.priceBilling5)!!
        assertTrue(price.text.toString(), "49.99" in price.text)
        // The price view first shows the yearly 49.99; one click on the switch makes the same view
        // show the weekly 6.99.
        activity.findViewById<View>(R.id.switchBilling5)!!.performClick() // to the weekly plan
        idle(activity)
        assertTrue(price.text.toString(), "6.99" in price.text)

        activity.findViewById<View>(R.id.btn_billing5)!!.performClick()
        idle(activity)
        assertFalse(app.caltaLiaUseCase.hasSubscription())
        assertEquals(R.id.paywallFragment5, navigation.currentDestination!!.id)

        // The close returns to the main screen with no subscription.
        activity.findViewById<View>(R.id.previousScreenBilling5)!!.performClick()
        idle(activity)
        assertEquals(R.id.mainFragment, navigation.currentDestination!!.id)

        // The paywall is opened afresh before the approval, so the approved click comes from a new
        // paywall.
        activity.findViewById<View>(R.id.gift)!!.performClick()
        idle(activity)
        Caltalia.approveNextPurchaseForTest()
        activity.findViewById<View>(R.id.btn_billing5)!!.performClick() // the yearly plan the switch starts on
        idle(activity)
        assertTrue(app.caltaLiaUseCase.hasSubscription())
        assertEquals(R.id.mainFragment, navigation.currentDestination!!.id)
    }

    @Test
    fun shopAddsCoinsForAPaidPackAndTheFreeCoinsOncePerPeriod() {
        val activity = startMainScreen()
        activity.findViewById<View>(R.id.shopFragment)!!.performClick()
        idle(activity)
        val gems = activity.findViewById<RecyclerView>(R.id.rvGems)!!
        // The user that the onboarding stores (UserNameClickListener); this start goes straight to the main screen.
        AppDatabase.getInstance(app).userDao().insert(User(1, 0, "Lover", "English", Gender.MALE).toUserDbo())
        val before = coins()

        // Position 1 is a paid pack: without approval the coins stay as they were.
        gems.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle(activity)
        assertEquals(before, coins())

        Caltalia.approveNextPurchaseForTest()
        gems.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle(activity)
        // The approved purchase adds 100 to the stored coins.
        assertEquals(before + 100, coins())

        // Position 0 gives the free coins: two clicks in a row add 5 only once, so the total is
        // before + 100 + 5 = before + 105.
        gems.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle(activity)
        gems.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle(activity)
        assertEquals(before + 105, coins())
    }
}
