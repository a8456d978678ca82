/*
 * A titled group of tags; Gson parses config JSON into lists of these.
 */
package com.lordetix.zenvato.presentation.fragments.girl_generator.create_perfect

data class TagsGroup(
    val title: String,
    val tags: List<String>
)
