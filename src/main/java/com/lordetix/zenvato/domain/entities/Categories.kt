/*
 * Enum constants are single shared instances, so a value written to isVip, openByAd or imgSrc is
 * seen by every later reader until it is written again.
 */
package com.lordetix.zenvato.domain.entities

/**
 * The gallery categories of a character, in the order the screens index them (0 to 3). The tag
 * is the category's part of an image address; imgSrc, isVip and openByAd are set by the screens.
 */
enum class Categories(
    val tag: String,
    val categoryName: String,
    var isVip: Boolean,
    var openByAd: Boolean,
    var imgSrc: String = ""
) {
    CATEGORY_MAIN("main", "Main", false, false),
    CATEGORY_COSTUME("costume", "Costume", false, false),
    CATEGORY_BEACH("beach", "Beach", false, true),
    CATEGORY_HOT("hot", "Hot", true, false);

    /**
     * A read-only view of openByAd that follows every reassignment of it.
     */
    val isOpenByAd: Boolean get() = openByAd
}
