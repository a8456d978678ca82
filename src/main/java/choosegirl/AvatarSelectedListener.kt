/*
 * Takes a tapped avatar position, records it on the fragment, then goes on with the access type
 * fixed at construction.
 */
package choosegirl

import com.lordetix.zenvato.presentation.fragments.main.select_girl.ChooseGirlFragment

/**
 * The column design has no next button: choosing an avatar goes on at once.
 */
class AvatarSelectedListener(
    private val fragment: ChooseGirlFragment,
    private val accessType: Long,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        fragment.selectedIndex = position
        fragment.selectAvatar(accessType)
    }
}
