/*
 * Provides fragment helpers for navigating through the main activity's nav host to the paywall,
 * chat, character creation, gallery and main screens, plus small utilities for masking text,
 * converting dp to pixels and limiting toasts. The paywall and character creation screens are
 * chosen from Firebase Remote Config values, falling back to RemoteConfigHelper defaults when a
 * value is zero or Remote Config throws IllegalStateException. Navigation helpers cast the host
 * activity to MainActivity and require its navHostFragment to be non-null. The isToastShown flag
 * is global state that showToastOnce sets and clears three seconds later.
 */
package app.navigation

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.chat.ChatCountLambda
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.MainActivity
import com.lordetix.zenvato.presentation.fragments.chat.ChatFragment
import com.lordetix.zenvato.presentation.fragments.main.MainFragment
import kotlinx.coroutines.launch

/**
 * Shared by every caller of showToastOnce; true while a toast is inside its three-second window.
 */
var isToastShown = false

/**
 * Replaces each letter with an asterisk and keeps everything else, so "Ann 25!" becomes "*** 25!";
 * an empty input gives an empty string.
 */
fun maskLetters(input: String): String =
    input.map { if (it.isLetter()) '*' else it }.joinToString("")

/**
 * A distinct JVM name avoids a clash with the top-level function, which compiles to the same
 * static signature taking a String.
 */
@JvmName("maskLettersOf")
fun String.maskLetters(): String = maskLetters(this)

/** Chat pictures are cached whole and transformed, so a rebind does not fetch them again. */
fun imageCacheStrategy(): DiskCacheStrategy = DiskCacheStrategy.ALL

/**
 * Runs the operation only while the fragment is attached, so requireActivity cannot throw;
 * otherwise the operation is silently skipped.
 */
fun Fragment.runWithActivity(operation: (FragmentActivity) -> Unit) {
    if (isAdded && context != null) {
        operation.invoke(requireActivity())
    }
}

fun checkAllCategory() {
    DiskCacheStrategy.ALL
}

/**
 * Same attachment check as runWithActivity, but passes the fragment's context to the operation.
 */
internal fun ChatFragment.runWithChatContext(operation: ChatCountLambda) {
    if (isAdded && context != null) {
        operation.invoke(requireContext())
    }
}

/**
 * Multiplies by the system display density and truncates: 10 at density 2.75 gives 27.5, returned
 * as 27.
 */
fun Int.pxToDp(): Int {
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}

fun Fragment.popToMainFragment() {
    val navHostFragment =
        (requireActivity() as MainActivity).navHostFragment!!
    val pop = (0 until navHostFragment.childFragmentManager.backStackEntryCount).map {
        navHostFragment.childFragmentManager.getBackStackEntryAt(it)
    }
    var isSuccess: Boolean = false
    // navigate throws when mainFragment cannot be reached from the current controller; the
    // exception is caught and recorded as a failure.
    try {
        findNavController().navigate(R.id.mainFragment)
        isSuccess = true
    } catch (_: Exception) { }
    // If the navigation failed, showMainFragment(2) either selects bottom item 2 on an existing
    // main fragment or navigates to a new one with position 2.
    if (isSuccess) {
        findNavController().navigateUp()
    }else{
        showMainFragment(2)
    }
}

/**
 * Runs the action inside a coroutine in the fragment's lifecycle scope, tying it to the fragment's
 * lifecycle; the action's return value is discarded.
 */
fun launchInScope(action: () -> Any, fragment: Fragment) {
    fragment.lifecycleScope.launch {
        fragment.checkPaywallCoroutine(action)
    }
}

/** Runs the paywall's follow-up action in the fragment's scope. */
private fun Fragment.checkPaywallCoroutine(action: () -> Any) {
    action()
}

/**
 * Pops back to the graph's start destination and keeps it (inclusive false), but only when the
 * child fragment manager has back stack entries.
 */
fun NavHostFragment.popBackStackIfNeeded() {
    if (childFragmentManager.backStackEntryCount != 0) {
        val navController = navController
        navController.popBackStack(navController.graph.startDestinationId, false)
    }
}

/**
 * When the paywall is not loaded, only onPaywallNotLoadedAction runs. Otherwise the
 * PAYWALL_TYPE_64 value picks the destination: 1 to 5 map to their own screens, and any other
 * value, such as 7, falls back to billingFragment.
 */
fun Fragment.navigateToPaywall(previousScreen: String, navOptions: NavOptions, isPaywallLoaded: Boolean, onPaywallNotLoadedAction: () -> Unit) {
    if (!isPaywallLoaded) { onPaywallNotLoadedAction.invoke() }
    else {
        var paywallId: Long
        try {
            paywallId =
                FirebaseRemoteConfig.getInstance().getValue("PAYWALL_TYPE_64").asLong()
            // Zero is treated as unset and replaced by the local default; the cast throws if that
            // default is absent or not a Long.
            if (paywallId == 0L) {
                paywallId =
                    RemoteConfigHelper.configDefaults["PAYWALL_TYPE_64"] as Long
            }
        } catch (_: IllegalStateException) {
            // FirebaseRemoteConfig.getInstance throws IllegalStateException when Firebase is not
            // initialized, so the local default is used then too.
            paywallId =
                RemoteConfigHelper.configDefaults["PAYWALL_TYPE_64"] as Long
        }
        val resId = when (paywallId) {
            1L -> R.id.billingFragment
            2L -> R.id.billingFragment2
            3L -> R.id.billingFragment3
            4L -> R.id.paywallFragment4
            5L -> R.id.paywallFragment5
            else -> R.id.billingFragment
        }
        val bundlePayment = Bundle()
        // Passes the calling screen's name to the paywall under the previousScreen key.
        bundlePayment.putString("previousScreen", previousScreen)
        val navHostFragment =
            (requireActivity() as MainActivity).navHostFragment!!
        // Uses the controller of the activity's nav host, not the one found from this fragment.
        navHostFragment.findNavController().navigate(resId, bundlePayment, navOptions)
    }
}

/**
 * Same as navigateToPaywall with default NavOptions, so no animations and no pop behaviour are
 * set.
 */
fun Fragment.navigateToPaywallSimple(previousScreen: String, isPaywallLoaded: Boolean, onPaywallNotLoadedAction: () -> Unit) {
    navigateToPaywall(previousScreen, NavOptions.Builder().build(), isPaywallLoaded, onPaywallNotLoadedAction)
}

/**
 * isWentFromNotification defaults to false, and the entity is passed as a Parcelable under the
 * character key.
 */
fun Fragment.navigateToChat(newGirlEntity: NewGirlEntity, isFromNotification: Boolean = false) {
    val bundle = Bundle()
    bundle.putParcelable("character", newGirlEntity)
    bundle.putBoolean("isWentFromNotification", isFromNotification)
    val navHostFragment =
        (requireActivity() as MainActivity).navHostFragment!!
    navHostFragment.findNavController().navigate(R.id.chatFragment, bundle, null)
}

fun Fragment.navigateToCreateCharacter(imageUrl: String, avatarUrl: String, isGenerated: Boolean) {
    // CREATE_CHARACTER_NEW_SCREENS uses the same zero-or-exception fallback as the paywall type.
    var createCharacterScreens = 0L
    try {
        createCharacterScreens =
            FirebaseRemoteConfig.getInstance().getLong("CREATE_CHARACTER_NEW_SCREENS")
        if (createCharacterScreens == 0L) {
            createCharacterScreens =
                RemoteConfigHelper.configDefaults["CREATE_CHARACTER_NEW_SCREENS"] as Long
        }
    } catch (_: IllegalStateException) {
        createCharacterScreens =
            RemoteConfigHelper.configDefaults["CREATE_CHARACTER_NEW_SCREENS"] as Long
    }
    // Only 2 selects createCharacter2Fragment; any other value, including 1, selects
    // createCharacterFragment.
    val resId = when (createCharacterScreens) {
        2L -> R.id.createCharacter2Fragment
        else -> R.id.createCharacterFragment
    }
    val arguments = Bundle()
    arguments.putString("imageUrl", imageUrl)
    arguments.putString("avatarUrl", avatarUrl)
    arguments.putBoolean("isGenerated", isGenerated)
    val navHostFragment =
        (requireActivity() as MainActivity).navHostFragment!!
    navHostFragment.findNavController().navigate(resId, arguments, null)
}

fun Fragment.navigateToGallery(newGirlEntity: NewGirlEntity) {
    val bundle = Bundle()
    bundle.putParcelable("character", newGirlEntity)
    // The entity's imageUrl is also passed on its own as baseImageUrl.
    bundle.putString("baseImageUrl", newGirlEntity.imageUrl)
    val navHostFragment =
        (requireActivity() as MainActivity).navHostFragment!!
    navHostFragment.findNavController().navigate(R.id.galleryFragment, bundle, null)
}

/**
 * If the nav host's first child fragment is a MainFragment, it is reused and only switched to
 * bottomItemId. Otherwise a new main destination is pushed with the id as position. A null id
 * leaves an existing main fragment unchanged and leaves position out of the bundle.
 */
fun Fragment.showMainFragment(bottomItemId: Int? = null) {
    Log.d("test_tag", "showMainFragment = $bottomItemId")
    val navHostFragment =
        (requireActivity() as MainActivity).navHostFragment!!
    val mainFragment =
        navHostFragment.childFragmentManager.fragments.getOrNull(0) as? MainFragment
    if (mainFragment != null) {
        if (bottomItemId != null) mainFragment.selectMainItem(bottomItemId)
    } else {
        val bundle = Bundle()
        if (bottomItemId != null) bundle.putInt("position", bottomItemId)
        navHostFragment.findNavController().navigate(R.id.mainFragment, bundle, null)
    }
}

/** The receiver form some callers use (its own JVM name: the same signature as the function below). */
@JvmName("showToastOnceOn")
fun Context.showToastOnce(message: String) = showToastOnce(this, message)

/**
 * Shows at most one toast per three seconds across all callers, because the flag blocks further
 * calls until the delayed runnable clears it. If makeText or show throws, the exception is
 * swallowed, but the flag still blocks for the three seconds.
 */
fun showToastOnce(context: Context, message: String) {
    if (!isToastShown) {
        isToastShown = true

        try {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        } catch (_: Exception) {
        }

        // The no-argument Handler binds to the calling thread's looper, so the call must come from
        // a thread that has one, normally the main thread.
        val handler = Handler()

        val runnable = Runnable {
            isToastShown = false
        }

        handler.postDelayed(runnable, 3000)
    }
}

/**
 * Example: 16 dp at density 3.0 gives 48 px; fractions are truncated, not rounded.
 */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

/**
 * A distinct JVM name keeps this receiver form from clashing with dpToPx(Int).
 */
@JvmName("dpToPxOf")
fun Int.dpToPx(): Int = dpToPx(this)
