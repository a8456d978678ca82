/*
 * A ChatScreenState variant that carries a list of MessageEntity values.
 */
package com.lordetix.zenvato.presentation.fragments.chat

import com.lordetix.zenvato.domain.entities.MessageEntity

data class ReachLimit(val list: List<MessageEntity>) : ChatScreenState
