/*
 * Each property holds its own lambda, so the names are distinct objects while every one returns
 * Unit with no effect. Passing any of them where a callback is required means that event is simply
 * ignored.
 */
package app.dialogs

/**
 * The callbacks that screens hand to a paywall or dialog when nothing is to happen on that event
 * (paywall not loaded, dialog dismissed); each does nothing.
 */
object DialogOwner {
    val ACTION_16: () -> Unit = {}
    val ACTION_17: () -> Unit = {}
    val ACTION_18: () -> Unit = {}
    val ACTION_19: () -> Unit = {}
    val ACTION_25: () -> Unit = {}
    val ACTION_26: () -> Unit = {}
    val ACTION_27: () -> Unit = {}
    val BOTTOM_GIFT: () -> Unit = {}
    val X: () -> Unit = {}
    val ON_DISMISS: () -> Unit = {}
    val CHOOSE_PERSONALITY: () -> Unit = {}
    val GALLERY_GIFT: () -> Unit = {}
    val GALLERY_IMAGE: () -> Unit = {}
    val defaultCallback: () -> Unit = {}
    val paywallCallback: () -> Unit = {}
}
