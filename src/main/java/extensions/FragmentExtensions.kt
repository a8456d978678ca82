/*
 * Small fragment helpers.
 */
package extensions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Goes back to the screen the fragment was opened from. */
fun navigateBack(fragment: Fragment) {
    // findNavController throws if the fragment is not inside a navigation host.
    fragment.findNavController().navigateUp()
}

/** Runs the action on the fragment's view thread, and only while the fragment has a view. */
fun runOnView(fragment: Fragment, action: () -> Unit) {
    // With no view the action is dropped; otherwise it is queued rather than run at once.
    fragment.view?.post(action)
}
