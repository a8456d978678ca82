/*
 * Routes bottom navigation selections to a nav controller. The shop, choose-girl, chats and
 * settings items navigate inside the fragment's own nav host, while the create item navigates
 * through the activity's nav host. Both paths record the selected id on the fragment before
 * navigating, and other ids are refused.
 */
package app.main.helpers

import android.view.MenuItem
import androidx.navigation.fragment.NavHostFragment
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.MainActivity
import com.lordetix.zenvato.presentation.fragments.main.MainFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

class BottomNavListener (
    private val fragment: MainFragment,
): BottomNavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Returning false for an unhandled id leaves that item unselected in the
        // BottomNavigationView, and nothing is stored or navigated.
        val navFragment = when (item.itemId) {
            R.id.shopFragment, R.id.chooseGirlFragment, R.id.chatsCoreFragment, R.id.settingsFragment -> {
                fragment.selectedItemId = item.itemId
                fragment.getNavHostFragment()
            }
            R.id.createPerfectGirlFragment -> {
                fragment.selectedItemId = item.itemId
                (fragment.requireActivity() as MainActivity).navHostFragment!!
            }
            else -> return false
        }
        // The menu item id itself is passed as the navigation target, so each handled id must also
        // be an id in the chosen host's graph.
        val navController = NavHostFragment.findNavController(navFragment)
        navController.navigate(item.itemId, null, null)
        return true
    }
}
