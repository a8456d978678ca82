/*
 * Fires CreateCharacterClickListener with the direction's number directly, as if the fragment's
 * root view had been clicked.
 */
package navigation

import app.createcharacter.CreateCharacterClickListener
import com.lordetix.zenvato.presentation.fragments.create_character.CreateCharacterFragment

/** Where the first create-character flow's toolbar buttons lead, as the click actions number them. */
enum class ScreenDirection(val action: Int) {
    TO_PAYWALL(0),
    BACK(1)
}

/**
 * Moves the first create-character flow on: back out of it, or to the paywall.
 */
class AppNavigator(private val fragment: CreateCharacterFragment) {
    fun navigate(direction: ScreenDirection) {
        // requireView throws when the fragment has no view, that is before onCreateView or after
        // onDestroyView.
        CreateCharacterClickListener(fragment, direction.action).onClick(fragment.requireView())
    }
}
