/*
 * Two getters for creation image lists, a plain and a config variant, both returning strings.
 */
package com.lordetix.zenvato.domain.repositories

interface ImagesForCreationRepository {
    fun getImagesForCreation(): List<String>
    fun getImagesForCreationConfig(): List<String>
}
