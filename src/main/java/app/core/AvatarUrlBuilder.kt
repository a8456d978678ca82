/*
 * Builds lists of avatar image URLs by filling the %s placeholder of one of two fixed patterns,
 * either with the numbers 1 to 18 or with comma-separated ids read from the remote config key
 * LIST_AVATAR_ID. Nothing is cached, and each call builds a new list.
 */
package app.core

import android.util.Log
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import app.config.ConfigValueFetcher
import app.config.RemoteConfigProvider

class AvatarUrlBuilder{
    companion object{
        private val avaBlurUrl: String = "https://cdn.example/girls/avablur/ava_blur%s.webp"
        private val urlPart1: String = "https://cdn.example/girls/%s/ava.webp"

        fun buildBlurAvatarUrls(): ArrayList<String> {
            val names = ArrayList<String>()
            // The range excludes 19, so this yields 18 URLs, and i = 3 fills the placeholder with
            // 3.
            for (i in 1 until 19) {
                names.add(String.format(avaBlurUrl, (i)))
            }
            return names
        }

        fun buildAvatarUrls(): ArrayList<String> {
            val names = ArrayList<String>()
            val numbers = ArrayList<String>()
            for (i in 1 until 19) {
                numbers.add(i.toString())
                names.add(String.format(urlPart1, (i)))
            }
            Log.d("tag_avatar_ids", "$numbers")
            return names
        }

        fun loadAvatarUrlsFromConfig(): ArrayList<String> {
            val defaultAvatarIds: String = try {
                val a =
                    ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "LIST_AVATAR_ID").asString()
                // A blank remote value, or an IllegalStateException from the fetch, falls back to
                // the bundled default for the same key.
                if (a.isNotBlank()) a else RemoteConfigHelper.configDefaults["LIST_AVATAR_ID"] as String
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["LIST_AVATAR_ID"] as String
            }
            // The pieces are not trimmed, so "2,5" yields URLs for folders 2 and 5, but " 5" would
            // keep its leading space.
            val avatarIds = defaultAvatarIds.split(",")
            val names = ArrayList<String>()
            avatarIds.forEach { ava ->
                names.add(String.format(urlPart1, ava))
            }
            Log.d("tag_avatar_ids", "$avatarIds")
            return names
        }
    }
}
