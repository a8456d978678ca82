/*
 * Keeps two onboarding answers as mutable in-memory fields that screens read and set; they start
 * as FEMALE and the first offered option until changed.
 */
package app.username

import android.content.Context
import androidx.lifecycle.ViewModel
import app.usecases.CaltaLiaUseCase
import com.lordetix.zenvato.domain.entities.Gender
import com.lordetix.zenvato.domain.repositories.UserRepository

/**
 * The onboarding's answers until they are saved: the user's gender and the chosen partner
 * parameter (an index into the offered list).
 */
class UserNameViewModel(
    private val context: Context,
    val repository: UserRepository,
    private val caltaLiaUseCase: CaltaLiaUseCase,
) : ViewModel() {
    var gender: Gender = Gender.FEMALE
    var selectedIndex: Int = 0
}
