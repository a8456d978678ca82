package app.personality

import app.zenvato.loader.ViewModelFactoryImpl
import com.lordetix.zenvato.presentation.fragments.create_character_2.personality.Personality2Fragment

internal suspend fun requestActivityPermission(fragment: Personality2Fragment) {
    // Case 1 of the callback navigates to the hobbies screen once the request calls back.
    ViewModelFactoryImpl.instance.requestPermission(
        activity = fragment.requireActivity(),
        callback = PersonalityFragmentLambda(fragment, 1)
    )
}
