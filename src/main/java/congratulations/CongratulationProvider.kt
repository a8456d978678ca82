/*
 * Enum of lookups on a Congratulation2Fragment, called as
 * CongratulationProvider.Factory(fragment); Factory force-unwraps component and throws when it is
 * null.
 */
package congratulations

import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.presentation.fragments.create_character_2.congratulation_fragment.Congratulation2Fragment

enum class CongratulationProvider(
    private val getter: (Congratulation2Fragment) -> Any
) {
    Factory(
        getter = { it.component!! }
    ),
    OuterComp(
        getter = { ((it.requireActivity().application) as MyApp).appComponent }
    );

    
    operator fun invoke(fragment: Congratulation2Fragment) = getter(fragment)
}
