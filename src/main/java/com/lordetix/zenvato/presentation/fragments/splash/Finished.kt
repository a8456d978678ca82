/*
 * State emitted once loading completes, carrying whether the user is subscribed.
 */
package com.lordetix.zenvato.presentation.fragments.splash

data class Finished(val isUserHaveSubscription: Boolean) : SplashViewStates
