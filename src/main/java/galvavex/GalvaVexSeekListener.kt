/*
 * Seek listener that writes every progress change into the flirt fragment's view model and checks
 * the limit only when the finger lifts.
 */
package galvavex

import app.character.create.CreateCharacterViewModel
import app.util.ChatLimitHelper
import app.util.showFlirtyHintDialog
import com.lordetix.zenvato.presentation.fragments.create_character_2.filrty.GalvaVex2Fragment
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

/**
 * Keeps the view model's flirt level in step with the bar; a non-subscriber who lets go above 75
 * gets the hint dialog, whose premium button (case 1) opens the paywall and whose dismissal (case 2)
 * puts the bar back to 75.
 */
class GalvaVexSeekListener(
    private val fragment: GalvaVex2Fragment,
    private val haveSubscription: Boolean,
) : OnSeekChangeListener {

    override fun onSeeking(seekParams: SeekParams) {
        // Runs on each change, so the view model holds the bucket of the last position, even when
        // the dialog then asks to move the bar back.
        fragment.viewModel.galvaVex = CreateCharacterViewModel.bucketOf(seekParams.progress)
    }

    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {}

    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
        // Only the release counts: progress 76 triggers the dialog and 75 does not, and dragging
        // past 75 and back before letting go shows nothing.
        if (!haveSubscription && seekBar.progress > 75) {
            ChatLimitHelper.showFlirtyHintDialog(
                fragment.requireActivity(),
                { GalvaVex2Action(fragment, 1).invoke() },
                { GalvaVex2Action(fragment, 2).invoke() },
            )
        }
    }
}
