/*
 * Room row holding a user's coins, name, language and Gender.
 */
package com.lordetix.zenvato.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lordetix.zenvato.domain.entities.Gender

@Entity(tableName = "users")
data class UserDbo(
    @PrimaryKey val id: Int = 1,
    val coins: Int,
    val name: String,
    val language: String,
    val gender: Gender,
)
