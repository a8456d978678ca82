/*
 * Defines the Room row for one character in the girls table: images, name, relationship, mood and
 * behaviour settings, message and image counters, progress indexes and free-text profile fields.
 */
package com.lordetix.zenvato.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id defaults to 0 so that, with autoGenerate, Room assigns a new key on insert; most counters
 * and profile fields have defaults, so callers can leave them out.
 */
@Entity(tableName = "girls")
data class GirlDbo(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    var avatarUrl: String,
    var imageUrl: String,
    var beachGallery:Boolean,
    var name: String,
    var relationship: Int,
    var mood: Int,
    var behavior: Int,
    var mindSet: Int,
    var isGenerated: Boolean,
    var customRelationship:String?,
    var unreadMessageCount: Int = 0,
    var sentImagesInAppNotificationCount: Int = 0,
    var createdCharacterTime: Long = 0L,
    var behaviour: Int,
    var exp:Int = 0,
    var lastSentBeachImageIndex:Int = 0,
    var lastSentHotImageIndex:Int = 0,
    var wasChatOpened: Boolean = false,
    var createdOnNewScreens: Boolean = false,
    var relationshipNew: String = "", 
    var occupation: String ="", 
    var personality: String ="", 
    var hobbies: List<String> = emptyList(), 
    var galvaVexNew: Int = 0 
)
