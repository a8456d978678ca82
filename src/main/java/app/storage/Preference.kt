package app.storage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * This is the persisted representation of preferences.
 */
@Entity
data class Preference
/**
 * Data class constructor
 * @param key preference key
 * @param value preference value
 */(
    @field:PrimaryKey
    @field:ColumnInfo(name = "key") val key: String,
    @field:ColumnInfo(name = "long_value") val value: Long?
)
