/*
 * Returns a LanguageViewModel when sw is 0 and a ChooserViewModel for any other value.
 */
package app.viewmodel

import app.ui.callbacks.ChooserViewModel
import g1.e1_2
import g1.h1_2

class SwitchingViewModelFactory(val sw: Int) : h1_2 {
    override fun <T : e1_2> a(modelClass: Class<T>): T {
        when(sw){
            0-> return LanguageViewModel() as T
            else -> return ChooserViewModel() as T
        }
    }
}
