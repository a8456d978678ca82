/*
 * Builds a settings screen as one RecyclerView of four titled groups (profile, legal, other,
 * settings), each group holding its own inner adapter of rows. Dependencies are pulled from the
 * app component in onAttach, and the activity-scoped view model is created lazily with the router
 * as its factory, so router must be assigned before viewModel is first read in onViewCreated.
 * Profile rows pair an UpdaterLambda that reads a UserRepository property with a
 * SendNewValueAndUpdate that writes it back. Legal rows open links, the rate row raises an event
 * on the store, and the switch row reflects and changes the system notification state.
 */
package com.lordetix.zenvato.presentation.fragments.main.settings

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GiftItemBinding
import com.lordetix.zenvato.R
import com.caltalia.sdk.managers.RequestManager
import app.di.AppComponent
import app.di.appComponent
import app.di.AppComponent2
import com.lordetix.zenvato.domain.repositories.UserRepository
import app.zenvato.loader.NotificationPermissionHelper
import app.zenvato.loader.ViewModelFactoryImpl
import app.ui.fragment.BaseMainChildFragment
import toolbar.ToolbarTitleState as ToolbarUpdate
import toolbar.ResourceText as TitleResource
import com.lordetix.zenvato.presentation.fragments.paywalls.other.openLink
import kotlinx.coroutines.cancel
import app.settings.HudViewModel
import app.settings.SettingsAction
import app.settings.UpdaterLambda
import app.settings.DoAndUpdate
import app.settings.TextEditorAction
import app.settings.ChooserAction
import app.settings.SimpleAction
import app.settings.DoAction
import app.settings.SwitcherAction
import app.settings.SendNewValueAndUpdate
import app.holders.SettingsAdapter
import app.holders.ProfileGroup
import app.core.RateAppStore

internal class SettingsFragment : BaseMainChildFragment() {
    private var binding: GiftItemBinding? = null
    private lateinit var router: ViewModelFactoryImpl
    /**
     * Lazy because requireContext only succeeds once the fragment is attached; the first read
     * happens inside onAttach.
     */
    private val componentLazy: Lazy<AppComponent> = lazy {
        requireContext().appComponent
    }
    /**
     * The factory lambda reads router, which is only assigned in onAttach, so this delegate must
     * not be accessed earlier.
     */
    private val viewModel: HudViewModel by activityViewModels { router }
    private lateinit var settingsStore: RateAppStore
    lateinit var userRepository: UserRepository
    private lateinit var helper: NotificationPermissionHelper

    override fun onAttach(context: Context) {
        (componentLazy.value as AppComponent2).apply {
            router = viewModelFactory()
            settingsStore = eventProvider.get() as RateAppStore
            userRepository = databaseProvider.get() as UserRepository
            helper = NotificationPermissionHelper(application)
        }
        // All lateinit fields are assigned before super.onAttach runs.
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            inflater.inflate(R.layout.fragment_settings, container, false).let { GiftItemBinding(it, it, 0) }
        // The !! cannot fail here because binding was assigned on the line above.
        return binding!!.view
    }

    override fun onDestroy() {
        // Cancels every coroutine started in lifecycleScope; the scope stays cancelled after this.
        lifecycleScope.cancel()
        binding = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        mainFragment.apply {
            // Re-applied on every resume so returning to this screen restores its title and shows
            // the toolbar again.
            updateToolbar(ToolbarUpdate(title = TitleResource(R.string.settings), false))
            showToolbar()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is recreated, not only on the first creation.
        viewModel.updateCredits()
        // The cast throws if firstView in this layout is not a RecyclerView.
        with(binding!!.firstView as RecyclerView) {
            val languageList: MutableList<SettingsAction> = mutableListOf()

            languageList.apply {
                // The editor gets its current text from userName when the updater runs and stores
                // the edited value through the setter.
                add(
                    TextEditorAction(
                        UpdaterLambda { userRepository.userName },
                        SendNewValueAndUpdate { name -> userRepository.userName = name })
                )
                add(
                    ChooserAction(
                        R.drawable.ic_settings_lang,
                        R.string.language,
                        UpdaterLambda { userRepository.language },
                        SendNewValueAndUpdate { language -> userRepository.language = language })
                )
                add(
                    ChooserAction(
                        R.drawable.ic_gender_other,
                        R.string.i_am,
                        UpdaterLambda { userRepository.gender },
                        SendNewValueAndUpdate { gender -> userRepository.gender = gender })
                )
            }

            // Each SimpleAction pairs an icon and a title with a DoAction run when the row is
            // activated.
            val pairingList: List<SettingsAction> = listOf(
                SimpleAction(
                    R.drawable.ic_settings_privacy,
                    R.string.privacy_policy,
                    DoAction {
                        router.goPrivacy(isFirstTime = false)
                    }),
                SimpleAction(
                    R.drawable.ic_settings_terms,
                    R.string.terms_of_usage,
                    DoAction {
                        router.goPolicy(isFirstTime = false)
                    })
            )
            val supportList: List<SettingsAction> = listOf(
                SimpleAction(
                    R.drawable.ic_settings_rate_us,
                    R.string.rate,
                    DoAction {
                        // The rate prompt is triggered through the store's event rather than
                        // opened here.
                        settingsStore.popRateAppEvent()
                    }),
                SimpleAction(
                    R.drawable.ic_settings_help_us,
                    R.string.help_us_become,
                    DoAction {
                    })
            )
            val settingsList: MutableList<SettingsAction> = mutableListOf()
            settingsList.apply {
                add(
                    SwitcherAction(
                        UpdaterLambda { isNotificationsEnabled() },
                        DoAndUpdate { isChecked ->
                            if (isChecked) {
                                // Turning the switch on asks for notification permission, while
                                // turning it off sends the user to the system notification
                                // settings.
                                helper.requestNotificationPermission(this@SettingsFragment, {}, false)
                            } else {
                                helper.openNotificationSettings(this@SettingsFragment)
                            }
                        })
                )
            }

            // The outer adapter (kind 1) holds the groups and each inner adapter (kind 0) holds
            // rows; the order of this list is the on-screen order.
            adapter =
                SettingsAdapter(
                    kind = 1, items = listOf(
                        ProfileGroup(
                            currentTitleRes = R.string.profile,
                            currentAdapter = SettingsAdapter(0, languageList)
                        ),
                        ProfileGroup(
                            currentTitleRes = R.string.legal,
                            currentAdapter = SettingsAdapter(0,
                                pairingList
                            )
                        ),
                        ProfileGroup(
                            currentTitleRes = R.string.other,
                            currentAdapter = SettingsAdapter(0,
                                supportList
                            )
                        ),
                        ProfileGroup(
                            currentTitleRes = R.string.settings,
                            currentAdapter = SettingsAdapter(0,
                                settingsList
                            )
                        )
                    )
                )
            // Rows are stacked vertically.
            layoutManager = LinearLayoutManager(requireContext())
        }

    }

    /**
     * Returns the app-level notification setting only; individual notification channels that are
     * switched off do not change the result.
     */
    private fun isNotificationsEnabled(): Boolean {
        val notificationManager =
            RequestManager.applicationContext.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
        return notificationManager.areNotificationsEnabled()
    }

    /** The legal pages open in the browser; isFirstTime tells the onboarding's opening apart. */
    private fun ViewModelFactoryImpl.goPrivacy(isFirstTime: Boolean) =
        requireContext().openLink(getString(R.string.policy_link))

    /**
     * Opens terms_link; this is the action behind the terms of usage row.
     */
    private fun ViewModelFactoryImpl.goPolicy(isFirstTime: Boolean) =
        requireContext().openLink(getString(R.string.terms_link))
}
