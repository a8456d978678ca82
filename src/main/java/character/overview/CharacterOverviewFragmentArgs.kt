package character.overview

import com.lordetix.zenvato.domain.entities.NewGirlEntity

/**
 * Equality and hashing come from the character alone.
 */
data class CharacterOverviewFragmentArgs(
    val character: NewGirlEntity
)
