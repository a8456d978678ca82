/*
 * Holds one character's data as an immutable value that Android can pass between components as a
 * Parcelable. writeToParcel flattens the fields in declaration order, and CREATOR.createFromParcel
 * reads them back in that same order straight into the constructor. The two sequences must stay in
 * step: adding, removing or reordering a field in one but not the other shifts every later read.
 */
package com.lordetix.zenvato.domain.entities

import android.os.Parcel
import android.os.Parcelable

data class CharacterEntity(
    val id: Long,
    val name: String,
    val description: String,
    val type: String,
    val isTrending: Boolean,
    val avatarUrl: String,
    val imageUrl: String,
    val about: String,
    val firstMessage: String,
    val templateMessages: List<String>,
    val isNew: Boolean,
    val paidStatus: PaidStatus,
    val requestIdentifier: String,
    val priority: Int,
    val draft: Boolean,
    /**free Send Message To Char**/
    val freeMessages:Int,
) : Parcelable {

    /**
     * Booleans go out as 1 or 0, so reading back treats any nonzero int as true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(type)
        parcel.writeInt(if (isTrending) 1 else 0)
        parcel.writeString(avatarUrl)
        parcel.writeString(imageUrl)
        parcel.writeString(about)
        parcel.writeString(firstMessage)
        parcel.writeStringList(templateMessages)
        parcel.writeInt(if (isNew) 1 else 0)
        // Written by name, so reordering PaidStatus constants is harmless, but renaming one makes
        // valueOf throw on a parcel that still holds the old name.
        parcel.writeString(paidStatus.name)
        parcel.writeString(requestIdentifier)
        parcel.writeInt(priority)
        parcel.writeInt(if (draft) 1 else 0)
        parcel.writeInt(freeMessages)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CharacterEntity> {
        /**
         * Every non-null assertion throws NullPointerException if the parcel holds null where a
         * string or list is expected. Parcels produced by writeToParcel cannot cause this, because
         * every property it writes is non-null.
         */
        override fun createFromParcel(parcel: Parcel): CharacterEntity {
            return CharacterEntity(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt() != 0,
                PaidStatus.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<CharacterEntity?> {
            return arrayOfNulls(size)
        }
    }
    /**
     * Travels through a parcel as its constant name, not its ordinal.
     */
    enum class PaidStatus {
        PAID,
        FREE,
        FREE_ON_NEXT_DAY, // (Open Tomorrow)
        FREE_AFTER_REWARD // (Watch Ad)
    }
}
