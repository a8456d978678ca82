package app.chats.list

import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.presentation.fragments.main.chats_list.chats.ChatsFragment

// kind 0 yields the app component, otherwise the fragment's view model factory
internal class ChatsFragmentProvider(
    private val fragment: ChatsFragment,
    private val kind: Int
) : () -> Any? {

    /**
     * Runs lazily, so requireActivity throws if the fragment is not attached when invoked.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> (fragment.requireActivity().application as MyApp).appComponent
            else -> fragment.factory
        }
    }
}
