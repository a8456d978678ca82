/*
 * Data-free ChatScreenState singleton; in this package, Error resolves to it, not kotlin.Error.
 */
package com.lordetix.zenvato.presentation.fragments.chat

object Error: ChatScreenState
