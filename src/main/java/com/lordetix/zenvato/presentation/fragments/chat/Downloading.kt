/*
 * ChatScreenState carrying a message list, compared by list contents as a data class.
 */
package com.lordetix.zenvato.presentation.fragments.chat

import com.lordetix.zenvato.domain.entities.MessageEntity

data class Downloading(val list: List<MessageEntity>) : ChatScreenState
