/*
 * Data-free ChatScreenState singleton, so it compares by identity.
 */
package com.lordetix.zenvato.presentation.fragments.chat

object BackAfterSubscribed: ChatScreenState
