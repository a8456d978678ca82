/*
 * Sealed marker interface for the chat screen's states, with no members.
 */
package com.lordetix.zenvato.presentation.fragments.chat

sealed interface ChatScreenState
