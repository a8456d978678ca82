package app.gallery

import com.lordetix.zenvato.domain.entities.Categories
import com.lordetix.zenvato.presentation.fragments.gallery.CharacterGalleryFragment

/** The gallery's category tabs (TagAdapter.listener): the screen and the categories it shows, read when a tab is tapped. */
class CategoryListener(val fragment: CharacterGalleryFragment, val categories: List<Categories>)
