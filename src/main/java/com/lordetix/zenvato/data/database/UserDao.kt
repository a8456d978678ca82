/*
 * Room access to the users table: a replacing insert and a read of every row, both blocking.
 */
package com.lordetix.zenvato.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface UserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(user: UserDbo)

    @Query("select * from users")
    fun getAll(): List<UserDbo>
}
