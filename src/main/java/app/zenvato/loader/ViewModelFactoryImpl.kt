/*
 * Creates view models by looking up the requested class in an injected map of providers and
 * returning what that provider supplies.
 */
package app.zenvato.loader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

open class ViewModelFactoryImpl(
    viewModelProviders: Map<Class<*>, Provider<*>>
) : ViewModelProvider.Factory {

    @JvmField
    val creators: Map<Class<*>, Provider<*>> = viewModelProviders

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return creators[modelClass]?.get() as T
    }
}
