/*
 * Chooses the view model factory: the owner's default factory when the owner provides one, else
 * the fragment's own default factory.
 */
package com.lordetix.zenvato.presentation.fragments.gallery.gallery2

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> Factory {
    override fun invoke(): Factory {
        // Reading the lazy resolves the owner here, on the first invocation, not when the producer
        // is built.
        val it = ownerDelegate.value
        val hasDefaultFactory = it as? HasDefaultViewModelProviderFactory
        val factory =
            if (hasDefaultFactory != null) hasDefaultFactory.defaultViewModelProviderFactory else null
        return factory ?: fragment.defaultViewModelProviderFactory
    }
}
