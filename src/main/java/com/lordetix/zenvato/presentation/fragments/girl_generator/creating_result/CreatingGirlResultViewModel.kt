/*
 * Gives the creation-result screen access to the user's coin balance. It reads the balance from
 * the user record and spends coins by adding a negative amount, both through the concrete
 * repository.
 */
package com.lordetix.zenvato.presentation.fragments.girl_generator.creating_result

import androidx.lifecycle.ViewModel
import app.usecases.CaltaLiaUseCase
import com.lordetix.zenvato.domain.repositories.UserRepository
import app.core.UserRepositoryImpl

class CreatingGirlResultViewModel(
    private val caltaLiaUseCase: CaltaLiaUseCase,
    private val userRepository: UserRepository
) : ViewModel() {

    var regenerationCount = 0

    fun getCoinCount(): Int {
        // The cast throws ClassCastException if the injected UserRepository is any other
        // implementation; spendCoins depends on the same cast.
        return (userRepository as UserRepositoryImpl).getUser().coins
    }

    fun spendCoins(amount: Int) {
        (userRepository as UserRepositoryImpl).addCoins(-amount)
    }

}
