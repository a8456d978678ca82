package app.holders

import app.settings.ChooserAction
import app.settings.SettingsItem
import app.settings.SwitcherAction
import app.settings.TextEditorAction
import app.ui.ViewProvider
import app.ui.binding.ChooserItemBinding
import app.ui.binding.CreateCharacterBinding
import app.ui.binding.SimpleItemBinding

/**
 * Holder of settings items backed by a view binding
 */
class ItemBindingHolder : BaseItemHolder {
    /**
     * Records which binding built this holder: 0 chooser, 1 simple, 2 create-character, and 3
     * chooser with a variant.
     */
    val kind: Int
    val binding: ViewProvider

    // Constructors for various types of bindings
    // SimpleItemBinding logic
    constructor (binding: SimpleItemBinding) : super(binding.root) {
        this.kind = 1
        this.binding = binding
    }

    // ChooserItemBinding logic
    constructor (binding: ChooserItemBinding) : super(binding.root) {
        this.kind = 0
        this.binding = binding
    }

    // ChooserItemBinding logic with a separate kind
    constructor (binding: ChooserItemBinding, variant: Int) : super(binding.root) {
        this.kind = 3
        this.binding = binding
    }

    // CreateCharacterBinding logic
    constructor (binding: CreateCharacterBinding) : super(binding.linearRoot()) {
        this.kind = 2
        this.binding = binding
    }

    /** The row this holder shows, set on bind; update() draws the row's current value. */
    var item: SettingsItem? = null

    fun update() {
        when (val row = item) {
            is SwitcherAction -> (binding as CreateCharacterBinding).switcher.isChecked = row.value.current == true
            is ChooserAction<*> -> (binding as ChooserItemBinding).value.text = ChooserAction.label(itemView.context, row.value.current)
            is TextEditorAction -> (binding as ChooserItemBinding).value.text = row.value.current as String?
        }
    }

    companion object {
        const val KIND_DEFAULT:Int = 0
    }
}
