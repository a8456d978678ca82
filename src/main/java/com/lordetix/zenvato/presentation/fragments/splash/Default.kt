/*
 * Singleton state that the splash view model's state flow starts from.
 */
package com.lordetix.zenvato.presentation.fragments.splash

object Default : SplashViewStates
