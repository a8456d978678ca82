/*
 * Holds an old and a new integer coin value as an immutable pair.
 */
package com.lordetix.zenvato.domain.entities

data class Coins(
    val old: Int,
    val new: Int
)
