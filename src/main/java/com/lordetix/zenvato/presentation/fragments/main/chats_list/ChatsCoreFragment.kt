/*
 * Hosts the chats section: a NavHostFragment nested in fragmentContainerChats runs
 * chats_nav_graph, and the parent screen's back and hide callbacks are passed to that nested host.
 * The view-model factory is taken from the app component in onAttach, before anything reads the
 * activity-scoped ChatsViewModel. onCreateView checks that the container exists, and onViewCreated
 * then sets the graph, so getNavHostFragment works only once the view is built.
 */
package com.lordetix.zenvato.presentation.fragments.main.chats_list

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.di.AppComponent
import app.di.AppComponent2
import app.di.appComponent
import app.navigation.popBackStackIfNeeded
import app.ui.fragment.BaseMainChildFragment
import app.chats.list.ChatsViewModel
import com.lordetix.zenvato.R
import kotlinx.coroutines.cancel
import com.lordetix.zenvato.presentation.dialogs.LoadingDialog
import app.zenvato.loader.ViewModelFactoryImpl as ViewModelFactory

class ChatsCoreFragment : BaseMainChildFragment() {
    /**
     * Back pops the nested navigation stack, not this fragment.
     */
    override fun backClick() {
        getNavHostFragment().findNavController().popBackStack()
    }

    override fun onScreenHidden() {
        getNavHostFragment().popBackStackIfNeeded()
    }

    /**
     * Back counts as handled only while the nested host's child fragment manager has entries; at
     * zero, the parent handles it.
     */
    override fun isBackHandled(): Boolean {
            return getNavHostFragment().childFragmentManager.backStackEntryCount > 0
        }

    /**
     * The component is resolved only on first access, which happens in onAttach.
     */
    private val componentLazy: Lazy<AppComponent> = lazy { appComponent }

    /**
     * This view model is scoped to the activity, and the factory lambda runs only on first access,
     * so it must not be read before onAttach assigns viewModelFactory.
     */
    private val chatsViewModel: ChatsViewModel by activityViewModels { viewModelFactory }

    private lateinit var viewModelFactory: ViewModelFactory

    /**
     * The cast throws if the container holds no fragment or holds a fragment that is not a
     * NavHostFragment.
     */
    fun getNavHostFragment(): NavHostFragment {
        return childFragmentManager.findFragmentById(R.id.fragmentContainerChats) as NavHostFragment
    }

    override fun onAttach(context: Context) {
        // Assigned before super.onAttach; the cast fails unless the component also implements
        // AppComponent2.
        viewModelFactory = (componentLazy.value as AppComponent2).viewModelFactory()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_chats_core, container, false)
        // Fails early with the container's resource name if the layout lacks the nested host
        // container.
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragmentContainerChats) == null) {
            val resourceName = view.resources.getResourceName(R.id.fragmentContainerChats)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The cast requires fragment_chats_core to have a ConstraintLayout root.
        return view as ConstraintLayout
    }

    override fun onDestroy() {
        // Cancels coroutines started in lifecycleScope before the superclass teardown runs.
        lifecycleScope.cancel()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // Dismisses the shared loading dialog if one is held; any exception is logged, not
            // rethrown.
            LoadingDialog.dialog?.dismiss()
        } catch (e: Exception) {
            Log.d("LoadingDialog", e.message.toString())
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val navHostFragment = getNavHostFragment()
        val navController = getNavHostFragment().navController
        val inflater = navHostFragment.navController.navInflater

        // A fresh graph is inflated and set, with no start arguments, every time the view is
        // created.
        val graph = inflater.inflate(R.navigation.chats_nav_graph)
        navController.setGraph(graph, null)

        // The same call onScreenHidden makes, applied here to the newly set graph.
        navHostFragment.popBackStackIfNeeded()
    }

}
