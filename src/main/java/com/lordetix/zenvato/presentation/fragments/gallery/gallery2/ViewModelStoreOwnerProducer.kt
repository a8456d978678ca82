/*
 * Forwards each call to the wrapped owner producer unchanged and keeps no copy of the result.
 */
package com.lordetix.zenvato.presentation.fragments.gallery.gallery2

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
