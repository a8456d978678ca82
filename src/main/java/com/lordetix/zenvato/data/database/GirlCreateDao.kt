/*
 * Room access to stored characters in girl_create_table. Inserts replace any row that shares their
 * primary key. The total count is a Flow that emits again when the table changes, while the other
 * methods are plain blocking calls.
 */
package com.lordetix.zenvato.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface GirlCreateDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGirl(girl: GirlDbo)

    @Update
    fun updateGirl(girl: GirlDbo)

    @Query("DELETE FROM girl_create_table WHERE IdGirl = :id")
    fun removeCharacter(id: Long)

    @Query("SELECT * FROM girl_create_table")
    fun getAllGirls(): List<GirlDbo>

    @Query("SELECT * FROM girl_create_table LIMIT 1")
    fun getLastGirl(): GirlDbo?

    @Query("SELECT * FROM girl_create_table WHERE idGirl = :id")
    fun getGirlById(id: Int): GirlDbo

    @Query("SELECT COUNT(*) FROM girl_create_table")
    fun girlsCountFlow(): Flow<Int>

    /**
     * Room stores Booleans as integers, so isOld = 0 selects the rows not marked old.
     */
    @Query("SELECT COUNT(*) FROM girl_create_table WHERE isOld = 0")
    fun newCharactersCount(): Int

}
