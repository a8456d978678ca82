/*
 * Builds a gallery of image items by probing remote URLs, and records which images a user has
 * unlocked. For each of four category tags it sends HTTP HEAD requests for numbered images 1 to 12
 * under baseUrl and stops a category at its first missing image. Each image it finds becomes a
 * GalleryItem whose access type depends on its position, the subscription and a remote config
 * value. The collected list is returned in a new MutableStateFlow, and unlock records and open
 * dates are read and written through the two DAOs.
 */
package com.lordetix.zenvato.data.repositoriesimpl

import android.util.Log
import com.lordetix.zenvato.data.database.OpenImagesDao
import com.lordetix.zenvato.data.database.OpenImagesDbo
import com.lordetix.zenvato.data.database.OpenTomorrowGalleryDao
import com.lordetix.zenvato.data.database.OpenTomorrowGalleryDbo
import com.lordetix.zenvato.data.utils.AppPreferences
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.domain.entities.Categories
import com.lordetix.zenvato.domain.entities.GalleryItem
import com.lordetix.zenvato.domain.repositories.GalleryRepository
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

class GalleryRepositoryImpl @Inject constructor(
    private val openImagesDao: OpenImagesDao,
    private val appPreferences: AppPreferences,
    private val openTomorrowGalleryDao: OpenTomorrowGalleryDao
) : GalleryRepository {
    /**
     * Upper bound on the image numbers probed per category; image 12 is flagged as the last
     * element and image 11 as the one before it.
     */
    private val numberGetCharacter = 12
    private fun getGallery(
        baseUrl: String,
        isUserHasSubscription: Boolean
    ): MutableStateFlow<List<GalleryItem>> {
        val listGalleryItems = MutableStateFlow<List<GalleryItem>>(listOf())
        val tempList = mutableListOf<GalleryItem>()

        val  categories = listOf(Categories.CATEGORY_MAIN.tag, Categories.CATEGORY_COSTUME.tag, Categories.CATEGORY_BEACH.tag, Categories.CATEGORY_HOT.tag)
        for(category in categories){
            // Stops at the first missing image of the category
            for (i in 1..this.numberGetCharacter){
                // Built as baseUrl, the tag, a slash, the number and .jpg, so image 3 of a tag
                // becomes baseUrl + tag + "/3.jpg".
                val imageUrl = "$baseUrl$category/$i.jpg"
                Log.d("tag_image_url", imageUrl)
                if (isUrlExist(imageUrl = imageUrl)){
                    // For an empty category the first four images are FREE. Images 5 and up are
                    // FREE when the user is subscribed or the remote value equals 2, and otherwise
                    // need a reward; for example, image 5 with no subscription and a value of 1
                    // becomes FREE_AFTER_REWARD.
                    if (category == ""){
                        if (i in 1..4){
                            tempList.add(GalleryItem(
                                url = imageUrl,
                                type = GalleryItem.ImageType.FREE,
                                category = category,
                            ))
                        }
                        else{
                            tempList.add(GalleryItem(
                                url = imageUrl,
                                type = when {
                                    isUserHasSubscription -> GalleryItem.ImageType.FREE
                                    RemoteConfigHelper.getMoreGalleryImageWithoutAds() == 2L -> GalleryItem.ImageType.FREE
                                    else -> GalleryItem.ImageType.FREE_AFTER_REWARD
                                },
                            category = category,
                                isLastElement = i == this.numberGetCharacter,
                                preLastElement = i == this.numberGetCharacter - 1
                            ))
                        }
                    }
                    else{
                        tempList.add(
                            GalleryItem(
                            url = imageUrl,
                            type = GalleryItem.ImageType.FREE,
                            category = category,
                                isLastElement = i == this.numberGetCharacter,
                            preLastElement = i == this.numberGetCharacter - 1
                        ))
                    }
                }
                else break
            }
            // The same mutable list is assigned after each category, so the flow's value grows as
            // categories complete; all requests have finished before the flow is returned.
            listGalleryItems.value = tempList

        }

        return listGalleryItems
    }
    /**
     * Counts any 2xx or 3xx response as existing. Malformed URLs, timeouts and other exceptions
     * give false, which in getGallery also ends that category's loop.
     */
    private fun isUrlExist(imageUrl: String): Boolean {
        return try {
            val connection = URL(imageUrl).openConnection() as HttpURLConnection
            connection.requestMethod = "HEAD"  // Use HEAD to check existence without downloading the content
            connection.connectTimeout = 10000   // Set timeout in milliseconds
            connection.connect()
            val responseCode = connection.responseCode
            responseCode in 200..399
        } catch (e: Exception) {
            false
        }
    }
    override suspend fun addImageToUnlocked(imageUrl: String) {
        openImagesDao.rewardForImageWasWatched(OpenImagesDbo(url = imageUrl))
    }
    override fun getDate(idWithCategory: String): OpenTomorrowGalleryDbo? {
        return openTomorrowGalleryDao.getDate(idWithCategory = idWithCategory)
    }
    override suspend fun getListOfGalleryItems(
        baseUrl: String,
        isUserHasSubscription: Boolean
    ): MutableStateFlow<List<GalleryItem>> {
        // On an exception the whole gallery is rebuilt once more, and an exception from that
        // second attempt propagates to the caller.
        return try {
            getGallery(baseUrl, isUserHasSubscription = isUserHasSubscription)
        } catch (ex: Exception){
            getGallery(baseUrl, isUserHasSubscription = isUserHasSubscription)
        }
    }
    override suspend fun isCategoryExist(baseUrl: String, category: String): Boolean {
        // No slash is inserted between the category and the file name, so category "c/" on base
        // "b/" probes "b/c/1.jpg".
        val imageUrl = "$baseUrl$category" + "1.jpg"
        return isUrlExist(imageUrl)
    }
    override suspend fun isImageUnlocked(urlOfImage: String): Boolean {
        return openImagesDao.isImageUnlocked(url = urlOfImage)
    }
    override suspend fun setDateOpenPhotos(openTomorrowGalleryDbo: OpenTomorrowGalleryDbo) {
        openTomorrowGalleryDao.setDateOpenPhotos(openTomorrowGalleryDbo = openTomorrowGalleryDbo)
    }
}
