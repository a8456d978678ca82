/*
 * Builds the starting state for the perfect-girl creation screen: a request whose tag list holds
 * one random tag from each tag group. The groups come from remote config, or from the built-in
 * defaults when remote config returns null or an empty list.
 */
package com.lordetix.zenvato.presentation.fragments.create_girl.create_perfect

import androidx.lifecycle.ViewModel
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.domain.entities.AiRequest
import com.lordetix.zenvato.domain.usecases.CaltaLiaUseCase
import javax.inject.Inject

class CreatePerfectGirlViewModel @Inject constructor(
    private val caltaLiaUseCase: CaltaLiaUseCase,
) : ViewModel() {

    /**
     * Filled once at construction, so later remote config changes do not alter the preselected
     * tags. With the defaults, each group holds one tag, so the list is always "European
     * ethnicity", "Happy face", and so on.
     */
    var state = AiRequest.PerfectGirl(
        "",
        pickRandomTagsFromEachGroup(),
    )

    private fun pickRandomTagsFromEachGroup(): List<String> {
        val randomTags = mutableListOf<String>()
        for (tagsGroup in getAllTagsGroups()) {
            // Each group needs at least one tag, because random() on an empty range throws
            // NoSuchElementException.
            val randomIndex = tagsGroup.tags.indices.random()
            randomTags.add(tagsGroup.tags[randomIndex])
        }
        return randomTags
    }

    // Falls back to the built-in groups when remote config has none
    fun getAllTagsGroups(): List<TagsGroup> {
        val tags = RemoteConfigHelper.getCreatePerfectGirlTags()
        return if (tags.isNullOrEmpty()) defaultList else tags
    }

    /**
     * This is a getter, so the use case is asked again on every read.
     */
    val isUserHaveSubscription get() = caltaLiaUseCase.isUserSubscribed()

    companion object {
        private val defaultList = listOf(
            TagsGroup(
                title = "Ethnicity",
                tags = listOf(
                    "European ethnicity",
                )
            ),
            TagsGroup(
                title = "Face",
                tags = listOf(
                    "Happy face",
                )
            ),
            TagsGroup(
                title = "Hair",
                tags = listOf(
                    "Blonde hair",
                )
            ),
            TagsGroup(
                title = "Hair style",
                tags = listOf(
                    "Bobcut hair",
                )
            ),
            TagsGroup(
                title = "Clothes",
                tags = listOf(
                    "Blouse",
                )
            ),
            TagsGroup(
                title = "Setting",
                tags = listOf(
                    "in the Office",
                )
            ),
        )
    }
}
