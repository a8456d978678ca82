package com.lordetix.zenvato.presentation.fragments.splash

/**
 * Percent from 0 to 100 in steps of 2.
 */
data class UpdateProgress(val progress: Int) : SplashViewStates
