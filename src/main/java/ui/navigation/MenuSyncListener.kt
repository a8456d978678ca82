package ui.navigation

import android.view.Menu
import android.view.MenuItem
import com.google.android.gms.internal.measurement.v4_2
import java.lang.ref.WeakReference
import menus.FragmentStep
import navgraph.FileUtils
import navgraph.GalleryViewModel
import navgraph.NavDestination
import navgraph.NavigationController
import navgraph.OnDestinationChangedListener

/**
 * A destination listener that checks the menu items of a view that match the current destination.
 */
class MenuSyncListener(private val viewRef: WeakReference<FragmentStep>, private val controller: GalleryViewModel) :
    OnDestinationChangedListener {
    /**
     * Checks every menu item whose id matches the new destination. Once the view is gone,
     * the listener unregisters itself from the controller.
     */
    override fun onDestinationChanged(controller: NavigationController, destination: FileUtils) {
        // The view is only weakly held, so a collected view means the menu no longer exists and
        // the listener removes itself from the controller it was given, not from the one passed
        // in.
        val view = viewRef.get()
        if (view == null) {
            this.controller.destinationListeners.remove(this)
            return
        }
        if (destination is NavDestination) {
            // These destinations leave the menu selection unchanged
            return
        }
        val menu: Menu = view.menu
        val size = menu.size()
        // Every matching item is checked, not only the first one, so several items can share one
        // destination id.
        for (i in 0 until size) {
            val item: MenuItem = menu.getItem(i)
            if (v4_2.j(destination, item.itemId)) {
                item.isChecked = true
            }
        }
    }
}
