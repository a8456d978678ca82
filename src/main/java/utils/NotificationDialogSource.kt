/*
 * MAIN is one shared lambda that does nothing when run.
 */
package utils

/** What runs after the notification permission request, for each screen that asks. */
object NotificationDialogSource {
    val MAIN: () -> Unit = {}
}
