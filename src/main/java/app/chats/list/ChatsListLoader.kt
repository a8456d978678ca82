/*
 * Builds the chats list adapter from the view model's items and installs it on the fragment's
 * RecyclerView, with one ChatItemClickHandler per callback and type codes 0 to 3.
 */
package app.chats.list

import androidx.recyclerview.widget.RecyclerView
import app.config.ConfigValueFetcher
import app.config.RemoteConfigProvider
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.presentation.fragments.main.chats_list.chats.ChatsFragment

class ChatsListLoader(private val fragment: ChatsFragment) {

    suspend fun load() {
        // The binding must not be null, so load may only run while the fragment's view binding is
        // set.
        val recyclerView = fragment.binding!!.plus as RecyclerView
        val adapter = ChatsAdapter(
            items = fragment.chatsViewModel.loadChatItems(),
            onGalleryClick = ChatItemClickHandler(fragment, 0),
            onChatOpen = ChatItemClickHandler(fragment, 1),
            onResultOpen = ChatItemClickHandler(fragment, 2),
            onBillingOpen = ChatItemClickHandler(fragment, 3),
            mode = try {
                // The mode comes from remote config. A value of 0, or an IllegalStateException
                // during the lookup, falls back to the configDefaults entry, and the result is
                // then narrowed to Int.
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "NEW_NAVIGATION_FROM_MAIN_V2")
                    .asLong()
                    .takeIf { it != 0L }
                    ?: RemoteConfigHelper.configDefaults["NEW_NAVIGATION_FROM_MAIN_V2"] as Long
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["NEW_NAVIGATION_FROM_MAIN_V2"] as Long
            }.toInt()
        )

        recyclerView.adapter = adapter
    }
}
