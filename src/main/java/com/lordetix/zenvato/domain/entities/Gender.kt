/*
 * Maps three gender choices to string and drawable resources, and offers localized titles, an
 * image label, an English name and parsing from stored text.
 */
package com.lordetix.zenvato.domain.entities

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lordetix.zenvato.R

enum class Gender(@StringRes val titleRes: Int, @DrawableRes val iconRes: Int) {
    MALE(R.string.male, R.drawable.ic_gender_male),
    FEMALE(R.string.female, R.drawable.ic_gender_female),
    OTHER(R.string.do_not_indicate, R.drawable.ic_gender_other);

    /**
     * Returns a label string, not a drawable, and OTHER resolves to the "all" string rather than
     * the do_not_indicate one used by title.
     */
    fun image(context: Context): String {
        return context.getString(
            when (this) {
                MALE -> R.string.male
                FEMALE -> R.string.female
                OTHER -> R.string.all
            }
        )
    }

    fun title(context: Context): String {
        return context.getString(
            when (this) {
                MALE -> R.string.male
                FEMALE -> R.string.female
                OTHER -> R.string.do_not_indicate
            }
        )
    }

    fun titleEnglish(): String {
        return when (this) {
            MALE -> "Male"
            FEMALE -> "Female"
            OTHER -> "Male"
        }
    }

    companion object {
        fun from(state: String): Gender {
            // valueOf matches constant names exactly and case-sensitively, so input such as "male"
            // or any unknown name throws, is caught, and yields FEMALE.
            return runCatching { valueOf(state) }.getOrNull() ?: FEMALE
        }
    }
}
