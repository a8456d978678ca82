/*
 * Splash loading is one of three states: initial, a progress value, or loaded with the
 * subscription flag.
 */
package app.splash

/** The splash screen's loading state, published by SplashViewModel. */
sealed class SplashState {
    object Initial : SplashState()
    data class Progress(val progress: Int) : SplashState()
    data class Loaded(val isSubscribed: Boolean) : SplashState()
}
