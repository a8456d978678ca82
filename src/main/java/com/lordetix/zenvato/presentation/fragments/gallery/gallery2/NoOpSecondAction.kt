/*
 * Callback with an empty body that returns Unit when invoked.
 */
package com.lordetix.zenvato.presentation.fragments.gallery.gallery2

private object NoOpSecondAction : () -> Unit {
    override fun invoke() = Unit
}
