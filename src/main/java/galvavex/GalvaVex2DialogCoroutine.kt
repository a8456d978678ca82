package galvavex

import com.lordetix.zenvato.presentation.fragments.create_character_2.filrty.GalvaVex2Fragment
import reflect.PaywallIdleState

class GalvaVex2DialogCoroutine(
    private val fragment: GalvaVex2Fragment,
) {
    /**
     * Waits through PaywallIdleState before running case 3, which opens the congratulation screen.
     */
    suspend fun run() {
        PaywallIdleState.awaitAndRun(
            activity = fragment.requireActivity(),
            callback = GalvaVex2Action(fragment, 3),
        )
    }
}
