/*
 * Room type converters: dates become epoch-millisecond Longs and back, and string lists are stored
 * as JSON text through Gson.
 */
package com.lordetix.zenvato.data.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import java.util.Date

class Converters {
    @TypeConverter
    fun dateToTimestamp(value: Date?): Long?{
        return value?.time
    }

    @TypeConverter
    fun fromTimestamp(value: Long?): Date?{
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun jsonToList(value: String): List<String> {
        // If Gson yields null, the result falls back to an empty list.
        return Gson().fromJson(value, Array<String>::class.java)?.toList() ?: emptyList()
    }

    @TypeConverter
    fun listToJson(value: List<String>): String {
        return Gson().toJson(value)
    }
}
