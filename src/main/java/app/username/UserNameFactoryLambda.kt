/*
 * Supplies, by caseIndex, either the appComponent read by casting the activity's application to
 * MyApp (index 0) or the fragment's factory (any other index).
 */
package app.username

import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.presentation.fragments.start_screens.user_name.UserNameFragment
import kotlin.jvm.internal.Lambda

class UserNameFactoryLambda(
    val fragment: UserNameFragment,
    val caseIndex: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any = when (caseIndex) {
        0 -> {
            val app = fragment.requireActivity().application
            (app as MyApp).appComponent
        }
        else -> fragment.factory
    }
}
