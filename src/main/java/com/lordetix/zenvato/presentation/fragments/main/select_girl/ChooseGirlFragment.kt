/*
 * Lets the user pick an avatar from a grid and moves on to character creation, limiting
 * non-subscribers to a free allowance. onViewCreated reads a remote design variant to choose the
 * grid span and adapter layout, attaches selection listeners, and launches AvatarListLoader. It
 * also adds the daily free avatars to a counter kept in private_prefs. selectAvatar reads
 * selectedIndex and listOfAvatars, which the listeners and loader are expected to fill. It then
 * either launches LockedAvatarHandler or navigates to creation. Back navigation goes through
 * shouldBlockBack, which can keep the user here until the first character is created.
 */
package com.lordetix.zenvato.presentation.fragments.main.select_girl

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ListPanelBinding
import app.ui.binding.ButtonUnlockBinding

import app.config.RemoteConfigProvider

import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController

import app.di.AppComponent2

import app.ui.fragment.BaseMainChildFragment

import java.util.Calendar


import choosegirl.AvatarListLoader
import choosegirl.AvatarSelectedListener
import ui.girlselect.GirlAdapter as AvatarsAdapter
import ui.girlselect.ChooseGirlFragmentAction as ChooseGirlFragmentProvider
import choosegirl.ChooseGirlViewModel
import choosegirl.LockedAvatarHandler

import app.config.ConfigValueFetcher

import app.dispatch.MultiCallback

import util.enums.EnumNames.createIntBundle

import analytics.Analytics

import app.util.ChatLimitHelper

import app.navigation.navigateToCreateCharacter
import app.navigation.showToastOnce

import gallery2.FragmentClickListener

import appcontext.AppContextProvider

import toolbar.ResourceText
import toolbar.ToolbarState

import app.zenvato.loader.ViewModelFactoryImpl as ViewModelFactory

import androidx.viewbinding.ViewBindings

import kotlinx.coroutines.launch

class ChooseGirlFragment : BaseMainChildFragment() {

    /**
     * Assigned in onCreateView; onViewCreated dereferences it with !!, so that order must hold.
     */
    private var binding: ListPanelBinding? = null

    private val componentLazy = lazy(ChooseGirlFragmentProvider(this, 0))
    /**
     * The factory lambda reads tracker!!, so chooseGirlViewModel must not be read before onAttach
     * sets tracker, or it throws NullPointerException.
     */
    val chooseGirlViewModel: ChooseGirlViewModel by createViewModelLazy(
        ChooseGirlViewModel::class,
        { viewModelStore },
        { defaultViewModelCreationExtras },
        { tracker!! }
    )

    /**
     * Null means nothing is chosen; otherwise it indexes listOfAvatars.
     */
    var selectedIndex: Int? = null
    var tracker: ViewModelFactory? = null
    /**
     * lateinit: selectAvatar reads it whenever selectedIndex is non-null.
     */
    lateinit var listOfAvatars: List<String>

    override fun onAttach(context: Context) {
        val coreComponent = componentLazy.value as AppComponent2
        this.tracker = coreComponent.viewModelFactory()
        coreComponent.application.getSharedPreferences("NotificationsCount", 0)
        super.onAttach(context)
    }

    /**
     * maxAllowance is the highest open index. Example: free count 3, daily 2 and a stored count of
     * 1 give (3-1)+2+1=5 for type 2, so indices 0 to 5 are open; any other type gives 2.
     */
    fun selectAvatar(typeOfAvatar: Long) {
        val maxAllowance = if (typeOfAvatar == 2L) {
            (ChatLimitHelper.getFreeAvatarsCount() - 1) + ChatLimitHelper.getDailyFreeAvatars() + AppContextProvider.appContext().getSharedPreferences(
                "private_prefs",
                0
            ).getLong("KEY_COUNT_OF_FREE_AVATAR", 0L)
        } else {
            ChatLimitHelper.getFreeAvatarsCount() - 1
        }

        val currentIndex = selectedIndex
        if (currentIndex != null) {
            val avatars = listOfAvatars
            val fullAvatarUrl = avatars[currentIndex]
            // Every occurrence of ava.webp is removed, so "a/7/ava.webp" becomes "a/7/".
            val avatarId = fullAvatarUrl.replace("ava.webp", "")

            val isPremium = chooseGirlViewModel.billing.hasSubscription()
            // Subscribers always navigate. A non-subscriber above the allowance gets
            // LockedAvatarHandler, run in lifecycleScope.
            if (!isPremium && selectedIndex!! > maxAllowance) {
                lifecycleScope.launch(block = LockedAvatarHandler(this, null))
            } else {
                navigateToCreateCharacter(avatarId, fullAvatarUrl, false)
            }
        } else {
            // No selection produces a toast and no navigation.
            showToastOnce(requireContext(), requireContext().getString(R.string.please_select_avatar))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_choose_girl, container, false)
        val id = R.id.ads_container
        // Seven required children are checked in turn; the first missing one throws
        // NullPointerException naming its resource.
        val inflatedId = ViewBindings.findChildViewById<View>(rootView, id)
        if (inflatedId != null) {
            val newBinding = ButtonUnlockBinding.bind(inflatedId)
            val id2 = R.id.ads_layout
            val linearLayout = ViewBindings.findChildViewById(rootView, id2) as LinearLayout?
            if (linearLayout != null) {
                val id3 = R.id.btn_next
                val appCompatButton = ViewBindings.findChildViewById(rootView, id3) as AppCompatButton?
                if (appCompatButton != null) {
                    val id4 = R.id.descUnlimitedGirls
                    val appCompatCheckedTextView = ViewBindings.findChildViewById(rootView, id4) as AppCompatCheckedTextView?
                    if (appCompatCheckedTextView != null) {
                        val id5 = R.id.linearLayout
                        val linearLayout2 = ViewBindings.findChildViewById(rootView, id5) as LinearLayout?
                        if (linearLayout2 != null) {
                            val id6 = R.id.recyclerView
                            val recyclerView = ViewBindings.findChildViewById(rootView, id6) as RecyclerView?
                            if (recyclerView != null) {
                                val id7 = R.id.titleUnlimitedGirls
                                val appCompatCheckedTextView2 = ViewBindings.findChildViewById(rootView, id7) as AppCompatCheckedTextView?
                                if (appCompatCheckedTextView2 != null) {
                                    this.binding = ListPanelBinding(rootView as ConstraintLayout, newBinding, linearLayout, appCompatButton, appCompatCheckedTextView, linearLayout2, recyclerView, appCompatCheckedTextView2)
                                    val layout: ConstraintLayout = this.binding!!.layout
                                    return layout!!
                                }
                                throw NullPointerException(
                                    "Missing required view with ID: " + rootView.resources.getResourceName(R.id.titleUnlimitedGirls)
                                )
                            }
                            throw NullPointerException(
                                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.recyclerView)
                            )
                        }
                        throw NullPointerException(
                            "Missing required view with ID: " + rootView.resources.getResourceName(R.id.linearLayout)
                        )
                    }
                    throw NullPointerException(
                        "Missing required view with ID: " + rootView.resources.getResourceName(R.id.descUnlimitedGirls)
                    )
                }
                throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(R.id.btn_next)
                )
            }
            throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.ads_layout)
            )
        }
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(R.id.ads_container)
        )
    }

    /**
     * Back is consumed exactly when shouldBlockBack is true, and backClick then does nothing.
     */
    override fun isBackHandled(): Boolean {
        return shouldBlockBack()
    }

    override fun backClick() {
        if (shouldBlockBack()) {
            return
        }
        // Otherwise one destination is popped from this fragment's nav controller.
        findNavController().popBackStack()
    }

    override fun onResume() {
        Log.d("tag_choose_girl", "onResume")
        // This log force-casts parentFragment to NavHostFragment, so any other host throws
        // ClassCastException before super.onResume.
        Log.d("tag_choose_girl", "parentFragment is ${(parentFragment as NavHostFragment).parentFragment?.javaClass?.simpleName}")
        super.onResume()

        val sharedPreferences = AppContextProvider.appContext().getSharedPreferences("private_prefs", 0)
        val createdGirlCount = sharedPreferences.getLong("KEY_NUMBER_OF_CREATED_GIRL", 0L).toInt()
        // Example: with no created girls the header is create_your_first_babe; with one or more it
        // is create_ai_girls.
        val headerTextResId = if (createdGirlCount == 0) R.string.create_your_first_babe else R.string.create_ai_girls
        val headerData = ToolbarState(ResourceText(headerTextResId), false)

        mainFragment.updateToolbar(headerData)
        mainFragment.updateBottomBarVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val eventData = createIntBundle("screen_new_girl", "eventName", "item", 1)
        Analytics.getInstance().logEvent(eventData, "screen_new_girl")

        // Read once and shared by both listeners, the title click handler and both daily checks
        // below.
        val accessType = ChatLimitHelper.getAvatarAccessType()

        // A zero or unavailable remote value falls back to the local default
        val intResult = try {
            val value = ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "CHOOSE_GIRLS_DESIGN").asLong()
            if (value == 0L) {
                RemoteConfigHelper.configDefaults["CHOOSE_GIRLS_DESIGN"] as Long
            } else {
                value
            }
        } catch (e: IllegalStateException) {
            RemoteConfigHelper.configDefaults["CHOOSE_GIRLS_DESIGN"] as Long
        }

        // Maps the remote design variant to the grid span count and the adapter type
        val designVariant = intResult.toInt()
        val isColumnDesign: Boolean
        val spanCount: Int
        // Example: variant 2 gives two columns with the column adapter; 1, or any unknown value
        // such as 4, gives three columns without it.
        when (designVariant) {
            1 -> {
                spanCount = 3
                isColumnDesign = false
            }
            2 -> {
                spanCount = 2
                isColumnDesign = true
            }
            3 -> {
                spanCount = 3
                isColumnDesign = true
            }
            else -> {
                spanCount = 3
                isColumnDesign = false
            }
        }

        // The same click callback goes to both adapter variants; only the last constructor
        // argument and the selection listener differ.
        val onAvatarClick = ChooseGirlFragmentProvider(this, 1)
        val adapter: AvatarsAdapter
        if (isColumnDesign) {
            val isPremium = chooseGirlViewModel.billing.hasSubscription()
            adapter = AvatarsAdapter(isPremium, onAvatarClick, 0)
            (binding!!.list as RecyclerView).adapter = adapter

            AvatarSelectedListener(this, accessType).also {
                // Both branches assign the same listener, so viewType does not change the result.
                when (adapter.viewType) {
                    0 -> adapter.selectionListener = it
                    else -> adapter.selectionListener = it
                }
            }

            (binding!!.titleText as AppCompatButton).visibility = View.GONE
        } else {
            val isPremium = chooseGirlViewModel.billing.hasSubscription()
            adapter = AvatarsAdapter(isPremium, onAvatarClick, 1)
            (binding!!.list as RecyclerView).adapter = adapter

            MultiCallback(13, this).also {
                when (adapter.viewType) {
                    0 -> adapter.selectionListener = it::onItemSelected
                    else -> adapter.selectionListener = it::onItemSelected
                }
            }
        }

        (binding!!.list as RecyclerView).layoutManager = GridLayoutManager(requireContext(), spanCount)
        // Launched after the adapter and layout manager are set, so loaded items reach this
        // adapter.
        lifecycleScope.launch(block = AvatarListLoader(this, adapter, null))

        (binding!!.titleText as AppCompatButton).setOnClickListener(FragmentClickListener(this, accessType, 1))

        // Read before the update below rewrites the saved day.
        val savedDays = ChatLimitHelper.getLastAvatarDay()
        val calendar = Calendar.getInstance()

        // Adds the daily free avatars once the saved day lies before today
        val isPremium = chooseGirlViewModel.billing.hasSubscription()
        // The plain day-of-year difference goes negative across a year boundary, which counts as
        // a later day. A saved day of 0 means never recorded, and no grant is given then.
        if (!isPremium && accessType == 2L && ChatLimitHelper.getLastAvatarDay() != 0L && calendar.get(Calendar.DAY_OF_YEAR) - savedDays != 0L) {
            val sharedPreferences = ChatLimitHelper.getPrefs()
            // Example: a stored count of 1 plus 2 daily avatars is saved as 3.
            val totalAvatars = sharedPreferences.getLong("KEY_COUNT_OF_FREE_AVATAR", 0L) + ChatLimitHelper.getDailyFreeAvatars()
            ChatLimitHelper.getPrefs().edit().putLong("KEY_COUNT_OF_FREE_AVATAR", totalAvatars).apply()
        }

        // Stores today's day of year as the last avatar day
        val isPremiumCheck = chooseGirlViewModel.billing.hasSubscription()
        // This runs after the grant check, so that check compares against the previous day. On
        // first use the saved day is 0, so no grant is given and today is recorded. On the same
        // day neither block writes anything, so reopening does not grant twice.
        if (!isPremiumCheck && accessType == 2L && (ChatLimitHelper.getLastAvatarDay() == 0L || ChatLimitHelper.getLastAvatarDay() != Calendar.getInstance().get(Calendar.DAY_OF_YEAR).toLong())) {
            ChatLimitHelper.getPrefs().edit()
                .putLong("KEY_TIME_PASSED_AVATAR", Calendar.getInstance().get(Calendar.DAY_OF_YEAR).toLong())
                .apply()
        }
    }

    companion object {
        /**
         * Returns false once KEY_NEW_START_START_NAV_ENDED is true. Otherwise it returns true only
         * when the config value is 2 and no girl has been created; for example, value 2 with a
         * count of 0 blocks back, and value 2 with a count of 1 does not.
         */
        fun shouldBlockBack(): Boolean {
            val context = AppContextProvider.appContext()
            val sharedPreferences = context.getSharedPreferences("private_prefs", 0)
            // Read before the flag check, so it is used only when the flag is false.
            val createdGirlCount = sharedPreferences.getLong("KEY_NUMBER_OF_CREATED_GIRL", 0L).toInt()
            val isNewStartNavEnded = AppContextProvider.appContext().getSharedPreferences("private_prefs", 0)
                .getBoolean("KEY_NEW_START_START_NAV_ENDED", false)
            if (isNewStartNavEnded) {
                return false
            }
            // A zero or unavailable remote value falls back to the local default
            val result = try {
                val value = ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "IS_BLOCK_BACK_WHEN_FIRST_CREATE").asLong()
                if (value == 0L) {
                    RemoteConfigHelper.configDefaults["IS_BLOCK_BACK_WHEN_FIRST_CREATE"] as Long
                } else {
                    value
                }
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["IS_BLOCK_BACK_WHEN_FIRST_CREATE"] as Long
            }
            return result == 2L && createdGirlCount == 0
        }
    }
}
