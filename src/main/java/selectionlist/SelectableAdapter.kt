/*
 * Implementations get the state after the tap, not before.
 */
package selectionlist

/** A list whose rows toggle: told of each tap with the row's position and its new state. */
interface SelectableAdapter {
    fun onToggle(position: Int, isSelected: Boolean)
}
