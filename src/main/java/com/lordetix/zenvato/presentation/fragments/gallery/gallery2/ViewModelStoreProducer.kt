/*
 * Returns the view model store of the owner, which is resolved from the lazy on the first
 * invocation.
 */
package com.lordetix.zenvato.presentation.fragments.gallery.gallery2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
