/*
 * Both properties reach MyApp's component through the application context. The Fragment form needs
 * an attached fragment, because requireContext throws otherwise.
 */
package app.di

import android.content.Context
import androidx.fragment.app.Fragment
import com.lordetix.zenvato.MyApp

/** The application's component, from any context of this app. */
val Context.appComponent: AppComponent
    get() = (applicationContext as MyApp).appComponent

val Fragment.appComponent: AppComponent
    get() = requireContext().appComponent
