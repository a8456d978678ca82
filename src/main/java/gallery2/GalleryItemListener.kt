package gallery2

import com.lordetix.zenvato.domain.entities.CharacterCreationOptionsEntity
import com.lordetix.zenvato.presentation.fragments.create_character.gallerycustomization.GalleryCustomizationFragment

/**
 * The gallery step's listener on its options: the fragment that the item clicks act on, and what
 * a click on an option does there.
 */
class GalleryItemListener(
    val fragment: GalleryCustomizationFragment,
    val onItemClick: (Int, CharacterCreationOptionsEntity) -> Unit
)
