/*
 * Packs three values into a plain (Int) -> Unit for a chip group; each selection builds a new
 * CallbackDispatcher from them.
 */
package selection

import app.ui.callbacks.CallbackDispatcher

/**
 * A chip group's selection callback: hands the chosen position on to CallbackDispatcher's
 * onItemSelected, whose branch the id picks (13 occupation, any other relationship).
 */
class ItemSelectedHandler(
    private val owner: Any,
    private val id: Int,
    private val extra: Any?,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        CallbackDispatcher(owner, id, extra).onItemSelected(position)
    }
}
