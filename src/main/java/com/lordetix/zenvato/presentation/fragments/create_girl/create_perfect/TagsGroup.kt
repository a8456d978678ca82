/*
 * One titled group of tag strings, shown as one chip row.
 */
package com.lordetix.zenvato.presentation.fragments.create_girl.create_perfect

data class TagsGroup(
    val title: String,
    val tags: List<String>,
)
