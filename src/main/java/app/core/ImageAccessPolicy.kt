/*
 * Tracks and chooses a girl's hot and beach images, whose file names are numbered 1 to 12 inside a
 * numbered per-girl folder. The category comes from the first letter of the file name, and the
 * opened state is read from the opened_images SharedPreferences, keyed by the full URL. The last
 * sent index for each category is stored on the girl's row through the DAO. markImageSent records
 * that index and preloads the following image, and the getNext methods then start their search
 * from it.
 */
package app.core

import android.content.Context
import android.util.Log
import app.domain.ImageAccessRegistry
import app.domain.ImageTier
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lordetix.zenvato.data.database.GirlCreateDao
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions

class ImageAccessPolicy(
    private val context: Context,
    private val girlDao: GirlCreateDao
) : ImageAccessRegistry {

    companion object {
        fun stripLeadingDigits(input: String): String {
            return input.replaceFirst("""^\d+""".toRegex(), "")
        }
    }

    val preferences =
        context.getSharedPreferences("opened_images", Context.MODE_PRIVATE)

    override fun categoryFromUrl(url: String): ImageTier {
        // For a URL ending in girls/3/h5.webp, removing the prefix, the leading digits and the
        // slashes leaves h5.webp, so the first letter h gives HOT; b gives BEACH and anything else
        // gives CASUAL.
        val char = stripLeadingDigits(url.replace("https://cdn.example/girls/", ""))
            .replace("/", "").take(1)

        return when (char) {
            "h" -> ImageTier.HOT
            "b" -> ImageTier.BEACH
            else -> ImageTier.CASUAL
        }
    }

    override fun isImageOpened(url: String): Boolean =
        preferences.getBoolean(url, false)

    override fun markImageSent(girlId: Int, url: String) {
        Log.d("tag_new_images", "sent: $url")

        val char = stripLeadingDigits(url.replace("https://cdn.example/girls/", ""))
            .replace("/", "").take(1)
        // Any letter other than h, including a casual one, is treated as a beach image below.
        val isHot = if (char == "h") {
            true
        } else {
            false
        }
        Log.d("tag_new_images", "is hot: $isHot")

        val type: String = if (isHot) "h" else "b"
        // Takes the digits just before .webp, so h5.webp gives 5; a name with no trailing digits
        // there, such as a -blur variant, throws.
        val fileNumber = """(\d+)$""".toRegex()
            .find(url.replace(".webp", ""))
            ?.groupValues?.get(1)
            ?.toIntOrNull()
            ?: throw Exception("Could not extract index from url ($url)")
        val girl = girlDao.getGirlById(girlId)
        if (isHot) {
            girl.lastSentHotImageIndex = fileNumber
            girlDao.updateGirl(girl)
        } else {
            girl.lastSentBeachImageIndex = fileNumber
            girlDao.updateGirl(girl)
        }

        // Wraps after 12, so sending h12 preloads h1 and its -blur version.
        val nextIndex = if (fileNumber == 12) 1 else fileNumber + 1
        val nextUrl = "${getGirlBaseUrl(girlId)}$type$nextIndex.webp"
        preloadImage(nextUrl)
        val nextUrlBlur = nextUrl.replace(".webp", "-blur.webp")
        preloadImage(nextUrlBlur)

    }

    override fun getGirlBaseUrl(girlId: Int): String {

        val girl = girlDao.getGirlById(girlId)

        val url = girl.imageUrl

        // Takes the number between the last two slashes of imageUrl; if imageUrl does not end in
        // /digits/, number is null and is interpolated as the text null.
        val pattern = """/(\d+)/$""".toRegex()
        val match = pattern.find(url)
        val number = match?.groupValues?.get(1)
        val str = "https://cdn.example/girls/${number}/"
        return str
    }

    override fun getNextHotImageUrl(girlId: Int): String {
        val girl = girlDao.getGirlById(girlId)

        val fileNumber: Int = girl.lastSentHotImageIndex

        var startIndex: Int = if (fileNumber == 12) {
            1
        } else {
            fileNumber + 1
        }


        // The scan starts after the last sent index and does not wrap. With a last index of 10,
        // only 11 and 12 are checked, and if both are opened the h11 URL is returned anyway.
        for (i in startIndex until 13) {
            val hotUrl = "${getGirlBaseUrl(girlId)}h$i.webp"
            if (!isImageOpened(hotUrl)) {
                return hotUrl
            }
        }

        Log.d("tag_new_images", "getNextHotImageUrl: ${getGirlBaseUrl(girlId)}h$startIndex.webp")
        return "${getGirlBaseUrl(girlId)}h$startIndex.webp"
    }

    override fun getNextBeachImageUrl(girlId: Int): String {
        val girl = girlDao.getGirlById(girlId)

        val fileNumber: Int = girl.lastSentBeachImageIndex

        var startIndex: Int = if (fileNumber == 12) {
            1
        } else {
            fileNumber + 1
        }

        // Uses the same wrapping and scan as the hot images, over b1 to b12.
        for (i in startIndex until 13) {
            val beachUrl = "${getGirlBaseUrl(girlId)}b$i.webp"
            if (!isImageOpened(beachUrl)) {
                return beachUrl
            }
        }

        Log.d("tag_new_images", "getNextBeachImageUrl: ${getGirlBaseUrl(girlId)}b$startIndex.webp")
        return "${getGirlBaseUrl(girlId)}b$startIndex.webp"
    }

    override fun preloadImage(url: String) {
        Log.d("tag_new_images", "preload: $url")
        val plusOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(plusOptions).preload()
    }
}
