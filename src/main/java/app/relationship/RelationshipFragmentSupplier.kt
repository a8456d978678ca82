/*
 * Wraps one of three fragment actions as a no-argument function picked by selector: 0 returns the
 * application's appComponent, 1 navigates to the character customization destination with no
 * arguments or options and returns Unit, and any other value returns the fragment's
 * viewModelFactory.
 */
package app.relationship

import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.create_character.relationship.RelationshipFragment
import androidx.navigation.fragment.findNavController

class RelationshipFragmentSupplier(
    val fragment: RelationshipFragment,
    val selector: Int
) : () -> Any {
    override fun invoke(): Any =
        fragment.run {
            when (selector) {
                0 -> {
                    (requireActivity().application as MyApp).appComponent
                }

                1 -> {
                    findNavController()
                        .navigate(R.id.characterCustomizationFragment, null, null)
                    Unit
                }

                else -> {
                    viewModelFactory
                }
            }
        }
}
