package app.zenvato.loader

import com.google.common.collect.b0_2
import lifecycle.BaseViewModel
import lifecycle.ViewModelFactory
import inject.Provider

class ViewModelFactoryImpl(
    viewModelProviders: b0_2<Class<*>, Provider<*>>
) : ViewModelFactory {

    @JvmField
    val creators: Map<Class<*>, Provider<*>> = viewModelProviders

    @Suppress("UNCHECKED_CAST")
    override fun <T : BaseViewModel> create(modelClass: Class<T>): T {
        // An unregistered class returns null through the unchecked cast. Callers expecting a
        // non-null T then fail at the use site.
        return creators[modelClass]?.get() as T
    }
}
