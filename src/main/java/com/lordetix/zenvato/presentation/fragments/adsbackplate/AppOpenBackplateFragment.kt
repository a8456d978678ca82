/*
 * Ad placeholder with no ad logic whose removeFragment pops the navigation back stack.
 */
package com.lordetix.zenvato.presentation.fragments.adsbackplate

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

class AppOpenBackplateFragment : AdsBackplateFragment() {

    override fun showAds(){}

    fun removeFragment() {
        // Suspends until RESUMED, so a call made while paused waits.
        lifecycleScope.launchWhenResumed {
            findNavController().popBackStack()
        }
    }
}
