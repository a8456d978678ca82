/*
 * Handles clicks for several unrelated screens in one class, and the `mode` value chosen at
 * construction picks the branch. The three untyped fields are cast to different types in each
 * branch, so the objects passed in must match the mode or the click fails with a
 * ClassCastException. Modes 0 to 2 read text from an edit field, pass it to an `EntityCallback`
 * and dismiss a dialog. Mode 3 routes a relationship option through a paywall, a reward, a custom
 * role-play dialog or plain selection. Any other mode flips a settings switch and runs its action.
 */
package app.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.view.View
import android.widget.EditText
import app.holders.ItemBindingHolder
import app.relationship.RelationshipAdapter
import app.relationship.RelationshipViewHolder
import app.settings.ItemUpdater
import app.settings.SettingsItem
import app.settings.SwitcherAction
import app.ui.binding.CreateCharacterBinding
import app.ui.binding.ItemCardBinding
import app.ui.binding.ShopHeaderBinding
import callbacks.EntityCallback
import com.lordetix.zenvato.domain.entities.CharacterCreationOptionsEntity
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import roleplay.RolePlayDialogHolder

class ActionClickListener(
    private val callback: Any,
    private val target: Any,
    private val extra: Any,
    private val mode: Int
) : View.OnClickListener {

    /**
     * Takes `target` first and reorders it into the primary constructor. `ReviewRatingListener`
     * uses this form with mode 1.
     */
    constructor(target: Any, callback: EntityCallback, dialog: AlertDialog, mode: Int) : this(callback, target, dialog, mode)

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val dialog = extra as Dialog
                val saveAction = callback as EntityCallback
                val binding = target as ShopHeaderBinding
                val text = (binding.startButton as EditText).text.toString()
                saveAction.invoke(text)
                // The listener is installed before `dismiss` so that `ResetDismissListener(0)`
                // fires for this dismissal. Mode 0 always closes the dialog, even when the text is
                // empty.
                dialog.setOnDismissListener(ResetDismissListener(0))
                dialog.dismiss()
            }

            1 -> {
                val editText = target as EditText
                val saveAction = callback as EntityCallback
                val dialog = extra as Dialog
                val newName = editText.text.toString()
                // Blank input such as "  " is ignored and the dialog stays open, so the user must
                // type something or close it another way.
                if (newName.isNotBlank()) {
                    saveAction.invoke(newName)
                    dialog.dismiss()
                }
            }

            2 -> {
                val binding = target as ItemCardBinding
                val saveAction = callback as EntityCallback
                val dialog = extra as AlertDialog
                // A null text becomes "", and unlike mode 1 an empty or blank name is still saved
                // and the dialog closed.
                val newName = (binding.headerSection as EditText).text?.toString() ?: ""
                saveAction.invoke(newName)
                dialog.dismiss()
            }

            3 -> {
                val entity = callback as CharacterCreationOptionsEntity
                val adapter = target as RelationshipAdapter
                val viewHolder = extra as RelationshipViewHolder
                // Order matters: the premium lock is checked before the ad lock, and a premium
                // adapter skips both. A custom entity opens the role-play dialog only for premium
                // users; otherwise it falls through to plain selection.
                if (entity.premium && !adapter.isPremium) {
                    adapter.clickListener?.onRelationshipPaywallClick(entity)
                } else if (entity.ad && !adapter.isPremium) {
                    adapter.clickListener?.onRelationshipRewardClick(entity)
                } else if (entity.relationShip == NewGirlEntity.RelationShip.CUSTOM && adapter.isPremium) {
                    RolePlayDialogHolder(viewHolder.binding.root.context, adapter.activity)
                        .setAction { result -> adapter.onRelationshipClick(viewHolder, result) }
                        .show()
                } else if (!entity.selected) {
                    // An entity that is already selected reaches no branch, so clicking it again
                    // does nothing.
                    adapter.clickListener?.onRelationshipSelect(entity)
                    // The whole list is redrawn so the previously selected row also updates its
                    // look.
                    adapter.notifyDataSetChanged()
                }
            }

            else -> {
                val holder = callback as ItemBindingHolder
                val item = target as SettingsItem
                val itemUpdater = extra as ItemUpdater
                val switchBinding = (holder.binding as CreateCharacterBinding).switcher
                // The switch is flipped by hand, and the new state, together with `itemUpdater`,
                // is passed to the item's stored action.
                val newState = !switchBinding.isChecked
                switchBinding.isChecked = newState
                val switchAction = item as SwitcherAction
                switchAction.doOnClick.value.invoke(newState, itemUpdater)
            }
        }
    }
}
