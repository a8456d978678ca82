package app.core

import android.content.Context
import com.lordetix.zenvato.data.database.UserDao
import com.lordetix.zenvato.data.mappers.toUser
import com.lordetix.zenvato.data.mappers.toUserDbo
import com.lordetix.zenvato.domain.entities.Coins
import com.lordetix.zenvato.domain.entities.User
import domain.UserRepository

class UserRepositoryImpl(
    val context: Context,
    val userDao: UserDao,
) : UserRepository {
    /**
     * Holds Coins(0, 0) until the first addCoins.
     */
    val coinsFlow: cf.x0_2 = cf.y0_2.a(Coins(0, 0))
    /**
     * Throws NoSuchElementException when no user is stored.
     */
    fun getUser(): User = userDao.getAll().first().toUser()

    fun saveUser(user: User) {
        userDao.insert(user.toUserDbo())
    }

    fun addCoins(amount: Int) {
        // With no stored user, the call does nothing and emits no change.
        val user = userDao.getAll().firstOrNull() ?: return

        val oldValue = user.coins
        // A negative amount subtracts, so 50 plus -20 gives 30, and Int overflow wraps.
        val newValue = amount + oldValue

        userDao.insert(user.copy(coins = newValue))

        // The change is emitted after the write with both values, for example Coins(50, 30).
        coinsFlow.i(Coins(oldValue, newValue))
    }
}
