/*
 * Reads and writes the user profile through UserDao, always treating the first stored row as the
 * user. Coin balance changes are published as old and new pairs in coinsFlow. Each property setter
 * reads the current user, copies it with one field changed and saves it back.
 */
package app.core

import android.content.Context
import com.lordetix.zenvato.data.database.UserDao
import com.lordetix.zenvato.data.mappers.toUser
import com.lordetix.zenvato.data.mappers.toUserDbo
import com.lordetix.zenvato.domain.entities.Coins
import com.lordetix.zenvato.domain.entities.Gender
import com.lordetix.zenvato.domain.entities.User
import com.lordetix.zenvato.domain.repositories.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class UserRepositoryImpl(
    val context: Context,
    val userDao: UserDao,
) : UserRepository {
    /**
     * Holds 0 and 0 until addCoins or updateCoins publishes a stored balance.
     */
    override val coinsFlow: MutableStateFlow<Coins> = MutableStateFlow(Coins(0, 0))
    /**
     * first() throws NoSuchElementException when the DAO returns no rows, so this and every
     * property below need a saved user.
     */
    override fun getUser(): User = userDao.getAll().first().toUser()

    override fun saveUser(user: User) {
        userDao.insert(user.toUserDbo())
    }

    override fun addCoins(amount: Int) {
        // Unlike getUser, an empty table makes this return quietly with nothing changed.
        val user = userDao.getAll().firstOrNull() ?: return

        val oldValue = user.coins
        // Example: 50 stored and amount 20 saves 70 and emits Coins(50, 70). A negative amount
        // lowers the balance.
        val newValue = amount + oldValue

        userDao.insert(user.copy(coins = newValue))

        // Emitted only after the new balance has been written.
        coinsFlow.value = Coins(oldValue, newValue)
    }

    /**
     * Publishes the stored balance as both the old and the new value, so no animation plays.
     */
    suspend fun updateCoins() = withContext(Dispatchers.IO) {
        val coins = getUser().coins
        coinsFlow.value = Coins(coins, coins)
    }

    /**
     * Each get reads the DAO again; no value is cached here.
     */
    override var userName: String
        get() = getUser().name
        set(value) = saveUser(getUser().copy(name = value))

    override var language: String
        get() = getUser().language
        set(value) = saveUser(getUser().copy(language = value))

    override var gender: Gender
        get() = getUser().gender
        set(value) = saveUser(getUser().copy(gender = value))
}
