package app.createcharacter

import app.navigation.showToastOnce
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.create_character.CreateCharacterFragment
import kotlin.jvm.internal.Lambda

/**
 * Providers used by [CreateCharacterFragment], chosen by [action]: the view model factory,
 * the app component or the "failed to load" toast.
 */
internal class CreateCharacterDependencies(private val fragment: CreateCharacterFragment, private val action: Int) :
    Lambda<Any?>(0), Function0<Any?> {

    /**
     * Action 2 returns the toast call's result rather than a dependency; unknown actions fall back
     * to the view model factory.
     */
    override fun invoke(): Any? {
        return when (action) {
            0 -> fragment.factory
            // Requires the application to be a MyApp, otherwise the cast throws.
            1 -> (fragment.requireActivity().application as MyApp).appComponent
            2 -> fragment.requireContext().showToastOnce(
                fragment.getString(R.string.failed_to_load)
            )
            else -> fragment.factory
        }
    }
}
