/*
 * Wraps the app component lookup as a no-argument function that returns Any, so callers must cast
 * the result.
 */
package character

import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.presentation.fragments.start_screens.girl_character.GirlBestParametersFragment

/**
 * Gives the app component of the fragment's application.
 */
class ComponentLambda(
    private val fragment: GirlBestParametersFragment,
    private val kind: Int,
) : () -> Any {
    /**
     * requireActivity throws if the fragment is not attached.
     */
    override fun invoke(): Any = (fragment.requireActivity().application as MyApp).appComponent
}
