/*
 * Drives the app from a chat opened by a push, through the back button of the profile it shows, to
 * the main screen that the NEW_MAIN_SCREEN remote-config default selects: 1 gives the character
 * list and 2 the chat list. Each test first seeds the database through backFromTheOlderProfile
 * with one saved character and her last message. It then finds rows with rowOf and moves between
 * screens with tapUntil; both poll and idle the main looper, because the lists fill from the
 * database off the main thread. The asserts check the nav controller's current destination, the
 * texts shown, what the database saved and, for the paywall, the subscription state.
 */
package com.lordetix.zenvato.presentation.fragments.selectcharacter

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caltalia.sdk.Caltalia
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.database.AppDatabase
import com.lordetix.zenvato.data.database.ChatHistoryItemDbo
import com.lordetix.zenvato.data.mappers.CharacterMapper
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.MainActivity
import com.lordetix.zenvato.presentation.idleLaidOut
import com.lordetix.zenvato.presentation.openProfileFromPushedChat
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The older main screens that the older profile's back button opens (openMain): the saved characters, a tap opens one. */
@RunWith(RobolectricTestRunner::class)
class OlderMainScreenTest {

    /** Mia saved with her last line; a push opens a chat in the main host, its avatar the older profile, whose back button is tapped. */
    private fun backFromTheOlderProfile(newMainScreen: Long): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val db = AppDatabase.getInstance(app)
        // Id 7 ties this character to the history row below, whose first argument is the same 7;
        // the second test reads that row's text as her last line in the chat list.
        db.girlCreateDao().insertGirl(CharacterMapper().girlEntityToDbo(NewGirlEntity(id = 7, avatarUrl = "", imageUrl = "",
            beachGallery = false, name = "Mia", flirty = 5, emotional = 5, optimistic = 5, customRelationship = null)))
        runBlocking { db.chatHistoryDao().addMessageToHistory(ChatHistoryItemDbo(7, 1_000, "See you tonight", false, false, "", 0, false, 0, false, 0, false)) }
        val activity = openProfileFromPushedChat()
        // the remote switch between the two older main screens, as the config server may send it
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("NEW_MAIN_SCREEN" to newMainScreen))
        // The config value is in place before this tap; the destination asserts in the tests show
        // that 1 leads to selectCharacterFragment and 2 to mainNewFragment.
        activity.findViewById<View>(R.id.btn_back)!!.performClick()
        idleLaidOut(activity)
        return activity
    }

    /** The list's row that shows the name (the lists are filled from the database off the main thread). */
    private fun rowOf(activity: MainActivity, listId: Int, nameId: Int, name: String): View {
        val list = activity.findViewById<RecyclerView>(listId)!!
        // Polls for at most 10 seconds, sleeping 20 ms and idling between looks; on timeout row()
        // is still null and the !! below throws a NullPointerException rather than an assertion
        // error.
        val end = System.currentTimeMillis() + 10_000
        // Only children attached to the list are searched, so a row outside the laid-out area is
        // not found; singleOrNull also gives null when two rows carry the same name, which keeps
        // the loop waiting.
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.singleOrNull { it.findViewById<TextView>(nameId)?.text == name }
        while (System.currentTimeMillis() < end && row() == null) {
            Thread.sleep(20)
            idleLaidOut(activity)
        }
        return row()!!
    }

    private fun shownProfile(activity: MainActivity): String {
        idleLaidOut(activity)
        // Fails unless the profile screen is current, so the returned title is known to be the
        // profile's.
        assertEquals(R.id.characterOverviewFragment, activity.navHostFragment.navController.currentDestination!!.id)
        return activity.findViewById<TextView>(R.id.tv_title)!!.text.toString()
    }

    @Test
    fun theOlderMainScreenListsTheSavedCharactersAndATapOpensHerProfile() {
        val activity = backFromTheOlderProfile(1)
        assertEquals(R.id.selectCharacterFragment, activity.navHostFragment.navController.currentDestination!!.id)
        // the create card, the custom create card, then the saved characters; the custom one opens the generator
        rowOf(activity, R.id.rvExistingGirls, R.id.tvNameCharCard, "Mia")
        // Adapter position 1 is only bound once the list is filled, which the wait for the saved
        // row above ensures.
        activity.findViewById<RecyclerView>(R.id.rvExistingGirls)!!.findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<View>(R.id.cardView).performClick()
        idleLaidOut(activity)
        assertEquals(R.id.createPerfectGirlFragment, activity.navHostFragment.navController.currentDestination!!.id)
        // The row is looked up again below because the list's views may be rebuilt when its screen
        // returns, so the earlier lookup is not reused.
        activity.onBackPressedDispatcher.onBackPressed()
        val mia = rowOf(activity, R.id.rvExistingGirls, R.id.tvNameCharCard, "Mia")
        mia.findViewById<View>(R.id.cardView)!!.performClick()
        assertEquals("Mia", shownProfile(activity))
    }

    @Test
    fun withTheNewMainScreenSwitchTheChatsShowHerLastLineAndARowOpensHerProfile() {
        val activity = backFromTheOlderProfile(2)
        assertEquals(R.id.mainNewFragment, activity.navHostFragment.navController.currentDestination!!.id)
        val mia = rowOf(activity, R.id.rvChats, R.id.tvCharacterNameChats, "Mia")
        // The second line of the row is the message stored in setup.
        assertEquals("See you tonight", mia.findViewById<TextView>(R.id.tvCharacterDescChats).text.toString())
        mia.performClick()
        assertEquals("Mia", shownProfile(activity))
    }

    @Test
    fun theNewMainScreensGalleryButtonOpensHerGalleryThroughTheCategoryChooser() {
        val activity = backFromTheOlderProfile(2)
        rowOf(activity, R.id.rvChats, R.id.tvCharacterNameChats, "Mia").findViewById<View>(R.id.ivGalleryChats).performClick()
        idleLaidOut(activity)
        val nav = activity.navHostFragment.navController
        assertEquals(R.id.galleryTypeSelectFragment, nav.currentDestination!!.id)
        // The !! fails if the category list has not yet bound position 0.
        activity.findViewById<RecyclerView>(R.id.rvGalleryType)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.galleryFragment, nav.currentDestination!!.id)
    }

    /** Runs [step] (a tap) and waits, idling the main looper, until the main host shows [id]. */
    private fun tapUntil(activity: MainActivity, id: Int, step: () -> Unit) {
        step()
        // Waits at most 5 seconds; on timeout it falls through to the assert, which then reports
        // both the expected and the actual destination.
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end && activity.navHostFragment.navController.currentDestination!!.id != id) {
            Thread.sleep(20)
            idleLaidOut(activity)
        }
        // One more idle after arriving, so the new screen's views exist before the caller looks
        // them up.
        idleLaidOut(activity)
        assertEquals(id, activity.navHostFragment.navController.currentDestination!!.id)
    }

    @Test
    fun theCreateCardOpensTheOlderChooseScreenWhoseStepsSaveHerWithTheChosenAvatarAndOpenHerChat() {
        val activity = backFromTheOlderProfile(1)
        // The row lookup only waits for the list to fill; its result is dropped, and the item at
        // adapter position 0, the create card, is used instead.
        val create = rowOf(activity, R.id.rvExistingGirls, R.id.tvNameCharCard, "Mia").let {
            activity.findViewById<RecyclerView>(R.id.rvExistingGirls)!!.findViewHolderForAdapterPosition(0)!!.itemView }
        tapUntil(activity, R.id.chooseGirlFragment) { create.findViewById<View>(R.id.cardView).performClick() }
        val avatars = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        val end = System.currentTimeMillis() + 10_000
        // Waits up to 10 seconds for avatars; nothing fails here on timeout, and the next step
        // does instead.
        while (System.currentTimeMillis() < end && avatars.childCount == 0) { Thread.sleep(20); idleLaidOut(activity) }
        // the first avatar is chosen by default
        tapUntil(activity, R.id.enterNameFragment) { activity.findViewById<View>(R.id.btn_next)!!.performClick() }
        activity.findViewById<android.widget.EditText>(R.id.et)!!.setText("Lena")
        tapUntil(activity, R.id.relationshipFragment) { activity.findViewById<View>(R.id.btn_next)!!.performClick() }
        tapUntil(activity, R.id.characterCustomizationFragment) { activity.findViewById<View>(R.id.btn_next_relationship)!!.performClick() }
        tapUntil(activity, R.id.congratulationFragment) { activity.findViewById<View>(R.id.btn_next)!!.performClick() }
        // single() throws unless exactly one saved character has the name typed above.
        val lena = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).girlCreateDao().getAllGirls().single { it.name == "Lena" }
        assertEquals("https://media.example/app/1/ava/1.webp", lena.avatarUrl)
        tapUntil(activity, R.id.chatFragment) { activity.findViewById<View>(R.id.resultBtnChat)!!.performClick() }
        // The chat must have been opened with the newly saved character, not with the one from
        // setup.
        assertEquals(lena.id, (activity.navHostFragment.childFragmentManager.primaryNavigationFragment as
            com.lordetix.zenvato.presentation.fragments.chat.ChatFragment).requireArguments().getParcelable<NewGirlEntity>("character")!!.id)
    }

    @Test
    fun withThePaywallTypeFourTheGiftOpensTheOlderFourthPaywallWhichSubscribesOnlyAfterAnApprovedPurchase() {
        val activity = backFromTheOlderProfile(1)
        val app = RuntimeEnvironment.getApplication() as MyApp
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("PAYWALL_TYPE_64" to 4L))
        tapUntil(activity, R.id.billingFragment4) { activity.findViewById<View>(R.id.animationPremium)!!.performClick() }
        val plans = activity.findViewById<RecyclerView>(R.id.rv_buttons3)!!
        val prices = (0 until plans.childCount).map { plans.getChildAt(it).findViewById<TextView>(R.id.button_billing_desc_new).text.toString() }
        // Caltalia's main paywall holds 6_990_000 and 49_990_000 micros, which its price
        // formatting turns into $6.99 and $49.99; prices.toString() is the failure message, so a
        // miss shows the texts found.
        assertTrue(prices.toString(), prices.any { "49.99" in it } && prices.any { "6.99" in it })
        activity.findViewById<View>(R.id.btn_sub_now3)!!.performClick()
        idleLaidOut(activity)
        // Without an approval, Caltalia answers the purchase with an error, so nothing is bought
        // and the screen stays.
        assertFalse(app.caltaLiaUseCase.hasSubscription())
        assertEquals(R.id.billingFragment4, activity.navHostFragment.navController.currentDestination!!.id)
        // Covers one purchase only, because Caltalia clears the flag as that purchase goes
        // through.
        Caltalia.approveNextPurchaseForTest()
        // subscribed, the screen goes on: with the new start navigation (the default 2) and no character created, to the create flow
        tapUntil(activity, R.id.chooseGirlFragment) { activity.findViewById<View>(R.id.btn_sub_now3)!!.performClick() }
        // Caltalia gives the approved subscription an expiry seven days ahead, so it is active
        // when checked here.
        assertTrue(app.caltaLiaUseCase.hasSubscription())
    }
}
