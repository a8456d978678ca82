/*
 * Drives MainActivity from a cold launch through the splash in four scenarios: a first start that
 * accepts the policy, a returning user, a missing network with the connection-dialog switch set,
 * and an update switch followed by a downloaded-update broadcast. Each test seeds state before or
 * just after launching: shared preferences, the Room database, remote-config defaults or a
 * shadowed system service. It then clicks, idles the main looper and reads the nav controller's
 * destination or a view on screen.
 */
package com.lordetix.zenvato.presentation

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.database.AppDatabase
import com.lordetix.zenvato.data.mappers.toUserDbo
import com.lordetix.zenvato.domain.entities.Gender
import com.lordetix.zenvato.domain.entities.User
import com.lordetix.zenvato.presentation.fragments.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start: MyApp, the launcher activity from the manifest, the splash's policy gate and connection check, then the main screen. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun launcherShowsTheSplashAndAcceptingThePolicyOpensTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        val activity = launchFromLauncher().get()
        shadowOf(Looper.getMainLooper()).idle()
        val navigation = activity.navHostFragment.navController
        assertEquals(R.id.splashFragment, navigation.currentDestination!!.id)

        activity.findViewById<View>(R.id.splashAcceptBtn)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The policy flag is read back from the same file and key that the returning-user test
        // seeds to skip the splash.
        assertTrue(app.getSharedPreferences("private_prefs", 0).getBoolean("KEY_SPLASH_POLICY", false))
        // The splash stored the default user that the main screen's coins and the settings read.
        assertEquals(1, AppDatabase.getInstance(app).userDao().getAll().size)
        assertEquals(R.id.mainFragment, navigation.currentDestination!!.id)
    }

    @Test
    fun aReturningUserGoesStraightToTheMainScreenWhoseTabsOpenTheirScreens() {
        val app = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so the flag and the created-character count are stored
        // before the activity reads them at launch.
        app.getSharedPreferences("private_prefs", 0).edit()
            .putBoolean("KEY_SPLASH_POLICY", true).putLong("KEY_NUMBER_OF_CREATED_GIRL", 1).commit()
        // The stored user with id 1, together with the two preferences above, makes up a returning
        // install.
        AppDatabase.getInstance(app).userDao().insert(User(1, 0, "Alex", "English", Gender.MALE).toUserDbo())
        val activity = launchFromLauncher().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.mainFragment, activity.navHostFragment.navController.currentDestination!!.id)
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottomNav)!!
        assertTrue(tabs.isShown)
        // Five menu items are expected, so adding or removing a tab in the menu resource changes
        // this count.
        assertEquals(5, tabs.menu.size())

        tabs.selectedItemId = R.id.settingsFragment
        shadowOf(Looper.getMainLooper()).idle()
        // The tabs navigate inside MainFragment's own nav host, not the activity's, so the
        // settings destination is read from that child controller; fragments[0] assumes the
        // activity's host holds only MainFragment.
        val main = activity.navHostFragment.childFragmentManager.fragments[0] as MainFragment
        assertEquals(R.id.settingsFragment, main.getNavHostFragment().navController.currentDestination!!.id)
    }

    @Test
    fun withNoConnectionTheConnectionDialogShowsAndTheSplashStays() {
        val app = RuntimeEnvironment.getApplication()
        val activity = launchFromLauncher().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The remote switch that asks for the dialog (2), as the config server may send it; no network.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("SHOW_CONNECTION_DIALOG" to 2L))
        // With a null active network, the connectivity check finds no connection.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        activity.findViewById<View>(R.id.splashAcceptBtn)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Both checks together show that the missing connection stopped navigation, not just that
        // a dialog was laid over the main screen.
        assertTrue(activity.configLazy.value.dialog.isShowing)
        assertEquals(R.id.splashFragment, activity.navHostFragment.navController.currentDestination!!.id)
    }

    @Test
    fun withTheUpdateSwitchOnADownloadedUpdateOffersARestart() {
        // The remote switch as a previous start's fetch left it (the app sets its defaults again as it starts).
        val defaults = com.lordetix.zenvato.data.utils.RemoteConfigHelper.configDefaults
        // configDefaults is a mutable map that lives for the whole process; the switch is set
        // before launch because the app applies these defaults as it starts.
        defaults["VERSION_UPDATE_DIALOG"] = 1L
        // The finally block puts 0 back and pushes the defaults to FirebaseRemoteConfig even when
        // the launch throws, so later tests in the same process do not start with the update
        // switch on.
        val activity = try { launchFromLauncher().get() } finally {
            defaults["VERSION_UPDATE_DIALOG"] = 0L
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults)
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Play's update service (a host this machine lacks) announces a finished download as the store does.
        activity.sendBroadcast(android.content.Intent("com.google.android.play.core.install.ACTION_INSTALL_STATUS")
            .putExtra("package.name", activity.packageName)
            .putExtra("install.status", com.google.android.play.core.install.model.InstallStatus.DOWNLOADED))
        shadowOf(Looper.getMainLooper()).idle()

        // The action view is found through Material's snackbar id, so the lookup does not depend
        // on the app's own layouts.
        val restart = activity.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_action)!!
        assertEquals("RESTART", restart.text.toString())
        // No assertion follows; the test only needs the restart action to run without throwing.
        restart.performClick()
    }
}
