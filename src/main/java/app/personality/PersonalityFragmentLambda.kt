/*
 * Packs three zero-argument actions for the personality fragment into one function object, picked
 * by caseIndex: 0 casts the activity's application to MyApp for its appComponent, 1 navigates to
 * the hobbies screen, and any other index returns the fragment's component.
 */
package app.personality

import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.create_character_2.personality.Personality2Fragment
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Lambda

class PersonalityFragmentLambda(
    val fragment: Personality2Fragment,
    val caseIndex: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any = when (caseIndex) {
        0 -> {
            val app = fragment.requireActivity().application
            (app as MyApp).appComponent
        }
        1 -> {
            fragment.findNavController().navigate(R.id.hobbies2Fragment, null, null)
            // Unit keeps this branch non-null to fit the Any return type.
            Unit
        }
        else -> fragment.component
    }
}
