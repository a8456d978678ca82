/*
 * Holds one character's profile, relationship type, trait scores and chat and notification
 * counters as a mutable data class that Android components can pass through a Parcel.
 * writeToParcel writes every property in constructor order, and CREATOR.createFromParcel reads
 * them back positionally in that same order, so the two sequences must stay aligned field by
 * field. default() supplies a starting instance for creation.
 */
package com.lordetix.zenvato.domain.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.lordetix.zenvato.R

@Keep
data class NewGirlEntity(
    var id: Int,
    var avatarUrl: String,
    var imageUrl: String,
    var beachGallery: Boolean,
    var name: String,
    var relationship: RelationShip = RelationShip.GIRLFRIEND,
    var flirty: Int,
    var emotional: Int,
    var optimistic: Int,
    var isGenerated: Boolean = false,
    var customRelationship: String?,
    //notifications data
    var unreadMessageCount: Int = 1,
    var sentImagesInAppNotificationCount: Int = 0,
    var createdCharacterTime: Long = 0,
    var behaviour: Int = 5,
    var exp: Int = 0,
    var lastSentBeachImageIndex: Int = 0,
    var lastSentHotImageIndex: Int = 0,
    var wasChatOpened: Boolean = false,

    var createdOnNewScreens: Boolean = false,
    var relationshipNew: String = "",
    var occupation: String = "",
    var personality: String = "",
    var hobbies: List<String> = listOf(),
    var galvaVexNew: Int = 0,
) : Parcelable {
    /**
     * Each constant carries the string resource for its label. Parcels store the constant's name,
     * so a name that no longer matches a constant makes valueOf throw IllegalArgumentException.
     */
    enum class RelationShip(@StringRes val stringRes: Int) {
        GIRLFRIEND(R.string.relationship_type_girlfriend),
        CLASSMATE(R.string.relationship_type_classmate),
        TEACHER(R.string.relationship_type_teacher),
        TRAINER(R.string.relationship_type_fitness_instructor),
        BOSS(R.string.relationship_type_boss),
        EMPLOYEE(R.string.relationship_type_employee),
        MAID(R.string.relationship_type_maid),
        NURSE(R.string.relationship_type_nurse),
        NANNY(R.string.nanny),
        ACTRESS(R.string.actress),
        CUSTOM(R.string.custom),
        FRIEND(R.string.relationship_type_friend)
    }

    companion object {
        /**
         * Sets all three trait scores to 5, leaves customRelationship null and marks
         * createdOnNewScreens true. Every other field keeps its constructor default, for example
         * unreadMessageCount 1 and behaviour 5.
         */
        fun default() = NewGirlEntity(
            id = 0,
            avatarUrl = "",
            imageUrl = "",
            beachGallery = false,
            name = "",
            relationship = RelationShip.GIRLFRIEND,
            flirty = 5,
            emotional = 5,
            optimistic = 5,
            isGenerated = false,
            customRelationship = null,
            createdOnNewScreens = true
        )

        @JvmField
        val CREATOR: Parcelable.Creator<NewGirlEntity> = object : Parcelable.Creator<NewGirlEntity> {
            override fun createFromParcel(parcel: Parcel): NewGirlEntity {
                // Arguments are positional, so each read must match the type and slot of its write
                // in writeToParcel. Booleans return as nonzero ints, so 1 becomes true. Only
                // customRelationship is read without !!, because it is the only string that may be
                // written as null.
                return NewGirlEntity(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    RelationShip.valueOf(parcel.readString()!!),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    parcel.readInt()
                )
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<NewGirlEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 0 declares no special objects such as file descriptors in the parcel.
     */
    override fun describeContents() = 0

    /**
     * The order of these writes is the parcel layout that createFromParcel depends on.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(id)
        out.writeString(avatarUrl)
        out.writeString(imageUrl)
        // Booleans are stored as 1 or 0 because the reader converts them with != 0.
        out.writeInt(if (beachGallery) 1 else 0)
        out.writeString(name)
        // The enum is written by name, not ordinal, so reordering constants does not change what
        // is read back.
        out.writeString(relationship.name)
        out.writeInt(flirty)
        out.writeInt(emotional)
        out.writeInt(optimistic)
        out.writeInt(if (isGenerated) 1 else 0)
        // May write null, and readString then returns null at the matching slot.
        out.writeString(customRelationship)
        out.writeInt(unreadMessageCount)
        out.writeInt(sentImagesInAppNotificationCount)
        // This is the only Long field, so its slot must be read with readLong.
        out.writeLong(createdCharacterTime)
        out.writeInt(behaviour)
        out.writeInt(exp)
        out.writeInt(lastSentBeachImageIndex)
        out.writeInt(lastSentHotImageIndex)
        out.writeInt(if (wasChatOpened) 1 else 0)
        out.writeInt(if (createdOnNewScreens) 1 else 0)
        out.writeString(relationshipNew)
        out.writeString(occupation)
        out.writeString(personality)
        // Read back with createStringArrayList, which produces an ArrayList holding the same
        // elements.
        out.writeStringList(hobbies)
        // New fields must be appended both here and at the same position in createFromParcel.
        out.writeInt(galvaVexNew)
    }
}
