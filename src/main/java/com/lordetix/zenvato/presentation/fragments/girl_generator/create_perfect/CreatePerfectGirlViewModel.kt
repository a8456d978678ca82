/*
 * Holds the create-perfect request for the screen and answers three checks: whether the image
 * generator is ready, whether the paywall is fully loaded, and whether the user has a
 * subscription. The request starts with an empty prompt and one random tag from each group. Tag
 * groups are read as JSON from remote config and parsed with Gson. If that gives nothing usable,
 * the bundled config default is used, and then the hard-coded list.
 */
package com.lordetix.zenvato.presentation.fragments.girl_generator.create_perfect

import android.util.Log
import app.misc.TagsListTokenOne
import app.misc.TagsListTokenThree
import app.misc.TagsListTokenTwo
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.domain.entities.AiRequest
import com.lordetix.zenvato.domain.entities.SystemDetailsResult
import com.lordetix.zenvato.presentation.fragments.paywalls.other.isFullyLoaded
import com.google.gson.Gson
import generator.GeneratorErrorState
import generator.GeneratorReadyState
import generator.GeneratorStatus
import app.usecases.CaltaLiaUseCase
import app.usecases.CreateGirlUseCase
import androidx.lifecycle.ViewModel
import app.config.ConfigValueFetcher
import app.config.RemoteConfigProvider
import app.core.AiImageRepository

class CreatePerfectGirlViewModel(
    private val caltaLiaUseCase: CaltaLiaUseCase,
    private val createGirlUseCase: CreateGirlUseCase
) : ViewModel() {

    /**
     * The tags are drawn once, when the ViewModel is built, so each new instance starts with a
     * fresh random pick. Changing them later means replacing state.
     */
    var state: AiRequest.PerfectGirl = AiRequest.PerfectGirl(
        prompt = "",
        tags = pickRandomTagsFromEachGroup()
    )

    /**
     * Picks one tag per group, so the result has exactly one entry per group, in group order. If
     * any group has no tags, the built-in list is used instead.
     */
    private fun pickRandomTagsFromEachGroup(): List<String> {
        val randomPickedTags = ArrayList<String>()
        val allTags = getAllTagsGroups()
        // Any one empty or null group makes all remote groups be dropped, because indices.random()
        // throws on an empty range. For example, groups of 3 and 5 tags give 2 tags, drawn from
        // indices 0..2 and 0..4.
        val tagListIsEmpty = allTags.isEmpty() || allTags.any { it.tags?.isEmpty() ?: true }
        val tags = if (tagListIsEmpty) defaultList else allTags
        tags.forEach { group ->
            val random = group.tags.indices.random()
            randomPickedTags.add(group.tags[random])
        }
        return randomPickedTags
    }

    /**
     * A failed call gives null through getOrNull, which leads to the error state. For example,
     * status "ok" with a queue of 3 and a wait of 10.0 is ready, but a queue of 4 or a wait of
     * 10.5 is not.
     */
    suspend fun checkGeneratorStatus(): GeneratorStatus {
        val systemDetailsResult = AiImageRepository.safeApiCall(
            createGirlUseCase.repository.diffusionApi
                .systemDetails()
        ).getOrNull() as SystemDetailsResult?

        Log.d("tag_vm", "system details ${systemDetailsResult}")

        // The generator counts as ready only with a short queue
        return if (
            systemDetailsResult?.result?.status == "ok" &&
            systemDetailsResult.result.queueNum <= 3 &&
            systemDetailsResult.result.queueTime <= 10.0
        ) {
            GeneratorReadyState
        } else {
            GeneratorErrorState()
        }
    }

    companion object {
        /**
         * Each group holds exactly one tag, so picking from this list always gives the same six
         * tags.
         */
        private val defaultList = listOf(
            TagsGroup(
                title = "Ethnicity",
                tags = listOf(
                    "European ethnicity"
                )
            ),
            TagsGroup(
                title = "Face",
                tags = listOf(
                    "Happy face"
                )
            ),
            TagsGroup(
                title = "Hair",
                tags = listOf(
                    "Blonde hair"
                )
            ),
            TagsGroup(
                title = "Hair style",
                tags = listOf(
                    "Bobcut hair"
                )
            ),
            TagsGroup(
                title = "Clothes",
                tags = listOf(
                    "Blouse"
                )
            ),
            TagsGroup(
                title = "Setting",
                tags = listOf(
                    "in the Office"
                )
            ),
        )
    }

    // Remote tags first, then the bundled config defaults, then the built-in list
    fun getAllTagsGroups(): List<TagsGroup> {
        // A remote value that parses to an empty list falls to the bundled default. Any exception
        // in this block, such as a missing key, bad JSON or a non-String default, goes to the
        // catch, which parses that same default. An exception thrown inside the catch is not
        // handled here.
        return try {
            ConfigValueFetcher.getValue(
                RemoteConfigProvider.getInstance(),
                "CREATE_PERFECT_GIRL_TAGS"
            )
                .asString()
                .let {
                    Gson().fromJson<List<TagsGroup>>(
                        it,
                        TagsListTokenOne().type
                    )
                }
                .takeIf { it.isNotEmpty() }
                ?: Gson().fromJson<List<TagsGroup>>(
                    RemoteConfigHelper
                        .configDefaults["CREATE_PERFECT_GIRL_TAGS"] as String,
                    TagsListTokenTwo().type
                )
        } catch (e: Exception) {
            Gson().fromJson<List<TagsGroup>>(
                RemoteConfigHelper
                    .configDefaults["CREATE_PERFECT_GIRL_TAGS"] as String,
                TagsListTokenThree().type
            )
        }?.takeIf { it.isNotEmpty() } ?: defaultList
    }

    suspend fun isPaywallFullyLoaded(): Boolean {
        val paywall = caltaLiaUseCase.getPaywall()
        // A missing paywall counts the same as one that is not fully loaded.
        val isFullyLoaded = paywall?.isFullyLoaded() ?: false
        return isFullyLoaded
    }

    fun isUserHaveSubscription() = caltaLiaUseCase.hasSubscription()
}
