/*
 * coinsFlow is a MutableStateFlow, so collectors see every new Coins value and any holder of the
 * repository can set one. The other user fields are read and written as properties.
 */
package com.lordetix.zenvato.domain.repositories

import com.lordetix.zenvato.domain.entities.Coins
import com.lordetix.zenvato.domain.entities.Gender
import com.lordetix.zenvato.domain.entities.User
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The stored user and the coin balance.
 */
interface UserRepository {
    val coinsFlow: MutableStateFlow<Coins>
    var userName: String
    var language: String
    var gender: Gender
    fun getUser(): User
    fun saveUser(user: User)
    fun addCoins(amount: Int)
}
