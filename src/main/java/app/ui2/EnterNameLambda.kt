/*
 * Builds a no-argument callback whose result depends on listenerType: 0 returns the application's
 * appComponent, 1 navigates to relationship2Fragment, and any other value returns the fragment's
 * component, throwing if that is null.
 */
package app.ui2

import androidx.navigation.fragment.findNavController
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.create_character_2.enter_name.EnterName2Fragment

class EnterNameLambda(
    private val fragment: EnterName2Fragment,
    private val listenerType : Int
) : () -> Any {

    override fun invoke(): Any {
        return when (listenerType) {
            0 ->
                (fragment
                    .requireActivity()
                    .application as MyApp).appComponent
            1 -> {
                fragment.findNavController().navigate(R.id.relationship2Fragment, null, null)
                // Unit is returned only to satisfy the Any result type.
                Unit
            }
            else -> fragment.component!!
        }
    }

}
