package app.adapters

import androidx.navigation.fragment.findNavController
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.dialogs.LoadingDialog
import com.lordetix.zenvato.presentation.fragments.create_character.character_customization.CharacterCustomizationFragment

/**
 * Shows the loading dialog over the hosting activity, passing a block that navigates to the
 * gallery customization screen.
 */
suspend fun CharacterCustomizationFragment.awaitCustomization() {
    LoadingDialog.showDialog(this) {
        this@awaitCustomization.findNavController().navigate(R.id.galleryCustomizationFragment, null, null)
    }
}
