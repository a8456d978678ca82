/*
 * Exercises the settings tab for a user who has already passed the splash. openSettings seeds the
 * policy flag, the created-character count and a user row, launches, and selects the settings tab.
 * The screen is a RecyclerView of groups, and each group is a nested RecyclerView of rows, so
 * row() scrolls the outer list to the group and then reads the inner view holder by position.
 * Assertions compare what a row shows with what user() reads back from the database. Selecting the
 * tab again checks that the values survive a rebuild of the list.
 */
package com.lordetix.zenvato.presentation

import android.Manifest
import android.app.NotificationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.database.AppDatabase
import com.lordetix.zenvato.data.mappers.toUser
import com.lordetix.zenvato.data.mappers.toUserDbo
import com.lordetix.zenvato.domain.entities.Gender
import com.lordetix.zenvato.domain.entities.User
import com.lordetix.zenvato.presentation.fragments.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The settings tab of a returning user: the profile rows saved through UserRepository, the notifications switch. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * JUnit builds a new SettingsTest for each test method, so each test gets the application of
     * its own run.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * lateinit because the activity only exists after openSettings(); a helper that touches it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * first() expects the row that openSettings inserted; an empty table throws
     * NoSuchElementException.
     */
    private fun user() = AppDatabase.getInstance(app).userDao().getAll().first().toUser()

    private fun openSettings() {
        app.getSharedPreferences("private_prefs", 0).edit()
            .putBoolean("KEY_SPLASH_POLICY", true).putLong("KEY_NUMBER_OF_CREATED_GIRL", 1).commit()
        AppDatabase.getInstance(app).userDao().insert(User(1, 0, "Alex", "English", Gender.MALE).toUserDbo())
        activity = launchFromLauncher().get()
        idle()
        showSettingsTab()
    }

    private fun showSettingsTab() {
        activity.findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = R.id.settingsFragment
        idle()
    }

    /** The row [index] of the group [group] (0 profile, 1 legal, 2 other, 3 settings) as it is on screen. */
    private fun row(group: Int, index: Int): View {
        val main = activity.navHostFragment.childFragmentManager.fragments[0] as MainFragment
        // Two fragment managers are crossed here: the activity's host holds MainFragment, and
        // MainFragment's own host holds the settings fragment, whose root view is the outer list.
        val list = main.getNavHostFragment().childFragmentManager.fragments[0].requireView() as RecyclerView
        // Scrolling first makes sure the group's view holder exists;
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, and
        // the !! turns that into a failure.
        list.scrollToPosition(group)
        idle()
        val rows = list.findViewHolderForAdapterPosition(group)!!.itemView.findViewById<RecyclerView>(R.id.rv)
        // The inner list is not scrolled, so index must be a row that is already bound, e.g. (3,
        // 0) is the first row of the settings group.
        return rows.findViewHolderForAdapterPosition(index)!!.itemView
    }

    /**
     * The value TextView shows the stored setting, e.g. Alex for (0, 0).
     */
    private fun shownValue(group: Int, index: Int) = row(group, index).findViewById<TextView>(R.id.value).text.toString()

    @Test
    fun aNameTypedInTheNameDialogIsSavedAndShownAgainWhileCancelKeepsTheOldOne() {
        openSettings()
        assertEquals("Alex", shownValue(0, 0))

        row(0, 0).performClick()
        var dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The field opens filled with the current name, so setText("Sam") replaces the whole name.
        assertEquals("Alex", dialog.findViewById<EditText>(R.id.editText).text.toString())
        dialog.findViewById<EditText>(R.id.editText).setText("Sam")
        dialog.findViewById<View>(R.id.btnCancel).performClick()
        idle()
        // Cancel closes the dialog and the stored name stays Alex, so the typed text is dropped.
        assertFalse(dialog.isShowing)
        assertEquals("Alex", user().name)

        row(0, 0).performClick()
        dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<EditText>(R.id.editText).setText("Sam")
        dialog.findViewById<View>(R.id.btnSave).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertEquals("Sam", user().name)
        assertEquals("Sam", shownValue(0, 0))

        // Leaving the tab and coming back builds the list again from the repository.
        activity.findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = R.id.shopFragment
        idle()
        showSettingsTab()
        assertEquals("Sam", shownValue(0, 0))
    }

    @Test
    fun theIAmRowOffersTheGendersAndTheLanguageRowTheLanguagesEachSavingThePickedOne() {
        openSettings()
        assertEquals(app.getString(R.string.male), shownValue(0, 2))

        row(0, 2).performClick()
        var dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The adapter's items are read in order, so they must match the order of Gender.values()
        // exactly; the checked position 0 is the stored MALE.
        val genders = (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() }
        assertEquals(Gender.values().map { app.getString(it.titleRes) }, genders)
        assertEquals(0, dialog.listView.checkedItemPosition)
        // Item 1 is the second Gender constant, FEMALE, as the next assertion confirms.
        shadowOf(dialog).clickOnItem(1)
        idle()
        assertEquals(Gender.FEMALE, user().gender)
        assertEquals(app.getString(R.string.female), shownValue(0, 2))

        assertEquals("English", shownValue(0, 1))
        row(0, 1).performClick()
        dialog = ShadowAlertDialog.getLatestAlertDialog()
        val languages = (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() }
        // The checked position is looked up in the list itself, so the test does not depend on
        // where English sits among the languages.
        assertEquals(languages.indexOf("English"), dialog.listView.checkedItemPosition)
        shadowOf(dialog).clickOnItem(languages.indexOf("Deutsch"))
        idle()
        assertEquals("Deutsch", user().language)
        assertEquals("Deutsch", shownValue(0, 1))
        // Gender is checked again to show that saving the language keeps the gender saved just
        // before.
        assertEquals(Gender.FEMALE, user().gender)
    }

    @Test
    fun theNotificationsSwitchAsksForThePermissionWhenTurnedOnAndOpensTheSystemSettingsWhenTurnedOff() {
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Notifications are off in the shadowed NotificationManager before launch, so the switch
        // starts unchecked.
        notifications.setNotificationsEnabled(false)
        openSettings()
        assertFalse(row(3, 0).findViewById<Switch>(R.id.switcher).isChecked)

        // Turning it on: the system prompt, at most twice; then the app's own dialog, whose Allow opens the settings.
        for (ask in 1..2) {
            row(3, 0).performClick()
            idle()
            // single() requires exactly one requested permission, and it must be
            // POST_NOTIFICATIONS.
            assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
            // SystemDialogCount in the NotificationsCount preferences reads 1 and then 2 over the
            // loop; the third click below finds 2 and shows the app's dialog instead.
            assertEquals(ask, app.getSharedPreferences("NotificationsCount", 0).getInt("SystemDialogCount", 0))
            // The switch shows the system's state again, still off.
            assertFalse(row(3, 0).findViewById<Switch>(R.id.switcher).isChecked)
        }
        row(3, 0).performClick()
        idle()
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.btnConfirmNotification).performClick()
        // nextStartedActivity takes the intent off the shadow's queue, so the later read sees only
        // the intent that the off switch starts.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        // With notifications on, the switch shows on, and turning it off opens the system settings.
        notifications.setNotificationsEnabled(true)
        // Switching away and back rebuilds the list, so the switch reads the system state again,
        // which is now enabled.
        activity.findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = R.id.shopFragment
        idle()
        showSettingsTab()
        assertTrue(row(3, 0).findViewById<Switch>(R.id.switcher).isChecked)
        row(3, 0).performClick()
        idle()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened.action)
        assertEquals(app.packageName, opened.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        // Turning the switch off only opens the system screen; it stays checked because the system
        // state is still on.
        assertTrue(row(3, 0).findViewById<Switch>(R.id.switcher).isChecked)
    }
}
