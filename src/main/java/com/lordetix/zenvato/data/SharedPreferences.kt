/*
 * Keeps the app's small persistent state in one private SharedPreferences file, reached through
 * static companion members: creation and free-avatar counters, a session number, the last
 * main-item animation name, per-URL liked flags, visited flags and push timestamps. Every write
 * goes through edit().put...().apply(), which updates the in-memory copy at once and saves to disk
 * in the background. Every read supplies a default for a missing key.
 */
package com.lordetix.zenvato.data

import android.content.Context.MODE_PRIVATE
import com.lordetix.zenvato.MyApp
import java.util.Calendar

class SharedPreferences {

    companion object {

        /**
         * Within this class both flags are written only as true, by setUserVisitedDefaultGirls and
         * setUserVisitedCustomGirls, and nothing here clears or reads them.
         */
        private const val KEY_WAS_DEFAULT_GIRLS_VISITED = "KEY_WAS_DEFAULT_GIRLS_VISITED"
        private const val KEY_WAS_CUSTOM_GIRLS_VISITED = "KEY_WAS_CUSTOM_GIRLS_VISITED"

        private const val KEY_PREVIOUS_MAIN_ITEM_ANIM = "KEY_PREVIOUS_MAIN_ITEM_ANIM"

        /**
         * The push keys hold wall-clock epoch milliseconds from System.currentTimeMillis. Their
         * getters return 0L before the first write, so now minus the stored value is then the
         * whole epoch span and passes any elapsed-time threshold.
         */
        private const val KEY_LAST_PUSH_TIME = "KEY_LAST_PUSH_TIME"
        private const val KEY_LAST_FORTY_MINUTES_PUSH_TIME = "KEY_LAST_FORTY_MINUTES_PUSH_TIME"
        private const val KEY_LAST_TEN_MINUTES_PUSH_TIME = "KEY_LAST_TEN_MINUTES_PUSH_TIME"
        private const val KEY_LAST_TWO_MINUTES_PUSH_TIME = "KEY_LAST_TWO_MINUTES_PUSH_TIME"
        private const val KEY_LAST_STANDARD_PUSH_TIME = "KEY_LAST_STANDARD_PUSH_TIME"

        private const val KEY_LAST_VISIT_TIME = "KEY_LAST_VISIT_TIME"
        /**
         * Used as a prefix: the stored key is this string followed by the image URL, so each liked
         * URL gets its own boolean entry, e.g. "img/1.png" gives "KEY_IMAGE_IS_LIKEDimg/1.png".
         */
        private const val KEY_IMAGE_IS_LIKED = "KEY_IMAGE_IS_LIKED"

        private const val KEY_CUSTOM_ROLE = "KEY_CUSTOM_ROLE"

        private const val KEY_NUMBER_OF_CREATED_GIRL = "KEY_NUMBER_OF_CREATED_GIRL"
        private const val KEY_COUNT_LIMIT_CREATE_CUSTOM_GIRL =
            "KEY_COUNT_LIMIT_CREATE_CUSTOM_GIRL"
        private const val KEY_COUNT_OF_FREE_AVATAR = "KEY_COUNT_OF_FREE_AVATAR"
        private const val KEY_TIME_PASSED_AVATAR = "KEY_TIME_PASSED_AVATAR"


        private const val KEY_SESSION_NUMBER = "KEY_SESSION_NUMBER"

        /**
         * Looked up on each access through MyApp.instance, so nothing here may run before that
         * instance is set.
         */
        private val prefs get() = MyApp.instance.getSharedPreferences("private_prefs", MODE_PRIVATE)


        /**
         * Like the other var properties here, assigning writes through apply(), so a read right
         * after the assignment in the same process already returns the new value. A missing key
         * reads as 0.
         */
        var countLimitCreateCustomGirl: Long
            set(count) {
                prefs.edit().putLong(KEY_COUNT_LIMIT_CREATE_CUSTOM_GIRL, count).apply()
            }
            get() {
                return prefs.getLong(KEY_COUNT_LIMIT_CREATE_CUSTOM_GIRL, 0)
            }

        var numberOfCreatedGirls: Long
            set(count) {
                prefs.edit().putLong(KEY_NUMBER_OF_CREATED_GIRL, count).apply()
            }
            get() {
                return prefs.getLong(KEY_NUMBER_OF_CREATED_GIRL, 0)
            }


        var countOfFreeAvatar: Long
            set(count) {
                prefs.edit().putLong(KEY_COUNT_OF_FREE_AVATAR, count).apply()
            }
            get() {
                return prefs.getLong(KEY_COUNT_OF_FREE_AVATAR, 0)
            }

        /**
         * Read-only here and written through setTimePassedAvatar. A result of 0 means it was never
         * set, since day-of-year values start at 1.
         */
        val timePassedAvatar: Long
            get() {
                return prefs.getLong(KEY_TIME_PASSED_AVATAR, 0)
            }

        val lastPushTime: Long
            get() {
                return prefs.getLong(KEY_LAST_PUSH_TIME, 0L)
            }

        val lastStandardPushTime: Long
            get() {
                return prefs.getLong(KEY_LAST_STANDARD_PUSH_TIME, 0L)
            }

        val lastFortyMinutesPushTime: Long
            get() {
                return prefs.getLong(KEY_LAST_FORTY_MINUTES_PUSH_TIME, 0L)
            }

        val lastTenMinutesPushTime: Long
            get() {
                return prefs.getLong(KEY_LAST_TEN_MINUTES_PUSH_TIME, 0L)
            }

        val lastTwoMinutesPushTime: Long
            get() {
                return prefs.getLong(KEY_LAST_TWO_MINUTES_PUSH_TIME, 0L)
            }

        var previousMainItemAnim: String
            get() {
                // getString is nullable in its signature, so the elvis repeats the "default"
                // fallback to keep this property non-null.
                return prefs.getString(KEY_PREVIOUS_MAIN_ITEM_ANIM, "default")
                    ?: "default"

            }
            set(item) {
                prefs.edit().putString(KEY_PREVIOUS_MAIN_ITEM_ANIM, item).apply()
            }


        var sessionNumber: Long
            get() {
                return prefs.getLong(KEY_SESSION_NUMBER, 0L)
            }
            set(sessionNumber) {
                prefs.edit().putLong(KEY_SESSION_NUMBER, sessionNumber).apply()
            }

        /**
         * False for any URL never passed to setImageLiked. That setter only writes true, so
         * nothing here can unlike an image.
         */
        fun isImageLiked(url: String): Boolean {
            return prefs.getBoolean(KEY_IMAGE_IS_LIKED + url, false)
        }

        fun setImageLiked(url: String) {
            prefs.edit().putBoolean(KEY_IMAGE_IS_LIKED + url, true).apply()
        }

        fun setLastPushTimeAsNow() {
            prefs.edit().putLong(KEY_LAST_PUSH_TIME, System.currentTimeMillis()).apply()
        }

        fun setLastStandardPushTimeAsNow() {
            prefs.edit().putLong(KEY_LAST_STANDARD_PUSH_TIME, System.currentTimeMillis()).apply()
        }

        /**
         * These three setters have no AsNow suffix, but they also store the current time in
         * milliseconds.
         */
        fun setLastFortyMinutesPushTime() {
            prefs.edit().putLong(KEY_LAST_FORTY_MINUTES_PUSH_TIME, System.currentTimeMillis())
                .apply()
        }

        fun setLastTenMinutesPushTime() {
            prefs.edit().putLong(KEY_LAST_TEN_MINUTES_PUSH_TIME, System.currentTimeMillis())
                .apply()
        }

        fun setLastTwoMinutesPushTime() {
            prefs.edit().putLong(KEY_LAST_TWO_MINUTES_PUSH_TIME, System.currentTimeMillis())
                .apply()
        }

        fun setCustomRole(role: String) {
            prefs.edit().putString(KEY_CUSTOM_ROLE, role).apply()
        }

        /**
         * Only the day of the year, 1 to 366, is kept and the year is lost: 365 saved on 31
         * December is larger than 2 saved two days later on 2 January.
         */
        fun setTimePassedAvatar() {
            prefs.edit().putLong(
                KEY_TIME_PASSED_AVATAR, Calendar.getInstance().get(Calendar.DAY_OF_YEAR).toLong()
            ).apply()
        }

        fun setUserVisitedDefaultGirls() {
            prefs.edit().putBoolean(KEY_WAS_DEFAULT_GIRLS_VISITED, true).apply()
        }

        fun setUserVisitedCustomGirls() {
            prefs.edit().putBoolean(KEY_WAS_CUSTOM_GIRLS_VISITED, true).apply()
        }


    }

}
