/*
 * Mutable option data with a nullable drawable background, plus selected, premium and ad flags;
 * isCustom defaults to false.
 */
package com.lordetix.zenvato.domain.entities

import android.graphics.drawable.Drawable

data class CharacterCreationOptionsEntity(
    var title: String,
    var background: Drawable?,
    var relationShip: NewGirlEntity.RelationShip,
    var selected: Boolean,
    var premium: Boolean,
    var ad: Boolean,
    var isCustom: Boolean = false
)
