/*
 * Records and queries which character ids are unlocked through OpenCharactersDao. Both calls
 * suspend, so they must run from a coroutine.
 */
package com.lordetix.zenvato.data.repositoriesimpl

import com.lordetix.zenvato.data.database.OpenCharactersDao
import com.lordetix.zenvato.data.database.OpenCharactersDbo
import com.lordetix.zenvato.domain.repositories.SelectCharactersRepository
import java.util.Date
import javax.inject.Inject

class SelectCharactersRepositoryImpl @Inject constructor(
    private val openCharactersDao: OpenCharactersDao
) : SelectCharactersRepository {

    override suspend fun isCharacterOpen(id: Long): Boolean {
        return openCharactersDao.isCharacterUnlocked(id)
    }

    override suspend fun adCharacterToOpenDb(id: Long) {
        // Each record stores the id with the current time as its unlock date.
        openCharactersDao.insertRecord(
            OpenCharactersDbo(
                id,
                Date()
            )
        )
    }
}
