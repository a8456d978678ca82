/*
 * Returns a dependency source when invoked: the application's appComponent when componentType is
 * 0, and the fragment's factory for any other value.
 */
package gallery2

import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.presentation.fragments.create_character.gallerycustomization.GalleryCustomizationFragment

class FactoryProvider(
    val fragment: GalleryCustomizationFragment,
    val componentType: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (componentType) {
            0 -> {
                (fragment.requireActivity().application as MyApp).appComponent
            }

            else -> {
                fragment.factory
            }
        }
    }
}
