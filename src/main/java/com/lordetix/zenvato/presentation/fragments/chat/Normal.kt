/*
 * ChatScreenState carrying a message list, with value equality from the data class.
 */
package com.lordetix.zenvato.presentation.fragments.chat

import com.lordetix.zenvato.domain.entities.MessageEntity

data class Normal(val list: List<MessageEntity>) : ChatScreenState
