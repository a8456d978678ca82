/*
 * Runs AppInitializer on the Robolectric application and checks two things its run leaves behind:
 * the IS_APP_RESTORED flag in appPreferences, and a Tenjin SDK instance for the app's key that
 * reports the Google Play store.
 */
package app.startup

import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.facebook.internal.FacebookInitProvider
import com.tenjin.android.TenjinSDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppInitializerTest {
    @Test
    fun startUpStartsTheSdksAndMarksPurchasesRestored() {
        val app = RuntimeEnvironment.getApplication() as MyApp
        // Android creates Facebook's initializer (a manifest provider) before the app starts; Robolectric does not.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.lordetix.zenvato.FacebookInitProvider")
        AppInitializer(app).run()
        // getBoolean defaults to false, so this passes only if run() wrote true.
        assertTrue(app.appPreferences.prefs.getBoolean("IS_APP_RESTORED", false))
        assertEquals(
            TenjinSDK.AppStoreType.googleplay,
            TenjinSDK.getInstance(app, app.getString(R.string.tenjin_sdk)).appStore
        )
    }
}
