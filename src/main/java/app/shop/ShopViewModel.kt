package app.shop

import androidx.lifecycle.ViewModel
import app.usecases.CaltaLiaUseCase

/** The view model that the object graph builds for switch id 25 (its map key is ThemeViewModel); no screen reads it yet. */
class ShopViewModel(val caltaLiaUseCase: CaltaLiaUseCase) : ViewModel()
