/*
 * Holds one shared no-op chip click callback that ignores the index.
 */
package clicks

/**
 * Chip click callbacks; DEFAULT does nothing, the selection callback does the work.
 */
object ItemClickHandlers {
    val DEFAULT: (Int) -> Unit = {}
}
