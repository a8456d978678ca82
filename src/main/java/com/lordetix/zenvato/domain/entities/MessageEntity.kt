package com.lordetix.zenvato.domain.entities

import java.util.Date

/**
 * time defaults to the wall-clock milliseconds at construction, so each instance created without
 * it gets its own timestamp; a message made in the open chat is read, one sent in the background
 * passes isMessageRead = false.
 */
data class MessageEntity(
    val time: Long = Date().time,
    var message: String,
    val sentByUser: Boolean,
    val characterAvatar: String? = null,
    val isFinalMessage: Boolean  = false,
    val isIncludeImage: Boolean = false,
    val imageUrl: String? = null,
    var blurImageSavedPosition: Int? = null,
    var isPremiumTopic: Boolean  = false,
    var defaultBlurSavedPosition: Int? = null,
    var skipItForRequest: Boolean = false,
    var countMessageWithImage: Int = 0,
    var isHiddenByUser: Boolean = false,
    var isMessageRead: Boolean = true,
    var isCompleted: Boolean = true,
    var isFreeImage: Boolean = false,
    val visibleImage: Boolean = false,
    val movementImage: Int = 0,
    val imageStatus: Int = 0,
    val imageIsFirst: Boolean = false,
    val harassment: Boolean = false,
)
