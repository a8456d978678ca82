package com.lordetix.zenvato.domain.entities

/**
 * The app's one user, as stored in the users table.
 */
data class User(
    val id: Int,
    val coins: Int,
    val name: String,
    val language: String,
    val gender: Gender,
)
