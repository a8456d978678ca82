/*
 * Extension functions that copy a user's id, coins, name, language and gender one to one between
 * the stored UserDbo and the domain User.
 */
package com.lordetix.zenvato.data.mappers

import com.lordetix.zenvato.data.database.UserDbo
import com.lordetix.zenvato.domain.entities.User

fun UserDbo.toUser(): User {
    return User(
        id = id,
        coins = coins,
        name = name,
        language = language,
        gender = gender
    )
}

fun User.toUserDbo(): UserDbo {
    return UserDbo(
        id = id,
        coins = coins,
        name = name,
        language = language,
        gender = gender
    )
}
