package choosegirl

import com.lordetix.zenvato.presentation.fragments.main.select_girl.ChooseGirlFragment

/**
 * The column design has no next button: choosing an avatar goes on at once.
 */
class AvatarSelectedListener(
    private val fragment: ChooseGirlFragment,
    private val accessType: Long,
) : AvatarsAdapter.ItemSelected {
    override fun onItemSelected(position: Int) {
        fragment.selectedIndex = position
        fragment.selectAvatar(accessType)
    }
}
