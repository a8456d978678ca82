/*
 * Runs the generator tab of MainActivity as a subscribed user. openGeneratorAsSubscriber starts
 * HostsStandIn, sets remote config to user group 2 with a one-second minimum for the creating
 * screen, accepts the policy, stores a user row and passes the paywall with an approved purchase.
 * generate and waitForResult then poll the destination and the image while idling the looper, and
 * they decode the AiResult.Success carried in the back stack arguments. The coins property reads
 * and writes the first user row, so each test sets the balance just before a regenerate tap and
 * checks what the app took or gave back.
 */
package com.lordetix.zenvato.presentation.fragments.girl_generator

import com.lordetix.zenvato.presentation.idleLaidOut
import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.caltalia.sdk.Caltalia
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.database.AppDatabase
import com.lordetix.zenvato.data.mappers.toUserDbo
import com.lordetix.zenvato.domain.entities.AiRequest
import com.lordetix.zenvato.domain.entities.AiResult
import com.lordetix.zenvato.domain.entities.Gender
import com.lordetix.zenvato.domain.entities.User
import com.lordetix.zenvato.presentation.MainActivity
import com.lordetix.zenvato.presentation.launchFromLauncher
import hosts.HostsStandIn
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The generator tab as a subscriber runs it: tags, the creating screen, the stand-in's image, regenerate for coins, report, continue. */
@RunWith(RobolectricTestRunner::class)
class GeneratorTest {
    private lateinit var standIn: HostsStandIn
    private lateinit var activity: MainActivity
    private val price = 10 // REGENERATE_PRICE's default

    private fun idle() = idleLaidOut(activity)

    private val destination get() = activity.navHostFragment.navController.currentDestination!!.id
    private val users get() = AppDatabase.getInstance(activity).userDao()
    /**
     * The setter writes a copy of the first row with only the coins changed.
     */
    private var coins: Int
        get() = users.getAll().first().coins
        set(value) = users.insert(users.getAll().first().copy(coins = value))

    /**
     * This checks up to the given number of seconds (20 by default), sleeping 50 ms and idling
     * between checks; the final assertion reports what.
     */
    private fun waitUntil(what: String, seconds: Int = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(50); idle() }
        assertTrue(what, done())
    }

    /** The app started from the launcher with the generator tab on (user group 2), a subscriber on the tags screen. */
    private fun openGeneratorAsSubscriber() {
        standIn = HostsStandIn.start()
        activity = launchFromLauncher().get()
        idle()
        // The defaults are set after launch but before the policy is accepted, so the main screen
        // shows the generator tab.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("USER_GROUP" to 2L, "CREATING_GIRL_SECONDS_MINIMUM" to 1L))
        activity.findViewById<View>(R.id.splashAcceptBtn)!!.performClick()
        idle()
        users.insert(User(1, 0, "Lover", "English", Gender.MALE).toUserDbo())
        activity.findViewById<View>(R.id.createPerfectGirlFragment)!!.performClick()
        idle()
        assertEquals(R.id.createPerfectGirlFragment, destination)
        // Generating is for subscribers: the button opens the paywall, where the purchase goes through.
        activity.findViewById<View>(R.id.btn_generate)!!.performClick()
        idle()
        assertEquals(R.id.billingFragment3, destination)
        // The approval must come before the buy tap so that this purchase succeeds.
        Caltalia.approveNextPurchaseForTest()
        activity.findViewById<View>(R.id.btn_sub_now3)!!.performClick()
        idle()
        // After the purchase the app may still show another screen; popping once returns to the
        // tags, which is checked next.
        if (destination != R.id.createPerfectGirlFragment) activity.navHostFragment.navController.popBackStack()
        idle()
        assertEquals(R.id.createPerfectGirlFragment, destination)
    }

    /** Taps the first tag of every group that is not already chosen; gives the tags now chosen. */
    private fun chooseTags(): List<String> {
        val groups = activity.findViewById<RecyclerView>(R.id.rv_tags)!!
        // The result holds one text per tag group: the chip checked in that group.
        return (0 until groups.adapter!!.itemCount).map { position ->
            val chips = groups.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<ChipGroup>(R.id.tags_chips)
            // If every chip is already checked, no chip is tapped.
            val chip = (0 until chips.childCount).map { chips.getChildAt(it) as Chip }.firstOrNull { !it.isChecked }
            chip?.performClick()
            (0 until chips.childCount).map { chips.getChildAt(it) as Chip }.single { it.isChecked }.text.toString()
        }
    }

    private fun generate() {
        activity.findViewById<View>(R.id.btn_generate)!!.performClick()
        idle()
        assertEquals(R.id.creatingGirlFragment, destination)
        waitForResult()
    }

    private fun waitForResult(): AiResult.Success {
        waitUntil("the result screen") { destination == R.id.creatingGirlResultFragment }
        val image = activity.findViewById<ImageView>(R.id.image)!!
        waitUntil("the image shows") { image.drawable != null }
        val arguments = activity.navHostFragment.navController.currentBackStackEntry!!.arguments!!
        // The result screen receives the result as a JSON string under "AiResult".
        return Json.decodeFromString(AiResult.Success.serializer(), arguments.getString("AiResult")!!)
    }

    @Test
    fun chosenTagsAreGeneratedIntoTheImageAndRegeneratingTakesTheCoins() {
        openGeneratorAsSubscriber()
        val chosen = chooseTags()
        activity.findViewById<View>(R.id.btn_generate)!!.performClick()
        idle()
        assertEquals(R.id.creatingGirlFragment, destination)
        val first = waitForResult()
        val tags = (first.aiRequest as AiRequest.PerfectGirl).tags
        // Each chosen chip's text must appear inside some tag of the request.
        assertTrue("$chosen $tags", chosen.all { shown -> tags.any { shown in it } })
        assertTrue(java.io.File(first.imagePath).length() > 0)

        // With 13 coins, one regeneration at a price of 10 must leave 3.
        coins = price + 3
        activity.findViewById<View>(R.id.btnRegenerateResultGirl)!!.performClick()
        idle()
        assertEquals(3, coins)
        val second = waitForResult()
        assertEquals(first.aiRequest, second.aiRequest)
        // The regenerate button is hidden after its one use.
        assertFalse(activity.findViewById<View>(R.id.btnRegenerateResultGirl)!!.isShown)

        // Continue leads into the character creation with the generated image.
        activity.findViewById<View>(R.id.btnContinueResultGirl)!!.performClick()
        waitUntil("the character creation") { destination == R.id.createCharacter2Fragment }
        val arguments = activity.navHostFragment.navController.currentBackStackEntry!!.arguments!!
        // The creation screen gets the second image's path as "imageUrl", with "isGenerated" set
        // to true.
        assertEquals(second.imagePath, arguments.getString("imageUrl"))
        assertTrue(arguments.getBoolean("isGenerated"))
    }

    @Test
    fun failedRegenerationGivesTheCoinsBackAndTooFewCoinsAreRefused() {
        openGeneratorAsSubscriber()
        generate()
        // With exactly the price, the tap takes the balance to 0.
        coins = price
        standIn.breakNext("generateImage1")
        activity.findViewById<View>(R.id.btnRegenerateResultGirl)!!.performClick()
        idle()
        assertEquals(0, coins)
        waitUntil("back on the main screen") { destination == R.id.mainFragment }
        // After the failed request leads back to the main screen, the full price is returned.
        assertEquals(price, coins)

        // A new generation allows one regeneration again; with a coin short it is refused and the shop tab opens.
        activity.findViewById<View>(R.id.createPerfectGirlFragment)!!.performClick()
        idle()
        generate()
        // A reported image is hidden.
        activity.findViewById<View>(R.id.generatorIconReport)!!.performClick()
        idle()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // Confirming the report hides the image card.
        assertFalse(activity.findViewById<View>(R.id.cardView)!!.isShown)
        // Nine coins, one short of the price.
        coins = price - 1
        activity.findViewById<View>(R.id.btnRegenerateResultGirl)!!.performClick()
        idle()
        // The refused tap leaves the balance unchanged and opens the main screen, where the rvGems
        // list is present.
        assertEquals(price - 1, coins)
        assertEquals(R.id.mainFragment, destination)
        assertNotNull(activity.findViewById<View>(R.id.rvGems))
        // Back from the shop, the refused tap has used none of the regeneration.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.creatingGirlResultFragment, destination)
        // The regenerate button is still shown after coming back from the shop.
        assertTrue(activity.findViewById<View>(R.id.btnRegenerateResultGirl)!!.isShown)
    }
}
