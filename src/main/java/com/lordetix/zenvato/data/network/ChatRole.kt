/*
 * Names the two speakers a chat message can come from.
 */
package com.lordetix.zenvato.data.network

enum class ChatRole{
    User,
    Assistant
}
