/*
 * Base class for fragments nested in a NavHostFragment inside MainFragment. Back-handling hooks
 * default to not handled and no-op, and onResume logs the subclass name.
 */
package app.ui.fragment

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.lordetix.zenvato.presentation.fragments.main.MainFragment

abstract class BaseMainChildFragment : Fragment() {
    open fun isBackHandled(): Boolean {
        return false
    }

    open fun onScreenHidden() {
    }

    open fun backClick() {

    }

    override fun onResume() {
        super.onResume()
        // Touching mainFragment here means a wrong nesting fails with a ClassCastException on
        // every resume.
        mainFragment.run {
            Log.d("tag_ping", "notifyFragmentOnScreen ${this@BaseMainChildFragment::class.java.simpleName}")
        }
    }

    val mainFragment: MainFragment
        get() {
            // Climbs two parent levels; the fragment must sit directly under a NavHostFragment
            // whose parent is MainFragment.
            return (parentFragment as NavHostFragment).parentFragment as MainFragment
        }
}
