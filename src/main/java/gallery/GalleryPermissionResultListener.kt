/*
 * Handles two activity results for the gallery image fragment, chosen by kind. Kind 0 receives a
 * Boolean permission answer: a refusal shows a toast asking for storage permission, and a grant
 * hands GalleryImageRunnable kind 0 to the fragment's executor to fetch the image. Any other kind
 * receives the share activity's result.
 */
package gallery

import app.navigation.showToastOnce
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.gallery.galleryimage.GalleryImageFragment

internal class GalleryPermissionResultListener(
    private val fragment: GalleryImageFragment,
    private val kind: Int,
) : c.b_2 {

    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val b = result as Boolean
                if (!b) {
                    showToastOnce(
                        fragment.requireContext(),
                        fragment.getString(R.string.message_need_storage_permission),
                    )
                } else {
                    fragment.executor.execute(GalleryImageRunnable(fragment, 0))
                }
            }
            else -> {
                val activityResult = result as c.a_2
                // Clearing the flag lets the share click handler launch sharing again.
                fragment.isSharing = false
            }
        }
    }
}
