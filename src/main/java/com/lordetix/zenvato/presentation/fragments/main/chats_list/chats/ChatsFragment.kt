/*
 * Shows the chats screen: it builds the layout's view binding, loads the sorted chat list into the
 * view model, and decides whether the gift panel appears. onAttach resolves the app component and
 * keeps its view-model factory. onCreateView fills binding, and onViewCreated dereferences it with
 * !!, so that order must hold. Each resume replaces the view model's chat list from the
 * repository, updates the parent's toolbar and bottom bar, and relaunches the list loader in
 * lifecycleScope. onDestroy cancels that scope and drops the binding.
 */
package com.lordetix.zenvato.presentation.fragments.main.chats_list.chats

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.BalanceBinding
import app.ui.binding.GiftItemBinding

import app.config.RemoteConfigProvider

import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.presentation.fragments.main.chats_list.ChatsCoreFragment
import androidx.lifecycle.ViewModelProvider

import app.di.AppComponent2

import app.misc.ClickHandler

import app.chats.list.ChatsFragmentProvider
import app.chats.list.ChatsListLoader
import app.chats.list.ChatsViewModel

import app.config.ConfigValueFetcher

import toolbar.ResourceText
import toolbar.ToolbarState

import app.sorting.ChatOrderComparator as IndexedComparator

import app.core.DatabaseHolder

import util.enums.EnumNames.createIntBundle

import analytics.Analytics

import app.zenvato.loader.ViewModelFactoryImpl as ViewModelFactory

import androidx.viewbinding.ViewBindings

import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Must sit in a NavHostFragment whose parent is a ChatsCoreFragment, because onResume force-casts
 * both; any other host throws ClassCastException.
 */
class ChatsFragment : Fragment() {

    /**
     * Assigned in onCreateView and set to null in onDestroy; onViewCreated reads it with !!.
     */
    var binding: BalanceBinding? = null

    /**
     * Resolved on first access, which happens in onAttach.
     */
    private val componentLazy = lazy(ChatsFragmentProvider(this, 0))
    /**
     * Created on first read of chatsViewModel and scoped to this fragment's viewModelStore; its
     * factory comes from a separate ChatsFragmentProvider call with argument 1.
     */
    val chatsViewModel: ChatsViewModel by createViewModelLazy(
        ChatsViewModel::class,
        { viewModelStore },
        { defaultViewModelCreationExtras },
        { ChatsFragmentProvider(this, 1)() as ViewModelProvider.Factory }
    )

    var factory: ViewModelFactory? = null

    /**
     * Reading this lateinit before assignment throws, so onResume reads it only inside its try
     * block.
     */
    private lateinit var adapter: RecyclerView.Adapter<*>

    override fun onAttach(context: Context) {
        // A component of another type throws ClassCastException here, before super.onAttach runs.
        val coreComponent = componentLazy.value as AppComponent2
        this.factory = coreComponent.viewModelFactory()
        // The returned SharedPreferences is discarded; mode 0 is MODE_PRIVATE.
        coreComponent.application.getSharedPreferences("NotificationsCount", 0)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so container only supplies layout parameters and the fragment
        // manager adds the view.
        val rootView = inflater.inflate(R.layout.fragment_chats, container, false)
        val id = R.id.chatsText
        // The five required children are checked in turn; the first missing one throws
        // NullPointerException naming its resource, so a layout lacking any of them fails at
        // creation.
        val textView = ViewBindings.findChildViewById<View>(rootView, id) as AppCompatTextView?
        if (textView != null) {
            val id2 = R.id.includeItemGiftMainV2
            val includeItemGiftMainV2 = ViewBindings.findChildViewById<View>(rootView, id2)
            if (includeItemGiftMainV2 != null) {
                val newBinding = GiftItemBinding.bind(includeItemGiftMainV2)
                val id3 = R.id.layoutGiftMainV2
                val linearLayout = ViewBindings.findChildViewById<View>(rootView, id3) as LinearLayout?
                if (linearLayout != null) {
                    val id4 = R.id.rvChats
                    val recyclerView = ViewBindings.findChildViewById<View>(rootView, id4) as RecyclerView?
                    if (recyclerView != null) {
                        val id5 = R.id.rvExistingGirlsV2
                        val recyclerView2 = ViewBindings.findChildViewById<View>(rootView, id5) as RecyclerView?
                        if (recyclerView2 != null) {
                            this.binding = BalanceBinding(rootView as ConstraintLayout, textView, newBinding, linearLayout, recyclerView, recyclerView2, 2)
                            val rootLayout: ConstraintLayout = this.binding!!.rootLayout
                            return rootLayout!!
                        }
                        throw NullPointerException(
                            "Missing required view with ID: " + rootView.resources.getResourceName(R.id.rvExistingGirlsV2)
                        )
                    }
                    throw NullPointerException(
                        "Missing required view with ID: " + rootView.resources.getResourceName(R.id.rvChats)
                    )
                }
                throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.layoutGiftMainV2))
            }
            throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.includeItemGiftMainV2)
            )
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.chatsText))
    }

    /**
     * Cancelling lifecycleScope also stops any ChatsListLoader still running from updateRvList.
     */
    override fun onDestroy() {
        lifecycleScope.cancel()
        this.binding = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        val viewModel = chatsViewModel
        // The list is replaced synchronously from loadAllGirls, ordered by IndexedComparator(5),
        // before the asynchronous loader below is started.
        viewModel.chatList.value =
            (viewModel.repository as DatabaseHolder).loadAllGirls().sortedWith(IndexedComparator(5))

        val currentParentFragment = (parentFragment as NavHostFragment).parentFragment as ChatsCoreFragment
        val fragmentTitle = ToolbarState(ResourceText(R.string.chats), false)
        currentParentFragment.mainFragment.updateToolbar(fragmentTitle)

        currentParentFragment.mainFragment.updateBottomBarVisibility()

        // Any exception from starting the load or notifying the adapter is only logged under
        // test_tag, so resume still finishes.
        try {
            updateRvList()
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            Log.d("test_tag", "update exception = ${e}")
        }
    }

    private fun updateRvList() {
        // Called from both onViewCreated and onResume, so a first display starts two loads.
        lifecycleScope.launch { ChatsListLoader(this@ChatsFragment).load() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val eventData = createIntBundle("screen_main_v2", "eventName", "item", 1)
        Analytics.getInstance().logEvent(eventData, "screen_main_v2")

        updateRvList()

        // When isHudEnabled is true the config is not read and execution falls through to hiding
        // the panel.
        if (!chatsViewModel.caltaLiaUseCase.isHudEnabled()) {
            // A zero or unavailable remote value falls back to the local default
            val result = try {
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "SHOW_GIFT_IN_MAIN_V39").asLong()
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["SHOW_GIFT_IN_MAIN_V39"] as Long
            }
            // Example: a remote value of 0 uses the default, while a remote value of 2 is kept as
            // 2.
            val longValue = if (result == 0L) {
                RemoteConfigHelper.configDefaults["SHOW_GIFT_IN_MAIN_V39"] as Long
            } else {
                result
            }

            // Only the value 2 shows the panel and wires its click handler; the return skips the
            // final GONE. Any other value, such as 1 or 3, hides it.
            if (longValue == 2L) {
                (binding!!.mainButton as LinearLayout).visibility = View.VISIBLE
                (binding!!.balanceInvisible as GiftItemBinding).rootLayout.setOnClickListener(ClickHandler(14, this))
                return
            }
        }

        (binding!!.mainButton as LinearLayout).visibility = View.GONE
    }
}
