/*
 * Holds the data for one chat row: the character, its last message, status flags, an unread count
 * and a time.
 */
package com.lordetix.zenvato.presentation.fragments.selectcharacter.newmain

import com.lordetix.zenvato.domain.entities.NewGirlEntity

data class ItemChats(
    val character: NewGirlEntity,
    val lastMessage: String,
    val isOnline: Boolean,
    val isFirstChat: Boolean,
    val isGenerated: Boolean,
    val unreadMessageCount: Int,
    val lastMessageTime: Long,
    val topicExist: Boolean = false
)
