/*
 * Produces lists of avatar image URLs by formatting ids into one URL template, either the fixed
 * ids 1 to 18 in order or the ids and order given by remote config.
 */
package com.lordetix.zenvato.data.repositoriesimpl

import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.domain.repositories.ImagesForCreationRepository
import javax.inject.Inject

class ImagesForCreationRepositoryImpl @Inject constructor() : ImagesForCreationRepository {
    private val photosUrl = "https://media.example/app/%s/ava/1.webp"
    override fun getImagesForCreation(): List<String> {
        val ids = mutableListOf<String>()
        val list = mutableListOf<String>()
        for (i in 1..18) {
            ids.add(i.toString())
            list.add(photosUrl.format(i))
        }
        return list
    }

    override fun getImagesForCreationConfig(): List<String> {
        // Ids are taken from the comma-separated remote config string exactly as split, without
        // trimming, and keep its order.
        val ids = RemoteConfigHelper.girlsListOrder().split(",")
        val list = mutableListOf<String>()
        ids.forEach {
            list.add(photosUrl.format(it))
        }
        return list
    }

}
