package com.lordetix.zenvato.presentation.fragments.splash

/**
 * Sealed, so a when over the states can be exhaustive without an else.
 */
sealed interface SplashViewStates
