package app.hud

import androidx.lifecycle.ViewModel as BaseViewModel
import app.usecases.CaltaLiaUseCase

/**
 * caltaLiaUseCase is a plain parameter, not a property, so nothing keeps it.
 */
class HudViewModel(caltaLiaUseCase: CaltaLiaUseCase) : BaseViewModel(){

}
