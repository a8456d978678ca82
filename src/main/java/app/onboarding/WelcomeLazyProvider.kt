/*
 * Supplies one dependency each time it is called. KIND_APP_COMPONENT returns the MyApp
 * application's appComponent, and any other kind returns fragment.factory. Both are read at call
 * time, so it must be invoked while the fragment is attached.
 */
package app.onboarding

import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.presentation.fragments.welcome.WelcomeFragment

class WelcomeLazyProvider(
    private val fragment: WelcomeFragment,
    private val kind: Int
) : () -> Any {

    companion object {
        const val KIND_APP_COMPONENT = 0
    }

    override operator fun invoke(): Any {
        return when (kind) {
            KIND_APP_COMPONENT -> {
                (fragment.requireActivity().application as MyApp).appComponent
            }

            else -> fragment.factory
        }
    }
}
