/*
 * Drives MainActivity under Robolectric from launch, through the policy screen, into the character
 * creation flows, checking navigation destinations, rows saved in AppDatabase, preferences and
 * paywall routing. startAndAcceptThePolicy is the common start, and openTheWizard,
 * openTheFirstFlow and avatarAt build on it to reach a given point. idleUntil and the database
 * polling loop repeat looper rounds with short sleeps, because results from work off the main
 * thread arrive later. Remote config defaults are set through setDefaultsAsync before the tap that
 * reads them, which selects the flow and the limit mode.
 */
package com.lordetix.zenvato.presentation

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lordetix.zenvato.R
import app.core.DatabaseHolder
import com.lordetix.zenvato.data.database.AppDatabase
import com.lordetix.zenvato.data.mappers.CharacterMapper
import com.lordetix.zenvato.presentation.fragments.create_character_2.CreateCharacter2Fragment
import hosts.HostsStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A new user's first character: the new-girl tab's avatars, the step wizard, the saved character and its chat. */
@RunWith(RobolectricTestRunner::class)
class CreateCharacterTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startHosts() {
            HostsStandIn.start()
        }
    }

    private lateinit var activity: MainActivity

    /**
     * The getter reads the current destination again on every use, so each check sees the latest
     * screen.
     */
    private val destination get() = activity.navHostFragment!!.navController.currentDestination!!.id

    /** Runs the main looper until the screen is [id], letting the app's background work finish. */
    private fun idleUntil(id: Int) {
        val until = System.currentTimeMillis() + 5_000
        do {
            // One idle() runs only the tasks queued now; results posted later by background work
            // need further rounds, hence the loop with 10 ms sleeps.
            shadowOf(Looper.getMainLooper()).idle()
            if (destination == id) return
            Thread.sleep(10)
        } while (System.currentTimeMillis() < until)
        // Reached only after the 5-second deadline, this reports the expected and actual
        // destination ids instead of returning silently.
        assertEquals(id, destination)
    }

    private fun startAndAcceptThePolicy() {
        activity = launchFromLauncher().get()
        // Idling first lets the splash lay out, so its accept button can be found.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.splashAcceptBtn)!!.performClick()
        idleUntil(R.id.mainFragment)
    }

    /** Starts the app, accepts the policy and chooses the first (free) avatar: the wizard opens on its name step. */
    private fun openTheWizard(): androidx.fragment.app.Fragment {
        startAndAcceptThePolicy()
        val avatars = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Position 0 must already be bound; otherwise findViewHolderForAdapterPosition gives null
        // and !! fails the test.
        avatars.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil(R.id.createCharacter2Fragment)
        // The primary navigation fragment of the nav host is the screen now shown, here the
        // wizard.
        return activity.navHostFragment!!.childFragmentManager.primaryNavigationFragment!!
    }

    @Test
    fun aFreeAvatarGoesThroughTheWizardToASavedCharacterAndItsChat() {
        // The standard character (id 999) that the save numbers the new one after: the splash's loading
        // (app/splash/ProgressCoroutine) stores it on a device; this version's splash does not start that yet.
        val db = AppDatabase.getInstance(RuntimeEnvironment.getApplication())
        // This must run before the save, so that the new character is numbered 1000, as checked
        // below.
        DatabaseHolder(db.girlCreateDao(), CharacterMapper(), db.chatHistoryDao()).loadAllGirls()
        val wizard = openTheWizard()

        // These are the six steps after the name step, in order. The loop taps next once for each
        // of them, and the seventh tap below leaves the congratulation step.
        val steps = listOf(R.id.relationship2Fragment, R.id.occupation2Fragment, R.id.personality2Fragment,
            R.id.hobbies2Fragment, R.id.galvaVex2Fragment, R.id.congratulation2Fragment)
        // The wizard holds its own NavHostFragment: its controller tracks the steps, while the
        // activity's controller tracks the screens.
        val stepHost = wizard.childFragmentManager.findFragmentById(R.id.fragmentContainerCreateCharacter)!!
        activity.findViewById<android.widget.EditText>(R.id.et)!!.setText("Mia")
        for (step in steps) {
            wizard.requireView().findViewById<View>(R.id.btn_next)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(step, (stepHost as androidx.navigation.fragment.NavHostFragment).navController.currentDestination!!.id)
            // On the relationship step the user picks the second option.
            if (step == R.id.relationship2Fragment) {
                // Chip index 1 is taken to match relationships[1], which the saved row is compared
                // with below.
                activity.findViewById<android.view.ViewGroup>(R.id.chips)!!.getChildAt(1).performClick()
            }
        }
        wizard.requireView().findViewById<View>(R.id.btn_next)!!.performClick()
        idleUntil(R.id.chatFragment)

        // single() fails unless there is exactly one row other than the standard one.
        val saved = db.girlCreateDao().getAllGirls().single { it.id != 999 }
        assertEquals(1000, saved.id)
        assertEquals("Mia", saved.name)
        assertEquals((wizard as CreateCharacter2Fragment).viewModel.relationships[1].titleEnglish, saved.relationshipNew)
        // One save raises the count in "private_prefs" from 0 to 1; mode 0 is MODE_PRIVATE.
        assertEquals(1L, RuntimeEnvironment.getApplication().getSharedPreferences("private_prefs", 0).getLong("KEY_NUMBER_OF_CREATED_GIRL", 0L))
    }

    @Test
    fun aBlankNameIsRefusedAndTheWizardStaysOnTheNameStep() {
        val wizard = openTheWizard()
        activity.findViewById<android.widget.EditText>(R.id.et)!!.setText("  ")
        wizard.requireView().findViewById<View>(R.id.btn_next)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The view model's name must still be non-blank after the whitespace-only input.
        assertTrue((wizard as CreateCharacter2Fragment).viewModel.name.isNotBlank())
        val stepHost = wizard.childFragmentManager.findFragmentById(R.id.fragmentContainerCreateCharacter)!!
        assertEquals(R.id.enterName2Fragment, (stepHost as androidx.navigation.fragment.NavHostFragment).navController.currentDestination!!.id)
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp-xxhdpi")
    fun onAPhoneTheWizardsNextIsOnTheScreenAndATapMovesOnFromTheNameStep() {
        val wizard = openTheWizard()
        activity.findViewById<android.widget.EditText>(R.id.et)!!.setText("Mia")
        shadowOf(Looper.getMainLooper()).idle()
        val next = wizard.requireView().findViewById<View>(R.id.btn_next)!!
        val onScreen = android.graphics.Rect()
        // A visible rectangle as tall as the view means the button is not clipped.
        assertTrue(next.getGlobalVisibleRect(onScreen) && onScreen.height() == next.height)
        assertTrue(onScreen.bottom <= activity.resources.displayMetrics.heightPixels)
        // A finger down and up on its middle, as the user taps it.
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            // Dispatching through the decor view sends the tap through hit-testing at that point,
            // unlike performClick; the down time, event time and meta state are all 0.
            activity.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action,
                onScreen.exactCenterX(), onScreen.exactCenterY(), 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        val stepHost = wizard.childFragmentManager.findFragmentById(R.id.fragmentContainerCreateCharacter)!!
        assertEquals(R.id.relationship2Fragment, (stepHost as androidx.navigation.fragment.NavHostFragment).navController.currentDestination!!.id)
    }

    @Test
    fun aLockedRelationshipInTheWizardOpensThePaywall() {
        val wizard = openTheWizard() as CreateCharacter2Fragment
        activity.findViewById<android.widget.EditText>(R.id.et)!!.setText("Mia")
        wizard.requireView().findViewById<View>(R.id.btn_next)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val locked = wizard.viewModel.relationships.indexOfFirst { it.isLocked }
        val chips = activity.findViewById<android.view.ViewGroup>(R.id.chips)!!
        chips.getChildAt(locked).performClick()
        // The chosen relationship stays checked, and only it.
        assertEquals(listOf(wizard.viewModel.relationshipIndex),
            (0 until chips.childCount).filter { (chips.getChildAt(it) as android.widget.Checkable).isChecked })
        // After the chip is checked, the paywall screen must open.
        idleUntil(R.id.billingFragment3)
    }

    /** Starts the app with the switch on the first create flow and chooses the first avatar: its name step opens. */
    private fun openTheFirstFlow(): androidx.navigation.fragment.NavHostFragment {
        startAndAcceptThePolicy()
        // The returned task is not awaited; the default is set before the avatar tap that opens a
        // flow.
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()
            .setDefaultsAsync(mapOf("CREATE_CHARACTER_NEW_SCREENS" to 1L))
        activity.findViewById<RecyclerView>(R.id.recyclerView)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil(R.id.createCharacterFragment)
        val flow = activity.navHostFragment!!.childFragmentManager.primaryNavigationFragment!!
        // This returns the flow's inner NavHostFragment, whose controller tracks the steps.
        return flow.childFragmentManager.findFragmentById(R.id.fragmentContainerCreateCharacter)
            as androidx.navigation.fragment.NavHostFragment
    }

    @Test
    fun theFirstFlowSavesACharacterWhenTheSwitchPicksIt() {
        val stepHost = openTheFirstFlow()
        // Each step is a new fragment, so the lambda looks up the current step's view again on
        // every call.
        val step = { stepHost.childFragmentManager.primaryNavigationFragment!!.requireView() }
        // The character is saved as the customization step moves on when the limit mode is 2.
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("LIMIT_MODE" to 2L))
        // A blank name is refused and the flow stays on its name step.
        step().findViewById<android.widget.EditText>(R.id.et)!!.setText(" ")
        step().findViewById<View>(R.id.btn_next)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.enterNameFragment, stepHost.navController.currentDestination!!.id)
        step().findViewById<android.widget.EditText>(R.id.et)!!.setText("Lena")
        step().findViewById<View>(R.id.btn_next)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.relationshipFragment, stepHost.navController.currentDestination!!.id)
        step().findViewById<View>(R.id.btn_next_relationship)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.characterCustomizationFragment, stepHost.navController.currentDestination!!.id)
        step().findViewById<View>(R.id.btn_next)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.congratulationFragment, stepHost.navController.currentDestination!!.id)
        val db = AppDatabase.getInstance(RuntimeEnvironment.getApplication())
        val until = System.currentTimeMillis() + 5_000
        // The row can appear after the congratulation screen shows, so the database is polled for
        // up to 5 seconds.
        while (db.girlCreateDao().getAllGirls().none { it.name == "Lena" } && System.currentTimeMillis() < until) Thread.sleep(10)
        val saved = db.girlCreateDao().getAllGirls().single { it.name == "Lena" }

        // Her chat opens from the congratulation screen.
        step().findViewById<View>(R.id.btnChat)!!.performClick()
        idleUntil(R.id.chatFragment)
        // The chat screen's "character" argument must carry the id of the row just saved.
        assertEquals(saved.id, (activity.navHostFragment!!.childFragmentManager.primaryNavigationFragment as
            com.lordetix.zenvato.presentation.fragments.chat.ChatFragment).requireArguments()
            .getParcelable<com.lordetix.zenvato.domain.entities.NewGirlEntity>("character")!!.id)
    }

    @Test
    fun theFirstFlowsGalleryStepOpensThePaywallForANonSubscriberAndItsCloseComesBack() {
        val stepHost = openTheFirstFlow()
        val step = { stepHost.childFragmentManager.primaryNavigationFragment!!.requireView() }
        // Each check idles the main looper once and then compares the step destination.
        val at = { id: Int -> shadowOf(Looper.getMainLooper()).idle(); assertEquals(id, stepHost.navController.currentDestination!!.id) }
        step().findViewById<android.widget.EditText>(R.id.et)!!.setText("Ilse")
        step().findViewById<View>(R.id.btn_next)!!.performClick()
        at(R.id.relationshipFragment)
        step().findViewById<View>(R.id.btn_next_relationship)!!.performClick()
        at(R.id.characterCustomizationFragment)
        // With the default limit mode the customization step leads to the galleries.
        step().findViewById<View>(R.id.btn_next)!!.performClick()
        // No limit mode is set in this test, so the default route to the gallery step applies.
        at(R.id.galleryCustomizationFragment)
        step().findViewById<View>(R.id.btn_next_gallery_custom)!!.performClick()
        at(R.id.paywallFragment4)
        // Closing the paywall must lead back to the gallery step.
        step().findViewById<View>(R.id.previousScreenBilling4)!!.performClick()
        at(R.id.galleryCustomizationFragment)
    }

    /** Starts the app, accepts the policy and scrolls the new-girl tab's avatars to [position]. */
    private fun avatarAt(position: Int): View {
        startAndAcceptThePolicy()
        val avatars = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        avatars.scrollToPosition(position)
        // One second of idle time lets the scroll settle and bind the holder at that position
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        return avatars.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun anAvatarPastTheFreeOnesOpensThePaywall() {
        // Position 17 lies past the free avatars.
        avatarAt(17).performClick()
        idleUntil(R.id.billingFragment3)
    }

    @Test
    fun anAvatarThatOpensTomorrowIsMarkedAndOpensThePaywall() {
        // Nine avatars are free (0 to 8); with the open-tomorrow mode the next two open one a day.
        val tomorrow = avatarAt(9)
        // The open-tomorrow label shows and the premium label is hidden.
        assertEquals(View.VISIBLE, tomorrow.findViewById<View>(R.id.tvOpenTomorrowGirl).visibility)
        assertEquals(View.GONE, tomorrow.findViewById<View>(R.id.tvPremiumGirl).visibility)
        tomorrow.performClick()
        idleUntil(R.id.billingFragment3)
    }
}
