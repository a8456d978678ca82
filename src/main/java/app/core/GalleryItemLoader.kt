/*
 * Serves gallery data: unlock marks and reveal dates go through the two DAOs, and the item list is
 * discovered remotely. Discovery sends HEAD requests to URLs built as baseUrl + category tag +
 * page number + ".webp". loadGalleryItems probes three categories, up to 12 pages each, and stops
 * a category at its first missing page. It publishes the accumulated list to a new StateFlow after
 * each category. getListOfGalleryItems passes its subscription flag in as the openTomorrow
 * argument.
 */
package app.core

import com.lordetix.zenvato.data.database.OpenImagesDao
import com.lordetix.zenvato.data.database.OpenTomorrowGalleryDao
import com.lordetix.zenvato.data.database.OpenImagesDbo
import com.lordetix.zenvato.data.database.OpenTomorrowGalleryDbo
import app.util.ChatLimitHelper
import com.lordetix.zenvato.domain.entities.Categories
import com.lordetix.zenvato.domain.entities.GalleryItem
import com.lordetix.zenvato.domain.repositories.GalleryRepository
import kotlinx.coroutines.flow.MutableStateFlow
import java.net.HttpURLConnection
import java.net.URL

class GalleryItemLoader(
    val openImagesDao: OpenImagesDao,
    val openTomorrowGalleryDao: OpenTomorrowGalleryDao,
) : GalleryRepository {
    /**
     * Upper page bound per category; it also decides which items are flagged last and
     * second-to-last.
     */
    private val MAX_PAGES_PER_CATEGORY = 12

    override suspend fun getListOfGalleryItems(baseUrl: String, isUserHasSubscription: Boolean) =
        loadGalleryItems(baseUrl, isUserHasSubscription)

    override suspend fun setDateOpenPhotos(openTomorrowGalleryDbo: OpenTomorrowGalleryDbo) =
        openTomorrowGalleryDao.setDateOpenPhotos(openTomorrowGalleryDbo)

    /**
     * Unlike the other DAO calls, this one is not suspending, so it runs on the caller's thread.
     */
    override fun getDate(idWithCategory: String): OpenTomorrowGalleryDbo? = openTomorrowGalleryDao.getDate(idWithCategory)

    override suspend fun addImageToUnlocked(imageUrl: String) =
        openImagesDao.rewardForImageWasWatched(OpenImagesDbo(imageUrl = imageUrl))

    override suspend fun isImageUnlocked(urlOfImage: String): Boolean = openImagesDao.isImageUnlocked(urlOfImage)

    // The first page of the category answers a HEAD request with a 2xx or 3xx code.
    override suspend fun isCategoryExist(baseUrl: String, category: String): Boolean = try {
        (URL("${baseUrl}${category}1.webp").openConnection() as HttpURLConnection).apply {
            requestMethod = "HEAD"
            connectTimeout = 10000
            connect()
        }.responseCode in 200..399
    } catch (e: Exception) {
        // Any failure, such as a malformed URL, a timeout or no network, reports the category as
        // absent.
        false
    }

    fun loadGalleryItems(
        baseUrl: String,
        openTomorrow: Boolean
    ): MutableStateFlow<List<GalleryItem>> {
        // A fresh flow starts empty on each call. Because the probes run before the return,
        // callers receive it already filled.
        val dataSource = MutableStateFlow<List<GalleryItem>>(emptyList())
        val images = mutableListOf<GalleryItem>()
        val categories = listOf(Categories.CATEGORY_MAIN.tag, Categories.CATEGORY_BEACH.tag, Categories.CATEGORY_HOT.tag)
        categories.forEach { category ->
            for (page in 1..MAX_PAGES_PER_CATEGORY) {
                val url = "${baseUrl}${category}${page}.webp"
                // Probe with a HEAD request; the first missing image ends the category.
                val exists = try {
                    (URL(url).openConnection() as HttpURLConnection).apply {
                        requestMethod = "HEAD"
                        // Only the connect timeout is set, to 10 seconds per probe, so a category
                        // with 12 unreachable pages is bounded by the first failure.
                        connectTimeout = 10000
                        connect()
                    }.responseCode in 200..399
                } catch (e: Exception) {
                    false
                }

                // Stopping at the first gap means a category with pages 1 to 3 and 5 yields only
                // pages 1 to 3.
                if (!exists) break

                // Gating applies only when the category tag is the empty string. There, pages 1 to
                // 4, openTomorrow set, or a reward status equal to 2 give FREE. For example, page
                // 6 with openTomorrow false and any other status gives FREE_AFTER_REWARD.
                val imageType = if (category == "") {
                    if (page in 1..4 || openTomorrow || ChatLimitHelper.rewardStatus() == 2L) {
                        GalleryItem.ImageType.FREE
                    }
                    else {
                        GalleryItem.ImageType.FREE_AFTER_REWARD
                    }
                }
                else {
                    GalleryItem.ImageType.FREE
                }
                // The last two arguments mark page 12 and page 11. A category that stops at page 7
                // has neither flag set on any item.
                images += GalleryItem(
                    url,
                    imageType,
                    category,
                    page == MAX_PAGES_PER_CATEGORY,
                    page == MAX_PAGES_PER_CATEGORY - 1
                )
            }
            // The same growing list instance is assigned after each category, so it ends up
            // holding items from all three categories in probe order.
            dataSource.value = images
        }
        return dataSource
    }
}
