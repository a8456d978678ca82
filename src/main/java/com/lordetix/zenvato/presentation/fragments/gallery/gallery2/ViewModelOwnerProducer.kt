/*
 * Always returns the fragment it was built with as the owner.
 */
package com.lordetix.zenvato.presentation.fragments.gallery.gallery2

import androidx.fragment.app.Fragment

private class ViewModelOwnerProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
