/*
 * Room access to open_tomorrow_gallery: an upsert by primary key and a lookup by the
 * idWithCategory string.
 */
package com.lordetix.zenvato.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface OpenTomorrowGalleryDao {
    /**
     * REPLACE makes a row with an existing id overwrite the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun setDateOpenPhotos(dbo: OpenTomorrowGalleryDbo)

    /**
     * Returns null when no row has that idWithCategory.
     */
    @Query("select * from open_tomorrow_gallery where idWithCategory = :idWithCategory")
    fun getDate(idWithCategory: String): OpenTomorrowGalleryDbo?
}
