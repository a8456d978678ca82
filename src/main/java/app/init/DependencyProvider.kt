/*
 * Supplies one of four objects from the main activity, picked by the kind number given at
 * construction, so one lambda type can serve several lazy lookups.
 */
package app.init

import app.dialogs.ConnectionDialog
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.MainActivity

internal class DependencyProvider(
    private val activity: MainActivity,
    private val kind: Int,
) : () -> Any? {

    /**
     * Kind 1 builds a new ConnectionDialog on every call, and kind 2 returns null when the
     * container holds no fragment; any other value, including 3, falls through to the activity's
     * factory.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> (activity.application as  MyApp).appComponent
        1 -> ConnectionDialog(activity)
        2 -> activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerViewMain)
        else -> activity.factory
    }
}
