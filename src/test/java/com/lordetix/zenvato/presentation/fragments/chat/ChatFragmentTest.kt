/*
 * Drives the chat screen end to end with HostsStandIn started. startAtTheMainScreen launches,
 * accepts the policy and stores a user; each test then inserts or picks a character, opens her
 * chat and waits for text in the message list. Answers arrive on other threads, so waitFor,
 * waitOnline and the removal loop poll: each sleeps briefly, advances the main looper by 20 ms and
 * checks again until a timeout. texts() and row() walk view trees so that a row can be found by
 * its text or a badge by its content. shown() adds the adapter's list so that messages out of view
 * still count. Reports and reviews are read back from JSON files under filesDir.
 */
package com.lordetix.zenvato.presentation.fragments.chat

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.navigation.navigateToChat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.database.AppDatabase
import com.lordetix.zenvato.data.database.CharacterFreeMessageDbo
import app.util.ChatLimitHelper
import kotlinx.coroutines.runBlocking
import com.lordetix.zenvato.data.mappers.CharacterMapper
import com.lordetix.zenvato.data.mappers.toUserDbo
import com.lordetix.zenvato.domain.entities.Gender
import com.lordetix.zenvato.domain.entities.User
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.MainActivity
import com.lordetix.zenvato.presentation.launchFromLauncher
import hosts.HostsStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A chat as a user runs it: the app opens the chat for a character, a typed message is answered by the chat host. */
@RunWith(RobolectricTestRunner::class)
class ChatFragmentTest {

    /**
     * Depth-first walk that collects every TextView's text, so EditTexts and Buttons count too;
     * any view that is neither a TextView nor a ViewGroup adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Flattens a view tree into all its descendants, with each ViewGroup placed after its own
     * children; the root itself is left out.
     */
    private fun row(view: android.view.ViewGroup): List<View> =
        (0 until view.childCount).map { view.getChildAt(it) }.flatMap { if (it is android.view.ViewGroup) row(it) + it else listOf(it) }

    /**
     * The character that several tests insert; 7 is the key under which the free-message and
     * chat-history records are written and read below.
     */
    private val girl = NewGirlEntity(id = 7, avatarUrl = "", imageUrl = "", beachGallery = false, name = "Mia",
        flirty = 5, emotional = 5, optimistic = 5, customRelationship = null)

    /** The app started from the launcher, the policy accepted, the user stored. */
    private fun startAtTheMainScreen(coins: Int = 0): MainActivity {
        // HostsStandIn starts before the activity, so it is running for everything the launch
        // triggers.
        HostsStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        val activity = launchFromLauncher().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.splashAcceptBtn)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The user, with a name of its own (the splash stores a default one on a first start).
        AppDatabase.getInstance(app).userDao().insert(User(1, coins, "Lover", "English", Gender.MALE).toUserDbo())
        return activity
    }

    @Test
    fun typedMessageIsAnsweredByTheCharacter() {
        val activity = startAtTheMainScreen()
        AppDatabase.getInstance(activity).girlCreateDao().insertGirl(CharacterMapper().girlEntityToDbo(girl))
        // navigateToChat is called on the fragment the activity's host shows at the moment; the !!
        // fails if the host has none.
        activity.navHostFragment.childFragmentManager.primaryNavigationFragment!!.navigateToChat(girl)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.chatFragment, activity.navHostFragment.navController.currentDestination!!.id)

        val list = activity.findViewById<RecyclerView>(R.id.rvChat)!!
        // The user types once the greeting has streamed to its end (the chat shows online while it streams).
        waitFor(list, "Tell me more?")

        activity.findViewById<EditText>(R.id.etInputChat)!!.setText("Do you like cats?")
        activity.findViewById<View>(R.id.btnSendChat)!!.performClick()
        // The answer quotes the typed text, so seeing it proves the message went out and was
        // answered.
        waitFor(list, "You said \"Do you like cats?\"")

        // The reply is reported from its bubble: stored with the message before it, and no longer shown.
        val reply = (0 until list.childCount).map { list.getChildAt(it) }.single { texts(it).any { t -> t.contains("You said \"Do you like cats?\"") } }
        // The newest message sits at the bottom, below the user's.
        assertTrue(reply.top > (0 until list.childCount).map { list.getChildAt(it) }.single { "Do you like cats?" in texts(it) }.top)
        // The greeting is found by its own text so that it can be reported as well.
        val greeting = (0 until list.childCount).map { list.getChildAt(it) }.single { texts(it).any { t -> t.contains("You said nothing yet") } }
        reply.findViewById<View>(R.id.report_btn_report)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A second report within the same second is kept beside the first.
        greeting.findViewById<View>(R.id.report_btn_report)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The file must hold both reports, and the reply's report must carry the user's message as
        // previous: sender user, text Do you like cats?.
        val reports = java.io.File(activity.filesDir, "firestore/message_reports.json").readText()
        assertTrue(reports, reports.contains("You said") && reports.contains("\"previous\":{\"sender\":\"user\",\"text\":\"Do you like cats?\"}"))
        assertTrue(reports, reports.contains("You said nothing yet"))
        val end = System.currentTimeMillis() + 5_000  // the list is diffed off the main thread
        // The loop runs until no text containing You said is left, which covers both reported
        // messages; the assertion after it checks only the reply.
        while (System.currentTimeMillis() < end && texts(list).any { it.contains("You said") }) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        }
        assertTrue(texts(list).none { it.contains("You said \"Do you like cats?\"") })
    }

    @Test
    fun whenTheFreeMessagesRunOutTheLimitItemLeadsToThePaywallAndNothingIsSent() {
        val activity = startAtTheMainScreen()
        val db = AppDatabase.getInstance(activity)
        db.girlCreateDao().insertGirl(CharacterMapper().girlEntityToDbo(girl))
        // The record for character 7 carries the current date and a used count already at the
        // maximum, so the next message meets the limit.
        val used = CharacterFreeMessageDbo(7, java.util.Date(), ChatLimitHelper.maxFreeMessages().toInt())
        // The DAO insert is a coroutine call, so runBlocking waits for it before the chat opens.
        runBlocking { db.characterFreeMessagesDao().insertRecord(used) }
        activity.navHostFragment.childFragmentManager.primaryNavigationFragment!!.navigateToChat(girl)
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.rvChat)!!
        // The greeting, which contains It's Mia, has to be in before anything is typed.
        waitFor(list, "It's Mia")
        val input = activity.findViewById<EditText>(R.id.etInputChat)!!

        // An empty message is not sent (sent, it would meet the limit).
        input.setText("   ")
        activity.findViewById<View>(R.id.btnSendChat)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A null lookup means the limit item with its upgrade button was never added to the
        // screen.
        assertTrue(activity.findViewById<View>(R.id.btnUpgradeLimitMessage) == null)

        input.setText("Are you there?")
        activity.findViewById<View>(R.id.btnSendChat)!!.performClick()
        // The over-limit message still appears in the list, together with the limit item that is
        // clicked next.
        waitFor(list, "Are you there?")
        activity.findViewById<View>(R.id.btnUpgradeLimitMessage)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // paywallFragment4 is also accepted here, unlike in the profile tests.
        val paywalls = listOf(R.id.billingFragment, R.id.billingFragment2, R.id.billingFragment3, R.id.paywallFragment4)
        assertTrue(activity.navHostFragment.navController.currentDestination!!.id in paywalls)
        runBlocking {
            // The message was only shown: no history row holds it and the used count is unchanged.
            assertTrue(db.chatHistoryDao().getRecord(7).none { it.message == "Are you there?" })
            assertEquals(used.messagesUsedCount, db.characterFreeMessagesDao().getRecord(7).messagesUsedCount)
        }
    }

    /** The chats tab lists the character every install has (DatabaseHolder's default), never opened: her badge shows one unread message and opens her chat. */
    private fun openEmilysChatFromTheChatsTab(activity: MainActivity) {
        // Selecting the menu item switches the main screen to the chats tab.
        activity.findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = R.id.chatsCoreFragment
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.rvChats)!!
        waitFor(list, "Emily")
        // The badge is the one TextView in the first row whose text is exactly 1; single() fails
        // if there is none or more than one.
        val unreadBadge = row(list.getChildAt(0) as android.view.ViewGroup).single { it is TextView && it.text == "1" }

        // The badge opens the chat (a tap on the row opens her profile unless the remote switch says otherwise).
        unreadBadge.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.chatFragment, activity.navHostFragment.navController.currentDestination!!.id)
        // The greeting containing It's Emily confirms that the chat opened with its content.
        waitFor(activity.findViewById(R.id.rvChat)!!, "It's Emily")
    }

    @Test
    fun chatsTabListsTheCharacterWithHerUnreadCountOnceHerChatWasOpened() {
        val activity = startAtTheMainScreen()
        openEmilysChatFromTheChatsTab(activity)
        // The back press returns to the chats list, which is rebound before the badge check.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.rvChats)!!
        waitFor(list, "Emily")
        // Her chat was opened and read: no unread badge.
        assertTrue(row(list.getChildAt(0) as android.view.ViewGroup).none { it is TextView && it.isShown && it.text == "1" })
    }

    @Test
    fun herPhotoOpenedInTheChatOpensFullScreen() {
        val activity = startAtTheMainScreen(coins = 10)
        openEmilysChatFromTheChatsTab(activity)
        val list = activity.findViewById<RecyclerView>(R.id.rvChat)!!
        // list.findViewById returns the first matching view in the list, which is the first image
        // message that is bound.
        list.findViewById<View>(R.id.btnOpenImageMessage)!!.performClick()  // opened for 10 coins
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewById<View>(R.id.ivMessageCharacterImageMessage)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A tap on the opened photo leads to the full-screen image destination.
        assertEquals(R.id.galleryImageFragment, activity.navHostFragment.navController.currentDestination!!.id)
    }

    @Test
    fun chatsRowOpensTheProfileWhereRemovingTheCharacterAfterConfirmingTakesHerOffTheList() {
        val activity = startAtTheMainScreen()
        val girls = AppDatabase.getInstance(activity).girlCreateDao()
        girls.insertGirl(CharacterMapper().girlEntityToDbo(girl.copy(id = 1000)))  // listed above the default one
        activity.findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = R.id.chatsCoreFragment
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.rvChats)!!
        waitFor(list, "Mia")

        // A tap on her row opens her profile in the chats tab.
        (0 until list.childCount).map { list.getChildAt(it) }.single { "Mia" in texts(it) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Mia", activity.findViewById<TextView>(R.id.tvName)!!.text.toString())

        activity.findViewById<View>(R.id.btnRemoveCharacter)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(girls.getAllGirls().any { it.id == 1000 })  // nothing is removed before the user confirms
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirmRemove)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(girls.getAllGirls().none { it.id == 1000 })
        // Waiting for Emily's row lets the list rebuild before the check that no text equals Mia.
        waitFor(activity.findViewById(R.id.rvChats)!!, "Emily")
        assertTrue(texts(activity.findViewById(R.id.rvChats)!!).none { it == "Mia" })
    }

    /** Opens Mia's chat, the remote switch asking for a rating after two messages, for a user who created a character before. */
    private fun openChatAskingForARatingAfterTwoMessages(): MainActivity {
        val activity = startAtTheMainScreen()
        // The threshold is set before her chat opens, so the chat reads 2.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("MESSAGES_BEFORE_ASK_REVIEW" to 2L))
        // apply() updates the in-memory preferences at once, so the chat opened right after
        // already reads the count.
        activity.getSharedPreferences("private_prefs", 0).edit().putLong("KEY_NUMBER_OF_CREATED_GIRL", 1L).apply()
        AppDatabase.getInstance(activity).girlCreateDao().insertGirl(CharacterMapper().girlEntityToDbo(girl))
        activity.navHostFragment.childFragmentManager.primaryNavigationFragment!!.navigateToChat(girl)
        shadowOf(Looper.getMainLooper()).idle()
        // Her greeting streams to its end (the chat shows online while it streams).
        waitFor(activity.findViewById(R.id.rvChat)!!, "Tell me more?")
        return activity
    }

    /** Types the text once the chat is online and waits until the character's answer is in and the chat online again. */
    private fun send(activity: MainActivity, text: String) {
        // Waiting for online first keeps a message from being sent while an earlier answer is
        // still streaming.
        waitOnline(activity)
        activity.findViewById<EditText>(R.id.etInputChat)!!.setText(text)
        activity.findViewById<View>(R.id.btnSendChat)!!.performClick()
        // The chat host's answer quotes the sent text, e.g. You said "Hi".
        waitFor(activity.findViewById(R.id.rvChat)!!, "You said \"$text\"")
        waitOnline(activity)
    }

    /** Runs the main looper until the chat's status shows online again (it is hidden while she types). */
    private fun waitOnline(activity: MainActivity) {
        val status = activity.findViewById<TextView>(R.id.tvStatusChat)!!
        val end = System.currentTimeMillis() + 15_000
        // The loop gives up after 15 seconds without asserting, so a chat that never comes back
        // online fails at the caller's next step instead.
        while (!(status.isShown && status.text == activity.getString(R.string.label_online)) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        }
    }

    /** The rating dialogs shown (the coins' one-time gift shows one of its own as the app starts). */
    private fun ratingDialogs() = ShadowDialog.getShownDialogs().filter { it.findViewById<View>(R.id.ratingBarRating) != null }

    @Test
    fun afterTheSetNumberOfMessagesALowRatingIsStoredAndTheDialogIsNotOfferedAgain() {
        val activity = openChatAskingForARatingAfterTwoMessages()
        send(activity, "Hi")
        // One message is below the threshold of 2, so no rating dialog has been shown yet.
        assertTrue(ratingDialogs().isEmpty())
        send(activity, "How are you?")
        // Setting the rating fires the bar's change listener, as a touch would; 2 counts as a low
        // rating and is stored.
        ratingDialogs().single().findViewById<RatingBar>(R.id.ratingBarRating)!!.rating = 2f
        shadowOf(Looper.getMainLooper()).idle()

        val reviews = java.io.File(activity.filesDir, "firestore/reviews.json").readText()
        // The rating of 2 is stored as the float 2.0.
        assertTrue(reviews, reviews.contains("2.0"))
        send(activity, "Still there?")
        // getShownDialogs keeps every dialog shown so far, so a count of 1 means the third message
        // opened no second rating dialog.
        assertEquals(1, ratingDialogs().size)
    }

    @Test
    fun aHighRatingOpensTheAppsStorePage() {
        val activity = openChatAskingForARatingAfterTwoMessages()
        send(activity, "Hi")
        send(activity, "How are you?")
        ratingDialogs().single().findViewById<RatingBar>(R.id.ratingBarRating)!!.rating = 5f
        shadowOf(Looper.getMainLooper()).idle()

        // A rating of 5 starts an intent whose data is the app's store page, and no reviews file
        // is written.
        assertEquals("market://details?id=com.lordetix.zenvato", shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(!java.io.File(activity.filesDir, "firestore/reviews.json").exists())
    }

    /** The texts the list shows, and (the chat's messages) those it holds past its height. */
    private fun shown(list: RecyclerView): List<String> =
        texts(list) + ((list.adapter as? app.chat.MessageAdapter)?.currentList?.map { it.message } ?: emptyList())

    /** Runs the main looper until a message in the list holds the text (the reply streams in on OkHttp's threads). */
    private fun waitFor(list: RecyclerView, text: String) {
        // Each pass sleeps 20 ms of real time so the network threads can run, then advances the
        // looper's clock by 20 ms to run the work they posted.
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end && shown(list).none { it.contains(text) }) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        }
        // The assertion message is the collected text, so a timeout shows what the list held.
        assertTrue(shown(list).toString(), shown(list).any { it.contains(text) })
    }
}
