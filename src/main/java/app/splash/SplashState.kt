package app.splash

/** The splash screen's loading state, published by SplashViewModel. */
sealed class SplashState {
    object Initial : SplashState()
}
