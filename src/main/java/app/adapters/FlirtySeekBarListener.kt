/*
 * Applies slider moves to a customization value through the adapter's setCharacterValue.
 * Non-flirty sliders commit on every progress change. The flirty slider commits only when the
 * touch ends. Before committing, it checks the FLIRTY_PROGRESS_PREMIUM remote setting and the
 * adapter's subscription flag to decide whether a value above 7 must go through a hint dialog.
 */
package app.adapters

import android.app.Activity
import app.util.showFlirtyHintDialog
import android.widget.SeekBar
import app.config.RemoteConfigProvider
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import app.config.ConfigValueFetcher
import app.util.ChatLimitHelper

class FlirtySeekBarListener(
    private val item: CharacterCustomization,
    private val host: ItemsAdapter,
    private val holder: CustomizationViewHolder
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // FLIRTY is skipped here so dragging does not commit intermediate values;
        // onStopTrackingTouch handles it instead.
        if (item.characterCustomizationEnum != CharacterCustomizationEnum.FLIRTY) {
            host.setCharacterValue(
                item.characterCustomizationEnum,
                progress
            )
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (item.characterCustomizationEnum == CharacterCustomizationEnum.FLIRTY) {

            // A remote value of 0 counts as unset and falls back to the bundled default, as does
            // an IllegalStateException from the fetch; a missing or non-Long default makes the
            // cast throw.
            val flirtyProgressPremiumValue =
                try {
                    val configValue = ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "FLIRTY_PROGRESS_PREMIUM")
                    val remoteValue = configValue.asLong()
                    if (remoteValue != 0L) remoteValue else RemoteConfigHelper.configDefaults["FLIRTY_PROGRESS_PREMIUM"] as Long
                } catch (e: IllegalStateException) {
                    RemoteConfigHelper.configDefaults["FLIRTY_PROGRESS_PREMIUM"] as Long
                }
            // Mode 2 caps non-subscribers at 7, e.g. releasing at 9 goes through
            // ChatLimitHelper.showFlirtyHintDialog.
            if (flirtyProgressPremiumValue == 2L && !host.isUserSubscribed) {
                // seekBar is assumed non-null here; a null one would throw NullPointerException.
                val progress = seekBar?.progress!!
                if (progress > 7) {
                    // The first block clamps both the stored value and the bar to 7; the trailing
                    // block commits whatever the bar shows when it runs.
                    ChatLimitHelper.showFlirtyHintDialog(host.activity as Activity, {
                        host.setCharacterValue(
                            item.characterCustomizationEnum,
                            7
                        )
                        holder.binding.seekBar.progress = 7
                    }) {
                        host.setCharacterValue(
                            item.characterCustomizationEnum,
                            holder.binding.seekBar.progress
                        )
                    }
                    // Returns here so the plain commit below does not overwrite the outcome of
                    // showFlirtyHintDialog.
                    return
                }
            }
            // Reached when the premium mode is not 2, the user is subscribed, or progress is 7 or
            // less.
            host.setCharacterValue(
                item.characterCustomizationEnum,
                seekBar?.progress!!
            )
        }
    }
}
