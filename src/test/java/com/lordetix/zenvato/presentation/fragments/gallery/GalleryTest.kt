/*
 * Drives the app under Robolectric from the launcher into a character's gallery and its
 * full-screen photo view. It checks what a non-subscriber and a subscriber see there, and what
 * share and download hand to the system. Each test calls start first, then openGallery. Where a
 * purchase is needed it calls subscribe, which must run while the paywall is the current
 * destination. All waiting goes through waitUntil, which keeps the UI idle while background
 * loading finishes, and every step is checked by destination id.
 */
package com.lordetix.zenvato.presentation.fragments.gallery

import com.lordetix.zenvato.presentation.idleLaidOut
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.graphics.BitmapFactory
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.navigation.navigateToGallery
import app.navigation.navigateToPaywallSimple
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.presentation.fragments.paywalls.other.isFullyLoaded
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import com.caltalia.sdk.Caltalia
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.database.AppDatabase
import com.lordetix.zenvato.data.mappers.CharacterMapper
import com.lordetix.zenvato.data.mappers.toUserDbo
import com.lordetix.zenvato.data.network.Hosts
import com.lordetix.zenvato.domain.entities.Gender
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.domain.entities.User
import com.lordetix.zenvato.presentation.MainActivity
import com.lordetix.zenvato.presentation.launchFromLauncher
import hosts.HostsStandIn
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A character's gallery as the user opens it: the photos the image host holds, locked for a non-subscriber; a photo saved from the full-screen view. */
@RunWith(RobolectricTestRunner::class)
class GalleryTest {
    /**
     * Set by start; every helper reads it, so start must run first in each test.
     */
    private lateinit var activity: MainActivity
    private val app get() = RuntimeEnvironment.getApplication() as MyApp
    /**
     * The character every test stores and opens; her name is what a saved photo's display name is
     * expected to begin with.
     */
    private val girl = NewGirlEntity(id = 7, avatarUrl = "", imageUrl = "https://cdn.example/girls/3/", beachGallery = false,
        name = "Mia", flirty = 5, emotional = 5, optimistic = 5, customRelationship = null)

    private fun idle() = idleLaidOut(activity)

    /**
     * Throws if the controller has no current destination, so it is read only after a navigation
     * has been idled through.
     */
    private val destination get() = activity.navHostFragment.navController.currentDestination!!.id

    /**
     * Polls every 50 ms for up to 20 seconds and idles the UI between polls so posted work runs.
     * The final assert evaluates done once more, so a condition met on the last tick still passes,
     * and a timeout fails with the what message.
     */
    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(50); idle() }
        assertTrue(what, done())
    }

    /**
     * coins is user 1's starting balance; the default 0 serves tests that pay nothing in coins,
     * while openPhotoForCoins callers pass 50.
     */
    private fun start(coins: Int = 0) {
        HostsStandIn.start()
        Hosts.install()
        activity = launchFromLauncher().get()
        idle()
        // The user and character rows are written only after the splash is accepted, into the same
        // database instance the activity uses.
        activity.findViewById<View>(R.id.splashAcceptBtn)!!.performClick()
        idle()
        AppDatabase.getInstance(activity).userDao().insert(User(1, coins, "Lover", "English", Gender.MALE).toUserDbo())
        AppDatabase.getInstance(activity).girlCreateDao().insertGirl(CharacterMapper().girlEntityToDbo(girl))
    }

    /** Opens her gallery as the app does and waits for the photos; gives the photo cells shown. */
    private fun openGallery(shown: Int): List<View> {
        // Navigates from whichever fragment is primary at that moment, so it is also used after a
        // paywall has closed.
        activity.navHostFragment.childFragmentManager.primaryNavigationFragment!!.navigateToGallery(girl)
        idle()
        assertEquals(R.id.galleryFragment, destination)
        val photos = activity.findViewById<RecyclerView>(R.id.rvGallery)!!
        // Waits for exactly shown items, not at least, so an extra photo fails the wait.
        waitUntil("$shown photos") { photos.adapter!!.itemCount == shown }
        // The non-null assertion fails for a cell that is not laid out, so shown must fit on
        // screen.
        return (0 until shown).map { photos.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun subscribe() {
        // The purchase is approved before the tap so that the subscribe button completes it.
        assertEquals(R.id.billingFragment3, destination)
        Caltalia.approveNextPurchaseForTest()
        activity.findViewById<View>(R.id.btn_sub_now3)!!.performClick()
        idle()
    }

    @Test
    fun galleryShowsThePhotosTheHostHoldsWithTheLockedOnesLocked() {
        start()
        // The host holds six photos per category: the probes stop at the seventh.
        val cells = openGallery(shown = 6)
        val gallery = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as CharacterGalleryFragment
        // Three categories of six photos each, matching the Main, Beach and Hot tabs checked in
        // the next test.
        assertEquals(listOf(6, 6, 6), gallery.galleryViewModel.galleryItems.value.map { it.size })
        cells.forEach { cell ->
            assertEquals(View.VISIBLE, cell.findViewById<View>(R.id.ivCharGalleryItemBlurred).visibility)
            // Each locked cell shows its blurred copy and the text 10 in its count view.
            assertEquals("10", cell.findViewById<TextView>(R.id.countView).text.toString())
        }

        // A subscriber sees every photo of the tab, none locked.
        activity.findViewById<View>(R.id.gift)!!.performClick()
        // The gift button leads to the paywall, which subscribe asserts before buying.
        idle()
        subscribe()
        // The gallery is reopened after the purchase, and its cells now show no blurred copy.
        openGallery(shown = 6).forEach { cell ->
            assertEquals(View.GONE, cell.findViewById<View>(R.id.ivCharGalleryItemBlurred).visibility)
        }
    }

    @Test
    fun theHotTabOpensThePaywallForANonBuyerAndItsPhotosOnceSubscribed() {
        start()
        openGallery(shown = 6)
        val gallery = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as CharacterGalleryFragment
        val tabs = activity.findViewById<RecyclerView>(R.id.rvCategories)!!
        assertEquals(listOf("Main", "Beach", "Hot"), gallery.tagAdapter.tags.map { it.categoryName })
        // Position 2 is the Hot tab per the list just asserted; for a non-buyer the tap lands on
        // the paywall, which subscribe checks.
        tabs.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        subscribe()
        // The purchase brings her back to the gallery, on the hot tab with its photos open.
        waitUntil("the gallery is back") { destination == R.id.galleryFragment }
        // gallery is the instance taken before the paywall opened; its selectedIndex must point at
        // the Hot tab.
        assertEquals(2, gallery.selectedIndex)
        val photos = activity.findViewById<RecyclerView>(R.id.rvGallery)!!
        // Every listed address contains /hot, so the adapter holds only the Hot category.
        assertTrue(gallery.galleryAdapter.currentList.all { it.imageUrl.contains("/hot") })
        (0 until photos.adapter!!.itemCount).forEach {
            val cell = photos.findViewHolderForAdapterPosition(it)!!.itemView
            assertEquals(View.GONE, cell.findViewById<View>(R.id.ivCharGalleryItemBlurred).visibility)
        }
    }

    /** A non-buyer opens a photo of the gallery for its coins, then sees it full screen. */
    private fun openPhotoForCoins() {
        // Uses the second cell; callers start with 50 coins so it can be paid for.
        val cell = openGallery(shown = 6)[1]
        val price = cell.findViewById<View>(R.id.btnOpenImageMessage)
        // The test polls for enabled rather than idling once, since the blurred copy loads in the
        // background.
        waitUntil("the price can be tapped once the blurred copy shows") { price.isEnabled }
        price.performClick()
        idle()
        // Paying unblurs this cell, and tapping its image then opens the full-screen view.
        assertEquals(View.GONE, cell.findViewById<View>(R.id.ivCharGalleryItemBlurred).visibility)
        cell.findViewById<View>(R.id.ivCharGalleryItem).performClick()
        idle()
        assertEquals(R.id.galleryImageFragment, destination)
    }

    @Test
    fun photoSharedFromTheFullScreenViewGoesToTheShareSheetWithTheImage() {
        start(coins = 50)
        openPhotoForCoins()
        val share = activity.findViewById<View>(R.id.btnShareGalleryItem)!!
        // Share waits for the photo's file in the image cache.
        waitUntil("share is enabled") { share.isEnabled }
        share.performClick()
        // The share tap starts a chooser, recorded on the application's shadow, that wraps the
        // send intent.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The typed getParcelableExtra overload needs API 33 or newer on the simulated SDK.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val image = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The image is served through the app's FileProvider authority, and decoding the stream
        // shows the URI resolves to readable image bytes.
        assertEquals("com.lordetix.zenvato.fileprovider", image.authority)
        assertTrue(activity.contentResolver.openInputStream(image)!!.use { BitmapFactory.decodeStream(it) } != null)
    }

    @Test
    fun aPhotoTheHostNoLongerHoldsKeepsShareOffAndTheScreenOpen() {
        start()
        // On a phone an uncaught error closes the app; here it would only be printed, so it is kept.
        val crashes = mutableListOf<Throwable>()
        // The previous handler is restored before the assertions, so a failing assert does not
        // leave the collecting handler installed.
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        // A chat's photo opens full screen by its address alone; the host answers 404 for this one.
        activity.navHostFragment.navController.navigate(R.id.galleryImageFragment,
            android.os.Bundle().apply { putString("imageUrl", "https://cdn.example/girls/3/b9.webp") })
        // No condition marks the end, so the UI is idled for a fixed 3 seconds to let the failed
        // load surface any crash.
        val end = System.currentTimeMillis() + 3_000
        while (System.currentTimeMillis() < end) { Thread.sleep(50); idle() }
        Thread.setDefaultUncaughtExceptionHandler(before)
        assertEquals(listOf<Throwable>(), crashes)
        assertEquals(R.id.galleryImageFragment, destination)
        // Share stays disabled, since no file for the photo arrived.
        assertTrue(!activity.findViewById<View>(R.id.btnShareGalleryItem)!!.isEnabled)
    }

    @Test
    fun theFullScreenViewsGiftOpensThePaywallForANonBuyer() {
        start(coins = 50)
        openPhotoForCoins()
        val gift = activity.findViewById<View>(R.id.gift)!!
        // The gift button is shown on the full-screen view for this non-buyer.
        assertEquals(View.VISIBLE, gift.visibility)
        gift.performClick()
        idle()
        assertEquals(R.id.billingFragment3, destination)
    }

    @Test
    fun photoSavedFromTheFullScreenViewIsInTheDevicesPictures() {
        start()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("AVAILABLE_DOWNLOAD_BUTTON" to 2L))
        val main = activity.navHostFragment.childFragmentManager.primaryNavigationFragment!!
        // Opens the paywall directly from the main screen; runBlocking fetches the paywall first
        // to pass whether it is fully loaded, and the trailing lambda does nothing.
        main.navigateToPaywallSimple("premium_girl", runBlocking { app.caltaLiaUseCase.getPaywall()!!.isFullyLoaded() }) {}
        idle()
        subscribe()
        // Being subscribed, the second cell opens straight to full screen without paying.
        openGallery(shown = 6)[1].findViewById<View>(R.id.ivCharGalleryItem).performClick()
        idle()
        assertEquals(R.id.galleryImageFragment, destination)

        val pictures = shadowOf(activity.contentResolver)
        val saved = ByteArrayOutputStream()
        // ShadowContentResolver increments this counter before each insert, so 0 gives the first
        // insert id 1, the URI whose output stream is registered into saved.
        pictures.setNextDatabaseIdForInserts(0)
        pictures.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved)
        val download = activity.findViewById<View>(R.id.btnDownloadGalleryItem)!!
        // The download waits for the photo's file in the image cache.
        waitUntil("the photo is saved") { download.performClick(); idle(); saved.size() > 0 }
        // Under load the loop may tap more than once before the first save lands; each tap saves the same photo.
        val insert = pictures.insertStatements.first()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("Pictures/AiGirl", insert.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertTrue(insert.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith("Mia_"))
        // Decoding the written bytes shows a whole image was saved, not just a row.
        assertTrue(BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size()) != null)
    }
}
