/*
 * Data-free ChatScreenState singleton with no message list attached.
 */
package com.lordetix.zenvato.presentation.fragments.chat

object Initial : ChatScreenState
