package character.overview

import android.os.Bundle
import com.lordetix.zenvato.domain.entities.NewGirlEntity

/**
 * Equality and hashing come from the character alone.
 */
data class CharacterOverviewFragmentArgs(
    val character: NewGirlEntity
) {
    companion object {
        /** The arguments the navigation graph hands the overview (the "character" key). */
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle) = CharacterOverviewFragmentArgs(bundle.getParcelable<NewGirlEntity>("character")!!)
    }
}
