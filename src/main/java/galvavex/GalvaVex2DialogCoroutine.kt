package galvavex

import com.lordetix.zenvato.presentation.dialogs.LoadingDialog
import com.lordetix.zenvato.presentation.fragments.create_character_2.filrty.GalvaVex2Fragment

class GalvaVex2DialogCoroutine(
    private val fragment: GalvaVex2Fragment,
) {
    /**
     * Waits through the loading dialog before running case 3, which opens the congratulation screen.
     */
    suspend fun run() {
        LoadingDialog.showDialog(
            fragment = fragment,
            onCloseDialogAction = { GalvaVex2Action(fragment, 3).invoke() },
        )
    }
}
