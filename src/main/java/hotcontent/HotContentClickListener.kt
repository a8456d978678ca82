/*
 * Sends every click to the fragment's goToSearchingPerfectMatch. Both branches of the case index
 * make that same call, and the clicked view is not read.
 */
package hotcontent

import android.view.View
import com.lordetix.zenvato.presentation.fragments.start_screens.girl_hot_content.GirlHotContentFragment

class HotContentClickListener(
    private val fragment: GirlHotContentFragment,
    private val caseIndex: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (caseIndex) {
            0 -> {
                fragment.goToSearchingPerfectMatch()
            }

            else -> {
                fragment.goToSearchingPerfectMatch()
            }
        }
    }
}
