/*
 * Decides whether panelLayout is shown, based on a list of flags and the selected tab.
 */
package app.gallery

import android.view.View
import app.util.ChatLimitHelper
import com.lordetix.zenvato.presentation.fragments.gallery.CharacterGalleryFragment
import kotlinx.coroutines.delay

private suspend fun CharacterGalleryFragment.galleryLoadingDelayer(toList: List<Boolean>) {
    // The panel is hidden when the list is empty, its first flag is true, or a tab other than main
    // is selected.
    if (toList.isEmpty() || toList[0] || selectedIndex != 0) {
        binding!!.panelLayout.visibility = View.GONE
        return
    }
    delay(10)
    if (ChatLimitHelper.limitState() != 2L) {
        binding!!.panelLayout.visibility = View.VISIBLE
    } else {
        binding!!.panelLayout.visibility = View.GONE
    }
}
