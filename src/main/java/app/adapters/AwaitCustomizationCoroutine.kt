package app.adapters

import androidx.navigation.fragment.findNavController
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.create_character.character_customization.CharacterCustomizationFragment

/**
 * Runs the re.i_2.z.n call against the hosting activity, passing a block that navigates to the
 * gallery customization screen.
 */
suspend fun CharacterCustomizationFragment.awaitCustomization() {
    re.i_2.z.n(requireActivity()) {
        this@awaitCustomization.findNavController().navigate(R.id.galleryCustomizationFragment, null, null)
    }
}
