package com.lordetix.zenvato.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface OpenImagesDao {
    /**
     * A duplicate image is ignored rather than replaced, so calling this twice for one image is
     * harmless.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun rewardForImageWasWatched(image: OpenImagesDbo)

    /**
     * The lookup is by image URL, not by row id, and yields false for an unknown image.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM opened_images_from_reward WHERE imageUrl = :imageId)")
    suspend fun isImageUnlocked(imageId: String): Boolean
}
