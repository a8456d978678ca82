/*
 * Covers the character profile that a pushed chat leads to: every test starts with
 * openProfileFromPushedChat and then taps tiles or buttons on the profile. Navigation is read from
 * the activity's nav controller. After each back press, idleLaidOut runs again so that the next
 * tile's view holder is bound before it is looked up. The tests vary the setup around that path:
 * an ad filled before launch for the beach tile, and the GALLERY_SCREEN default with
 * Hosts.install() for the second gallery.
 */
package com.lordetix.zenvato.presentation.fragments.characteroverview

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.AdNetwork
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lordetix.zenvato.data.database.AppDatabase
import com.lordetix.zenvato.data.network.Hosts
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.MainActivity
import com.lordetix.zenvato.presentation.fragments.gallery.adapters.GalleryV2Adapter
import com.lordetix.zenvato.presentation.idleLaidOut
import com.lordetix.zenvato.presentation.openProfileFromPushedChat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The profile that a chat in the main host opens: a push opens the default character's chat there, her avatar her profile. */
@RunWith(RobolectricTestRunner::class)
class CharacterOverviewTest {

    @Test
    fun avatarInTheMainHostsChatOpensHerProfileWhoseButtonsOpenHerChatGalleryAndThePaywall() {
        val activity = openProfileFromPushedChat()
        val nav = activity.navHostFragment.navController
        assertEquals(R.id.characterOverviewFragment, nav.currentDestination!!.id)
        // The name is read from the screen rather than fixed, so the chat button is checked
        // against chat_with_name formatted with whatever name the character has.
        val name = activity.findViewById<TextView>(R.id.tv_title)!!.text.toString()
        assertTrue(name.isNotEmpty())
        assertEquals(activity.getString(R.string.chat_with_name, name), activity.findViewById<TextView>(R.id.resultBtnChat)!!.text.toString())

        activity.findViewById<View>(R.id.resultBtnChat)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.chatFragment, nav.currentDestination!!.id)
        activity.onBackPressedDispatcher.onBackPressed()
        // Laying out again after the back press binds the profile's tile list before the next
        // lookup by position.
        idleLaidOut(activity)

        // the category tiles: the main one opens her gallery
        val tiles = activity.findViewById<RecyclerView>(R.id.rvGalleryTypeCompleted)!!
        // Four tiles are expected; positions 0, 2 and 3 are used in these tests as the main, beach
        // and hot tiles.
        assertEquals(4, tiles.adapter!!.itemCount)
        tiles.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.galleryFragment, nav.currentDestination!!.id)
        activity.onBackPressedDispatcher.onBackPressed()
        idleLaidOut(activity)

        // Any of the three billing destinations passes, because this test does not fix which
        // paywall opens.
        val paywalls = listOf(R.id.billingFragment, R.id.billingFragment2, R.id.billingFragment3)
        // a user without the subscription: the hot tile and the premium gift open the paywall
        activity.findViewById<RecyclerView>(R.id.rvGalleryTypeCompleted)!!.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(nav.currentDestination!!.id in paywalls)
        activity.onBackPressedDispatcher.onBackPressed()
        idleLaidOut(activity)
        // The premium animation is clickable and leads to the same set of paywalls.
        activity.findViewById<View>(R.id.animationPremium)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(nav.currentDestination!!.id in paywalls)
    }

    @Test
    fun theBeachTileOpensHerBeachGalleryAfterAWatchedAdAndKeepsItOpen() {
        val app = RuntimeEnvironment.getApplication()
        AdNetwork.fill(app.getString(R.string.adMob_reward)) // the reward ad that the app loads at its start
        val activity = openProfileFromPushedChat()
        activity.findViewById<RecyclerView>(R.id.rvGalleryTypeCompleted)!!.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The beach tile first shows a hint dialog; its watch-ad button, backed by the ad filled
        // above, opens the gallery.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_watch_ad_gallery_hint)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val nav = activity.navHostFragment.navController
        assertEquals(R.id.galleryFragment, nav.currentDestination!!.id)
        // typePosition carries the tapped tile's position, 2, as a navigation argument.
        assertEquals(2, nav.currentBackStackEntry!!.arguments!!.getInt("typePosition"))
        // The unlock is written to the character's row, id 999 as in the push intent, so it
        // outlasts the screen.
        assertTrue(AppDatabase.getInstance(app).girlCreateDao().getGirlById(999).beachGallery)
    }

    @Test
    fun withTheRemoteGalleryScreen2TheMainTileOpensHerPhotosInTheSecondGallery() {
        val activity = openProfileFromPushedChat()
        Hosts.install() // the gallery probes the image host through URL connections
        // the remote switch, as the config server may send it
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("GALLERY_SCREEN" to 2L))
        activity.findViewById<RecyclerView>(R.id.rvGalleryTypeCompleted)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleLaidOut(activity)
        assertEquals(R.id.galleryV2Fragment, activity.navHostFragment.navController.currentDestination!!.id)

        // the image host holds six main photos of hers, in the pager and as its thumbnails
        val pager = activity.findViewById<ViewPager2>(R.id.galleryMainViewPagerV2)!!
        // The pager fills from a background load, so the loop sleeps and lays out again for up to
        // 20 seconds until it holds six items; a timeout shows up as a failed count check below.
        val end = System.currentTimeMillis() + 20_000
        while (pager.adapter?.itemCount != 6 && System.currentTimeMillis() < end) { Thread.sleep(50); idleLaidOut(activity) }
        assertEquals(6, pager.adapter?.itemCount)
        val thumbnails = activity.findViewById<RecyclerView>(R.id.rvGalleryV2)!!.adapter as GalleryV2Adapter
        val her = AppDatabase.getInstance(activity).girlCreateDao().getGirlById(999).imageUrl
        // Expected URLs are her imageUrl with main1.webp through main6.webp appended, in that
        // order.
        assertEquals((1..6).map { "${her}main$it.webp" }, thumbnails.currentList.map { it.imageUrl })
    }
}
