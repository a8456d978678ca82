/*
 * Row holder built from one of two bindings; it keeps the binding and records viewType 1 for a
 * simple item or 0 for a chooser item.
 */
package paywall

import androidx.viewbinding.ViewBinding
import app.ui.binding.ChooserItemBinding
import app.ui.binding.SimpleItemBinding

class BindingViewHolder : LinearViewHolder {

    val viewType: Int
    val binding: ViewBinding

    constructor(binding: SimpleItemBinding) : super(binding.root) {
        viewType = 1
        this.binding = binding
    }

    constructor(binding: ChooserItemBinding) : super(binding.root) {
        viewType = 0
        this.binding = binding
    }
}
