/*
 * Singleton state emitted when the view model is asked to reset.
 */
package com.lordetix.zenvato.presentation.fragments.splash

object Initial : SplashViewStates
