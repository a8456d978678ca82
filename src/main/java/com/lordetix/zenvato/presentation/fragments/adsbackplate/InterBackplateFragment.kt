/*
 * Ad placeholder with no ad logic whose removeFragment pops the back stack immediately, whatever
 * the lifecycle state.
 */
package com.lordetix.zenvato.presentation.fragments.adsbackplate

import androidx.navigation.fragment.findNavController

class InterBackplateFragment : AdsBackplateFragment() {
    override fun showAds() {}

    fun removeFragment() {
        findNavController().popBackStack()
    }
}
