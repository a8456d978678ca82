/*
 * Runs the main screen: a bottom navigation bar tied to a nested NavHostFragment, plus a toolbar
 * with gift, coin and back buttons. onAttach builds its dependencies from the application
 * component, and onViewCreated then wires the navigation, listeners and badges. If a free gift is
 * available, onViewCreated shows an ad first; otherwise it goes straight to the
 * notification-permission check. Tab selection sends a fragment result to the child fragments
 * before BottomNavListener handles the item, and reselecting a tab sends "scroll_to_top". Shared
 * preferences decide when the bottom bar appears, whether the free-coins badge shows, and how many
 * main-screen openings pass before the notification dialog.
 */
package com.lordetix.zenvato.presentation.fragments.main

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.main.helpers.BottomNavListener
import app.main.helpers.MainFragmentClickListener
import androidx.navigation.ui.setupWithNavController
import app.util.ChatLimitHelper
import coins.toolbar.CoinsInToolbarViewModel
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.databinding.FragmentMainBinding
import com.lordetix.zenvato.presentation.MainActivity
import mainscreen.Badge as p4_2
import common.ToolbarState
import app.di.AppComponent
import app.di.AppComponent2
import app.core.BillingRepository
import com.lordetix.zenvato.domain.repositories.UserRepository
import gift.ReceiveFreeGiftUseCase
import appcontext.AppContextProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mainscreen.BadgeCount
import mainscreen.BadgePlus
import app.main.helpers.MainViewModel
import subscription.SubscriptionViewModel
import toolbar.DefaultToolbarState
import utils.NotificationDialogSource
import app.zenvato.loader.NotificationPermissionHelper
import app.zenvato.loader.ViewModelFactoryImpl

class MainFragment : Fragment() {
    /**
     * Lazy, so the application context is read only on first use, which happens in onAttach once
     * requireContext can succeed.
     */
    val appComponent: Lazy<AppComponent> =
        lazy {
            (requireContext().applicationContext as MyApp).appComponent
        }
    /**
     * Set in onCreateView; every binding!! below assumes that has already run.
     */
    var binding: FragmentMainBinding? = null
    val mainViewModel: MainViewModel by viewModels { viewModelFactory }
    val toolbarViewModel: CoinsInToolbarViewModel by activityViewModels { viewModelFactory }
    /**
     * Assigned in onAttach, and the view-model delegates read it only on first access, so touching
     * a view model before onAttach throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactoryImpl
    val subscriptionViewModel: SubscriptionViewModel by activityViewModels { viewModelFactory }

    lateinit var notificationPermissionHelper: NotificationPermissionHelper
    /**
     * Holds the menu id last chosen through selectMainItem; onResume reads it. It stays 0 until
     * that method runs.
     */
    var selectedItemId: Int = 0

    lateinit var receiveFreeGiftUseCase: ReceiveFreeGiftUseCase

    companion object {
        const val INITIAL_POSITION = 0
    }

    override fun onAttach(context: Context) {
        // Both the component cast and the provider casts below throw if the graph supplies other
        // types.
        val appComponent = appComponent.value as AppComponent2
        notificationPermissionHelper = NotificationPermissionHelper(application = appComponent.application)
        viewModelFactory = appComponent.viewModelFactory()
        receiveFreeGiftUseCase = ReceiveFreeGiftUseCase(
            userRepository = appComponent.databaseProvider.get() as UserRepository,
            preferencesRepository = appComponent.preferencesProvider.get() as BillingRepository
        )

        appComponent.application.getSharedPreferences(
            "application_data_prefs",
            Context.MODE_PRIVATE
        )
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMainBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // If the last programmatic choice was the create tab, position 1 (chooseGirlFragment) is
        // selected on return instead.
        if (selectedItemId == R.id.createPerfectGirlFragment) {
            selectMainItem(position = 1)
        }
    }

    // Leaving the main screen marks the next start of MainActivity as a hot boot (the app-open ad).
    override fun onStop() {
        super.onStop()
        (activity as? MainActivity)?.setHotBoot(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bottomNavigationView = binding!!.bottomNav
        val navController = getNavHostFragment().navController

        bottomNavigationView.setupWithNavController(navController)

        binding!!.bottomNav.menu.findItem(R.id.createPerfectGirlFragment).isVisible = RemoteConfigHelper.userGroup() == 2L

        binding!!.bottomNav.setOnItemReselectedListener {
            childFragmentManager.setFragmentResult(
                "scroll_to_top",
                Bundle()
            )
        }

        // The -1 default ignores a missing argument. Clearing the arguments stops a recreated view
        // from selecting the same tab again; for example, position 2 selects chatsCoreFragment
        // once.
        arguments?.getInt("position", -1)?.let { position ->
            if (position != -1) {
                arguments?.clear()
                selectMainItem(position)
            }
        }

        // Returning false for an unknown item rejects the selection; known items send a fragment
        // result named by their key, then BottomNavListener opens the tab.
        binding!!.bottomNav.setOnItemSelectedListener {
            childFragmentManager.setFragmentResult(
                when (it.itemId) {
                    R.id.shopFragment -> "open_fragment_NO_ACTION"
                    R.id.chooseGirlFragment -> "open_fragment_NO_ACTION"
                    R.id.chatsCoreFragment -> "open_chat_list"
                    R.id.createPerfectGirlFragment -> "open_fragment_NO_ACTION"
                    R.id.settingsFragment -> "open_fragment_NO_ACTION"
                    else -> return@setOnItemSelectedListener false
                },
                Bundle()
            )
            // Its result is the value the item-selected lambda returns.
            BottomNavListener(this).onNavigationItemSelected(it)
        }

        // The gift button is visible only for users who are not subscribed; otherwise it is GONE
        // and takes no space.
        binding!!.toolbar.giftLayout.gift.setVisibility(mainViewModel.isUserSubscribed().not().let { if (it) View.VISIBLE else View.GONE })

        // The gift opens the paywall, the coins' plus the shop tab (nothing in the app listens for a fragment result).
        binding!!.toolbar.giftLayout.gift.setOnClickListener(MainFragmentClickListener(this, 0))
        binding!!.toolbar.coinsLayout.plus.setOnClickListener(MainFragmentClickListener(this, 1))
        binding!!.toolbar.btnBack.setOnClickListener {
            navController.navigateUp()
        }

        // The flow is collected on IO, and views are touched only after switching to Main. Mapping
        // to the list size with distinctUntilChanged means only a change in count triggers an
        // update: a list going from 0 to 1 item does, but a new list of the same size does not.
        lifecycleScope.launch(Dispatchers.IO) {
            mainViewModel.girlsFlow
                .map { list -> list.size }
                .distinctUntilChanged()
                .collect {
                    withContext(Dispatchers.Main) {
                        updateBottomBarVisibility()
                    }
                }
        }

        // Position 0 gets the free-coins count badge and position 1 a plus badge; positions match
        // the menu order used in updateBadge.
        updateFreeCoinsBadge()
        updateBadge(itemPosition = 1, badge = BadgePlus)

        if (RemoteConfigHelper.userGroup() == 2L) {
            updateBadge(itemPosition = 3, badge = BadgePlus)
        }

        // When the gift is available, the rewarded callback sends "open_gift" to the child
        // fragments and afterComplete runs the permission check, so both branches end in
        // requestNotificationPermission.
        if (receiveFreeGiftUseCase.isGiftAvailable()) {
            val isUserSubscribed = subscriptionViewModel.isUserSubscribed
            Log.d("test_tag", "isUserSubscribed = $isUserSubscribed")
            AppContextProvider.showAd(
                this@MainFragment.requireActivity(), if (isUserSubscribed) 1000 else 100,
                onRewardedReceived = {
                    childFragmentManager.setFragmentResult("open_gift", bundleOf())
                },
                afterComplete = {
                    requestNotificationPermission()
                }
            )
        } else {
            requestNotificationPermission()
        }
    }


    /**
     * Proceeds only when notifications are disabled, the device runs API 33 or later, and the user
     * is not subscribed.
     */
    fun requestNotificationPermission() {
        Log.d("tag_notif", "requestPostNotificationPermission")
        if (!NotificationManagerCompat.from(requireContext()).areNotificationsEnabled() &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !mainViewModel.isUserSubscribed()
        ) {
            val sessionNumber =
                ChatLimitHelper.sharedPreferences().getLong("KEY_SESSION_NUMBER", 0)
                    .toInt()
            val haveAskedInThisSession =
                ChatLimitHelper.sharedPreferences().getBoolean(
                    "HAVE_ASKED_NOTIF_IN_SESSION" + sessionNumber, false
                )

            Log.d(
                "tag_notif",
                "haveAskedInThisSession ${
                    ChatLimitHelper.sharedPreferences()
                        .getLong("KEY_SESSION_NUMBER", 0).toInt()
                } = $haveAskedInThisSession"
            )

            // Counts main-screen openings since the dialog was last shown; a missing key reads as
            // 1.
            val currentSession = ChatLimitHelper.sharedPreferences()
                .getInt("KEY_SESSION_OPEN_MAIN_WITHOUT_NOTIFICATION_DIALOG1", 1)

            Log.d("tag_notif", "session = $currentSession (need ${RemoteConfigHelper.sessionThreshold()})")

            // The dialog needs both the counter to reach the remote threshold and a stored session
            // number above 1. With a threshold of 3, a fresh install reads 1 and stores 2, then
            // reads 2 and stores 3, then reads 3 and shows the dialog. After that the counter
            // resets to 0, so three skips pass before the next dialog.
            if (currentSession >= RemoteConfigHelper.sessionThreshold() &&
                ChatLimitHelper.sharedPreferences()
                    .getLong("KEY_SESSION_NUMBER", 0).toInt() > 1
            ) {
                Log.d("tag_notif", "show dialog")
                notificationPermissionHelper.requestNotificationPermission(this, NotificationDialogSource.MAIN, false)
                ChatLimitHelper.sharedPreferences()
                    .edit()
                    .putInt("KEY_SESSION_OPEN_MAIN_WITHOUT_NOTIFICATION_DIALOG1", 0)
                    .apply()
            } else {
                Log.d("tag_notif", "skip, increase session")
                // Re-reads the same key with the same default, so this writes currentSession + 1.
                ChatLimitHelper.sharedPreferences()
                    .edit()
                    .putInt(
                        "KEY_SESSION_OPEN_MAIN_WITHOUT_NOTIFICATION_DIALOG1",
                        ChatLimitHelper.sharedPreferences().getInt(
                            "KEY_SESSION_OPEN_MAIN_WITHOUT_NOTIFICATION_DIALOG1", 1
                        ) + 1
                    )
                    .apply()
            }
        }
    }

    /**
     * The bar shows once at least one created girl is recorded or the start flag is set; both
     * values come from "private_prefs", and a missing key counts as 0 or false.
     */
    fun updateBottomBarVisibility() {
        binding!!.bottomNav.isVisible =
            (AppContextProvider.appContext().getSharedPreferences("private_prefs", Context.MODE_PRIVATE).getLong(
                "KEY_NUMBER_OF_CREATED_GIRL",
                0
            ) > 0 || AppContextProvider.appContext().getSharedPreferences("private_prefs", Context.MODE_PRIVATE).getBoolean(
                "KEY_NEW_START_START_NAV_ENDED",
                false
            ))
    }

    fun updateFreeCoinsBadge() {
        val preferences = AppContextProvider.appContext().getSharedPreferences("private_prefs", Context.MODE_PRIVATE)
        // Free coins become available again three hours after the last claim
        val freeCoinsBadge =
            if (preferences.getLong("FREE_COINS_TIME", 0) + 10800000L - System.currentTimeMillis() < 0L) BadgeCount(1) else BadgeCount(0)
        updateBadge(itemPosition = 0, badge = freeCoinsBadge)
    }

    fun selectMainItem(position: Int) {
        // Positions 0 to 4 follow the menu order; any other value throws.
        val menuId = when (position) {
            0 -> R.id.shopFragment
            1 -> R.id.chooseGirlFragment
            2 -> R.id.chatsCoreFragment
            3 -> R.id.createPerfectGirlFragment
            4 -> R.id.settingsFragment
            else -> throw Exception("Unknown main item position.")
        }

        selectedItemId = menuId

        // Setting selectedItemId runs the item-selected listener above, so this check skips a
        // redundant selection and fragment result when that tab is already selected.
        if (binding!!.bottomNav.selectedItemId != menuId) {
            binding!!.bottomNav.selectedItemId = menuId
        }
    }

    fun getNavHostFragment(): NavHostFragment {
        // The cast throws if fragment_container holds anything other than a NavHostFragment, or
        // nothing at all.
        return childFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
    }

    fun getCurrentChildFragment(): Fragment {
        // Returns the first fragment in the nav host's manager and throws
        // IndexOutOfBoundsException when that list is empty.
        return getNavHostFragment().childFragmentManager.fragments[0]
    }

    fun showToolbar(toolbarState: ToolbarState) {
        binding!!.toolbar.root.isVisible = true
        // The cast requires a DefaultToolbarState, and its label is resolved against the current
        // context. The back button and the divider line are shown in turn, never together.
        binding!!.toolbar.title.text = (toolbarState as DefaultToolbarState).label.invoke(requireContext())
        binding!!.toolbar.btnBack.isVisible = toolbarState.showBack
        binding!!.toolbar.line.isVisible = !toolbarState.showBack
    }

    /**
     * Behaves exactly like showToolbar(toolbarState).
     */
    fun updateToolbar(toolbarState: ToolbarState) = showToolbar(toolbarState)

    fun showToolbar() {
        binding!!.toolbar.root.isVisible = true
    }

    fun updateBadge(itemPosition: Int, badge: p4_2) {
        // This assumes the bottom bar's first child is the menu view and that its children follow
        // menu order, so itemPosition indexes the tab directly.
        val navigationItem = binding!!.bottomNav.getChildAt(0) as ViewGroup
        val itemView = navigationItem.getChildAt(itemPosition) as ViewGroup

        when (badge) {
            is BadgePlus -> {
                val badgeView = itemView.findViewById<View>(R.id.notification_badge_plus)
                // The plus badge is inflated only once per item view, and this method never
                // removes it.
                if (badgeView == null) {
                    LayoutInflater.from(requireContext()).inflate(R.layout.notification_badge_plus, itemView, true)
                }
            }

            is BadgeCount -> {
                val count = badge.count

                // A positive count inflates the badge on first use and then only updates its text,
                // so a count of 1 shows "1". A count of zero or less removes the badge if it
                // exists.
                if (count > 0) {
                    val badgeView = itemView.findViewById<View>(R.id.notifications_badge)
                    if (badgeView == null) {
                        LayoutInflater.from(requireContext()).inflate(R.layout.notification_badge, itemView, true)
                    }
                    val notificationBadgeView = itemView.findViewById<TextView>(R.id.notifications_badge)!!
                    notificationBadgeView.text = count.toString()
                } else {
                    val notificationBadgeView = itemView.findViewById<TextView?>(R.id.notifications_badge)
                    notificationBadgeView?.let {
                        val parent = it.parent as ViewGroup
                        parent.removeView(it)
                    }
                }
            }
        }
    }
}
