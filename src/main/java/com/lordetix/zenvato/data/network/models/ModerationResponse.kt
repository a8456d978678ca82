/*
 * Gson models of a moderation reply: each input has a result with a flag, per-category booleans
 * and scores, and isAnyFieldTrue folds the categories into one answer.
 */
package com.lordetix.zenvato.data.network.models

import com.google.gson.annotations.SerializedName

/**
 * One result per input; the chat sends one input, so callers read results[0].
 */
data class ModerationResponse(
    @SerializedName("results")
    val results: List<ModerationResult>
)

/**
 * categories and categoryScores are nullable, so a reply that lacks either still parses; callers
 * must check for null before reading them.
 */
data class ModerationResult(
    @SerializedName("flagged")
    val flagged: Boolean,
    @SerializedName("categories")
    val categories: Categories?,
    @SerializedName("category_scores")
    val categoryScores: CategoryScores?
)

/**
 * Whether the input falls under each category.
 */
data class Categories(
    @SerializedName("sexual") val sexual: Boolean?,
    @SerializedName("hate") val hate: Boolean?,
    @SerializedName("harassment") val harassment: Boolean?,
    @SerializedName("self-harm") val selfHarm: Boolean?,
    @SerializedName("sexual/minors") val sexualMinors: Boolean?,
    @SerializedName("hate/threatening") val hateThreatening: Boolean?,
    @SerializedName("violence/graphic") val violenceGraphic: Boolean?,
    @SerializedName("self-harm/intent") val selfHarmIntent: Boolean?,
    @SerializedName("self-harm/instructions") val selfHarmInstructions: Boolean?,
    @SerializedName("harassment/threatening") val harassmentThreatening: Boolean?,
    @SerializedName("violence") val violence: Boolean?
)

/**
 * A null counts as not true: with every field null the answer is false, and with only hate set to
 * true it is true.
 */
fun Categories.isAnyFieldTrue(): Boolean = listOf(
    sexual, hate, harassment, selfHarm, sexualMinors, hateThreatening, violenceGraphic,
    selfHarmIntent, selfHarmInstructions, harassmentThreatening, violence
).any { it == true }

/**
 * The score of each category from 0 to 1; only the sexual score is read.
 */
data class CategoryScores(
    @SerializedName("sexual") val sexual: Double?
)
