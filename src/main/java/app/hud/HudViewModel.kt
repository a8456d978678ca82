package app.hud

import app.base.BaseViewModel
import app.usecases.CaltaLiaUseCase

/**
 * caltaLiaUseCase is a plain parameter, not a property, so nothing keeps it.
 */
class HudViewModel(caltaLiaUseCase: CaltaLiaUseCase) : BaseViewModel(){

}
