/*
 * Top-level helpers shared across the app's screens: navigation choices driven by remote config
 * values, lifecycle-gated callbacks, keyboard and device-state checks, image preloading and
 * saving, and throttled toasts and sounds. The toast and sound helpers share two file-level flags.
 * Each flag is set when its effect starts and cleared by a delayed Handler post, so calls made
 * during that window are dropped.
 */
package com.lordetix.zenvato.data

import android.app.Activity
import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.hardware.display.DisplayManager
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.telephony.TelephonyManager
import android.view.Display
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.launch

private var isToastDisplayed = false
private var isSoundPlaying = false
const val baseUrl = "https://content.example/chick/"
const val imageTag = "/1.jpg"
const val avatarUrlTag = "/avablur/1.webp"

/**
 * Only a config value of exactly 2 opens the new main screen; any other value, including 0, falls
 * back to character selection.
 */
fun Fragment.openMain() {
    if (RemoteConfigHelper.isNewMainScreen() == 2L) {
        findNavController().navigate(R.id.mainNewFragment)
    } else {
        findNavController().navigate(R.id.selectCharacterFragment)
    }
}

/**
 * repeatOnLifecycle runs the callback each time the activity reaches RESUMED and cancels that
 * block when it drops below, so the callback can run many times over the activity's life.
 */
inline fun AppCompatActivity.launchWhenResumed(crossinline callback: () -> Unit) {
    lifecycleScope.launch {
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            callback()
        }
    }
}

inline fun Fragment.launchWhenResumed(crossinline callback: () -> Unit) {
    lifecycleScope.launch {
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            callback()
        }
    }
}

/**
 * When the fragment is detached, the operation is skipped without any error, so callers get no
 * signal that nothing ran.
 */
inline fun Fragment.checkIfFragmentAttached(operation: Context.() -> Unit) {
    if (isAdded && context != null) {
        operation(requireContext())
    }
}

inline fun Fragment.checkIfFragmentActivityAttached(operation: Activity.() -> Unit) {
    if (isAdded && context != null) {
        operation(requireActivity())
    }
}

/**
 * isKeyboardShowing is captured separately for each call, so every root view tracks its own
 * keyboard state.
 */
fun resizeScreenWhenShowingKeyboard(root: View, fragment: Fragment) {
    var isKeyboardShowing = false

    root.viewTreeObserver.addOnGlobalLayoutListener {
        fragment.lifecycleScope.launchWhenResumed {
            val rect = Rect()
            root.getWindowVisibleDisplayFrame(rect)
            val screenHeight = root.height
            // The part of the view below the visible frame is taken as the keyboard. With a height
            // of 2000 and a frame bottom of 1200 this gives 800, which exceeds 300 (15%), so the
            // view shifts up by 800.
            val keypadHeight = screenHeight - rect.bottom

            if (keypadHeight > screenHeight * 0.15) {
                // The keyboard is shown
                isKeyboardShowing = true
                root.translationY = -keypadHeight.toFloat()
            } else {
                // Keyboard is hidden
                if (isKeyboardShowing) {
                    isKeyboardShowing = false
                    root.translationY = 0f
                }
            }
        }
    }
}

fun changeLettersToAsterisks(input: String): String {
    // Only letters are masked; digits, spaces and punctuation stay, so "ab1 c" becomes "**1 *".
    return input.map { char ->
        if (char.isLetter()) '*' else char
    }.joinToString("")
}

fun getGirlNumber(girlAvatar: String): Int? {
    // The first run of digits is used, so "x12y3" gives 12. The result is null if there are no
    // digits or the number does not fit in an Int.
    val regex = "\\d+".toRegex()
    val matchResult = regex.find(girlAvatar)
    return matchResult?.value?.toIntOrNull()
}

fun isDrawableResourceExists(resourceName: String, context: Context): Boolean {
    val packageName = context.packageName
    val resources = context.resources
    // getIdentifier returns 0 when no drawable with that name exists.
    return resources.getIdentifier(resourceName, "drawable", packageName) != 0
}

fun preloadImages(context: Context, imageUrl: String) {
    val requestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .priority(Priority.HIGH)

    // preload() only fills Glide's caches with no target view, so a later load of the same URL can
    // be served from the cache.
    Glide.with(context)
        .load(imageUrl)
        .timeout(5000)
        .apply(requestOptions)
        .preload()
}

@Suppress("DEPRECATION")
fun isOnline(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = connectivityManager.activeNetworkInfo
    return activeNetwork != null && activeNetwork.isConnected
}

fun Context.phoneIsLocked(): Boolean {
    val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    return keyguardManager.isKeyguardLocked
}

fun Context.screenIsOff(): Boolean {
    val displayManager = getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    val displays = displayManager.displays
    // The result is true only when every display is off, and also when the list is empty.
    for (display in displays) {
        if (display.state != Display.STATE_OFF) {
            return false
        }
    }
    return true
}

fun isAppForeground(): Boolean {
    // getMyMemoryState fills the passed object with this process's state. Only
    // IMPORTANCE_FOREGROUND counts, so visible but not foreground states give false.
    val appProcessInfo = ActivityManager.RunningAppProcessInfo()
    ActivityManager.getMyMemoryState(appProcessInfo)
    return appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
}

fun Context.phoneIsInACallingState(): Boolean {
    // On Android 12 and later this always reports not in a call, without querying the call state.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) return false

    val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        ?: return false

    return when (telephonyManager.callState) {
        TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK -> true
        else -> false
    }
}

fun Fragment.showBillingFragment(previousScreen: String) {
    findNavController().showBillingFragment(previousScreen)
}

fun NavController.showBillingFragment(previousScreen: String) {
    // Config values 1 to 4 choose a paywall; any other value uses the first one.
    val paywallToShow = when (RemoteConfigHelper.paywallType()) {
        1L -> R.id.billingFragment
        2L -> R.id.billingFragment2
        3L -> R.id.billingFragment3
        4L -> R.id.billingFragment4
        else -> R.id.billingFragment
    }
    navigate(paywallToShow, bundleOf("previousScreen" to previousScreen))
}

fun showToast(context: Context, message: String) {
    if (!isToastDisplayed) {
        isToastDisplayed = true
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        // Handler() binds to the calling thread's Looper, so this must be called on a thread that
        // has one, such as the main thread. Messages sent within 3000 ms of a shown toast are
        // dropped.
        Handler().postDelayed({ isToastDisplayed = false }, 3000)
    }
}

fun playSingleSound(context: Context, soundResId: Int) {
    // Sounds play only when enabled in remote config.
    if (!RemoteConfigHelper.chatSoundsEnabled()) return

    if (isSoundPlaying) {
        return
    }

    isSoundPlaying = true

    val mediaPlayer = MediaPlayer.create(context, soundResId)
    mediaPlayer.setVolume(0.5f, 0.5f)
    // The player releases itself on completion.
    mediaPlayer.setOnCompletionListener { it.release() }
    mediaPlayer.start()

    // The flag clears after 1000 ms whatever the sound's length, so a longer sound can overlap a
    // later one.
    Handler().postDelayed({ isSoundPlaying = false }, 1000)
}

fun createFile(bitmap: Bitmap, context: Context): File? {
    return try {
        val wallpaperDirectory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // A fixed file name is used, so each call overwrites the previous image.
        val file = File(wallpaperDirectory, "my_image.jpg")
        file.createNewFile()

        val bos = ByteArrayOutputStream()
        // JPEG at quality 100 is encoded fully in memory before being written.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)

        val bitmapData = bos.toByteArray()

        val fos = FileOutputStream(file)
        fos.write(bitmapData)
        fos.flush()
        fos.close()

        file
    } catch (e: Exception) {
        // Any failure in creating, encoding or writing gives null instead of throwing.
        null
    }
}
