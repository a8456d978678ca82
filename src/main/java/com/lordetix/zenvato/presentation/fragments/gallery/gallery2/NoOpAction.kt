/*
 * Callback that does nothing and returns Unit when invoked.
 */
package com.lordetix.zenvato.presentation.fragments.gallery.gallery2

private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
