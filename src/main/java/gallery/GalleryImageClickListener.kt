/*
 * Routes clicks on the gallery image screen to their actions by kind: 0 is the premium button, 1
 * is share, 2 and 4 call c_2, 3 opens the gift paywall, and any other value returns to the main
 * fragment. The paywall kinds launch coroutines in the fragment's lifecycle scope, so they are
 * cancelled along with it. Sharing depends on imageFile, which is set by the download coroutine,
 * and on the isSharing flag, which GalleryPermissionResultListener clears once the share activity
 * returns.
 */
package gallery

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.navigation.showMainFragment
import app.navigation.showToastOnce
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.gallery.galleryimage.GalleryImageFragment
import com.bumptech.glide.c_2
import kotlinx.coroutines.launch

internal class GalleryImageClickListener(
    private val fragment: GalleryImageFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The paywall opens only while the premium animation is visible; otherwise the tap
                // does nothing.
                if (fragment.binding!!.toolbar.premiumButton.animationView.visibility == View.VISIBLE) {
                    fragment.lifecycleScope.launch {
                        galleryPaywallCoroutine(fragment)
                    }
                }
            }
            1 -> {
                // imageFile stays null until a download and file write succeed, so a null value is
                // reported as a connection problem.
                if (fragment.imageFile != null) {
                    try {
                        // isSharing blocks a second share launch until the result listener resets
                        // it, so double taps do not start two share activities.
                        if (!fragment.isSharing) {
                            fragment.isSharing = true
                            fragment.shareLauncher.a(
                                fragment.viewModel.createShareIntent(
                                    fragment.imageFile!!,
                                    fragment.requireActivity(),
                                ),
                            )
                        }
                    } catch (e: Exception) {
                        // The flag is cleared on failure so that a later tap can try again.
                        fragment.isSharing = false
                        Toast.makeText(
                            fragment.requireActivity(),
                            fragment.requireActivity().getString(R.string.message_error),
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                } else {
                    fragment.isSharing = false
                    showToastOnce(
                        fragment.requireContext(),
                        fragment.getString(R.string.message_error_no_internet),
                    )
                }
            }
            2 -> {
                c_2.i(fragment).m()
            }
            3 -> {
                fragment.lifecycleScope.launch {
                    giftPaywallCoroutine(fragment)
                }
            }
            4 -> {
                c_2.i(fragment).m()
            }
            else -> {
                fragment.showMainFragment(0)
            }
        }
    }
}
