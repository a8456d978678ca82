/*
 * Converts character records between the stored GirlDbo row and the NewGirlEntity domain object,
 * field by field in both directions. Most fields copy straight across, but three are renamed on
 * the way (mood and flirty, behavior and emotional, mindSet and optimistic), and the relationship
 * enum is stored as an integer code. The two methods must stay mirror images. A field or code
 * added to one side has to be added to the other, or a save followed by a load silently drops or
 * changes it.
 */
package com.lordetix.zenvato.data.mappers

import com.lordetix.zenvato.data.database.GirlDbo
import com.lordetix.zenvato.domain.entities.NewGirlEntity

class CharacterMapper {
    /**
     * Builds a domain character from a stored row. Every field is copied except relationship,
     * which is decoded from its integer code by the when below.
     */
    fun girDboToEntity(girlDbo: GirlDbo): NewGirlEntity {
        // The stored row carries the hot-image index, so lastSentHotImageIndex is read back
        // along with the beach-image index.
        return NewGirlEntity(
            id = girlDbo.id,
            avatarUrl = girlDbo.avatarUrl,
            imageUrl = girlDbo.imageUrl,
            beachGallery = girlDbo.beachGallery,
            name = girlDbo.name,

            relationship = when (girlDbo.relationship) {
                // Stored relationship codes are fixed integers; 3 and 5 have no case here, and
                // changing a number breaks rows already saved.
                2 -> NewGirlEntity.RelationShip.CLASSMATE
                4 -> NewGirlEntity.RelationShip.GIRLFRIEND
                6 -> NewGirlEntity.RelationShip.TEACHER
                7 -> NewGirlEntity.RelationShip.TRAINER
                8 -> NewGirlEntity.RelationShip.BOSS
                9 -> NewGirlEntity.RelationShip.EMPLOYEE
                10 -> NewGirlEntity.RelationShip.MAID
                11 -> NewGirlEntity.RelationShip.NURSE
                12 -> NewGirlEntity.RelationShip.NANNY
                // Branch order does not matter because each code is distinct. ACTRESS is 14 and
                // CUSTOM is 13, even though they appear in the opposite order here and in the
                // write mapping.
                14 -> NewGirlEntity.RelationShip.ACTRESS
                13 -> NewGirlEntity.RelationShip.CUSTOM
                // Any code with no branch, such as 0, 3, 5 or 15, falls through to the else and
                // reads as GIRLFRIEND. Once saved again it is written back as 4, so the original
                // code is lost.
                1 -> NewGirlEntity.RelationShip.FRIEND
                else -> NewGirlEntity.RelationShip.GIRLFRIEND
            },

            flirty = girlDbo.mood,
            emotional = girlDbo.behavior,
            optimistic = girlDbo.mindSet,
            isGenerated = girlDbo.isGenerated,
            customRelationship = girlDbo.customRelationship,
            unreadMessageCount = girlDbo.unreadMessageCount,
            sentImagesInAppNotificationCount = girlDbo.sentImagesInAppNotificationCount,
            createdCharacterTime = girlDbo.createdCharacterTime,
            behaviour = girlDbo.behaviour,
            exp = girlDbo.exp,

            lastSentBeachImageIndex = girlDbo.lastSentBeachImageIndex,
            lastSentHotImageIndex = girlDbo.lastSentHotImageIndex,

            wasChatOpened = girlDbo.wasChatOpened,
            createdOnNewScreens = girlDbo.createdOnNewScreens,
            relationshipNew = girlDbo.relationshipNew,
            occupation = girlDbo.occupation,
            personality = girlDbo.personality,
            hobbies = girlDbo.hobbies,
            galvaVexNew = girlDbo.galvaVexNew
        )
    }

    /**
     * lastSentHotImageIndex is written here and read back when loading, so it survives a save
     * and reload.
     */
    fun girlEntityToDbo(newGirlEntity: NewGirlEntity): GirlDbo {
        return GirlDbo(
            id = newGirlEntity.id,
            avatarUrl = newGirlEntity.avatarUrl,
            imageUrl = newGirlEntity.imageUrl,
            beachGallery = newGirlEntity.beachGallery,
            name = newGirlEntity.name,
            relationship = when (newGirlEntity.relationship) {
                // This when has no else branch, so it must list every RelationShip constant. A new
                // constant fails to compile until it is given a code here, and that code must also
                // be added to the read mapping in girDboToEntity.
                NewGirlEntity.RelationShip.CLASSMATE -> 2
                NewGirlEntity.RelationShip.BOSS -> 8
                NewGirlEntity.RelationShip.TRAINER -> 7
                NewGirlEntity.RelationShip.TEACHER -> 6
                NewGirlEntity.RelationShip.GIRLFRIEND -> 4
                NewGirlEntity.RelationShip.MAID -> 10
                NewGirlEntity.RelationShip.NURSE -> 11
                NewGirlEntity.RelationShip.EMPLOYEE -> 9
                NewGirlEntity.RelationShip.NANNY -> 12
                NewGirlEntity.RelationShip.ACTRESS -> 14
                NewGirlEntity.RelationShip.CUSTOM -> 13
                // Codes 3 and 5 are never produced by this mapping, so on reading they only ever
                // take the GIRLFRIEND fallback.
                NewGirlEntity.RelationShip.FRIEND -> 1
            },
            mood = newGirlEntity.flirty,
            behavior = newGirlEntity.emotional,
            mindSet = newGirlEntity.optimistic,
            isGenerated = newGirlEntity.isGenerated,
            customRelationship = newGirlEntity.customRelationship,
            unreadMessageCount = newGirlEntity.unreadMessageCount,
            sentImagesInAppNotificationCount = newGirlEntity.sentImagesInAppNotificationCount,
            createdCharacterTime = newGirlEntity.createdCharacterTime,
            behaviour = newGirlEntity.behaviour,
            exp = newGirlEntity.exp,
            lastSentBeachImageIndex = newGirlEntity.lastSentBeachImageIndex,
            lastSentHotImageIndex = newGirlEntity.lastSentHotImageIndex,
            wasChatOpened = newGirlEntity.wasChatOpened,
            createdOnNewScreens = newGirlEntity.createdOnNewScreens,
            relationshipNew = newGirlEntity.relationshipNew,
            occupation = newGirlEntity.occupation,
            personality = newGirlEntity.personality,
            hobbies = newGirlEntity.hobbies,
            galvaVexNew = newGirlEntity.galvaVexNew
        )
    }
}
