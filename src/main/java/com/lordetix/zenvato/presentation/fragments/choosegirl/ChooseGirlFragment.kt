/*
 * Shows a list of avatar images, lets the user pick one and writes the pick into the shared
 * character-creation view model before moving on to name entry or the billing screen.
 * onViewCreated builds the adapter, resets the draft girl, starts collecting avatar URLs and wires
 * the click handlers, so initAdapter has to run before configViews and setOnclickListeners, which
 * both use the adapter. The selected index lives in rvPosition, set by the adapter listener and
 * defaulted to 0. Remote config values and stored preferences decide how many avatars are free and
 * whether extra free avatars are added on a new day.
 */
package com.lordetix.zenvato.presentation.fragments.choosegirl

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.SharedPreferences
import com.lordetix.zenvato.data.openMain
import com.lordetix.zenvato.data.showBillingFragment
import com.lordetix.zenvato.data.showToast
import com.lordetix.zenvato.data.utils.FirebaseLog
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.databinding.FragmentChooseGirlBinding
import com.lordetix.zenvato.presentation.MainActivity
import com.lordetix.zenvato.presentation.fragments.selectcharacter.NotificationPermissionHelper
import com.lordetix.zenvato.presentation.utils.ViewModelFactory
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ChooseGirlFragment : Fragment() {
    private val component by lazy {
        (requireActivity().application as MyApp).appComponent
    }

    /**
     * Scoped to the host activity, so newGirlEntity filled in here outlives this fragment; factory
     * is read lazily on first access, after onAttach has injected it.
     */
    private val viewModel: CreateCharacterViewModel by activityViewModels { factory }

    @Inject
    lateinit var factory: ViewModelFactory

    @Inject
    lateinit var notificationPermissionHelper: NotificationPermissionHelper

    lateinit var adapter: ChooseGirlAdapter

    private var _binding: FragmentChooseGirlBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView sets _binding.
     */
    private val binding: FragmentChooseGirlBinding
        get() = _binding!!

    /**
     * Index into listOfAvatars; null would mean no selection, but makeFirstSelectedByDefault sets
     * 0 on every view creation.
     */
    private var rvPosition: Int? = null
    /**
     * Stays null until the first non-empty list arrives from charactersData, and btnNext treats
     * null as a load error.
     */
    var listOfAvatars: List<String>? = null

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach so that factory and notificationPermissionHelper
        // are set before any later callback reads them.
        component.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChooseGirlBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun setOnclickListeners() {
        // When no girl has been created yet and newStartNavigation is 2, this screen is the first
        // step, so the back button is hidden and the title changes.
        if (SharedPreferences.numberOfCreatedGirls == 0L && RemoteConfigHelper.newStartNavigation == 2L) {
            binding.tvTitle.setText(R.string.create_your_first_girl)
            binding.btnBack.visibility = View.GONE
        }

        binding.apply {

            animationPremium.setOnClickListener {
                FirebaseLog.itemEvents("sub_gift")
                showBillingFragment("gift")
            }
            btnBack.setOnClickListener {
                openMain()
            }

            btnNext.setOnClickListener {
                if (listOfAvatars != null) {
                    // Highest index that needs no subscription: with girlsListOpenedAmount 3,
                    // countOpenTomorrowAvatar 1 and countOfFreeAvatar 2 it is 2 + 3 = 5, so
                    // positions 0 to 5 proceed; without the tomorrow mode it is 2.
                    val openedGirlsCount = if (RemoteConfigHelper.openTomorrowAvatar == 2L) {
                        (RemoteConfigHelper.girlsListOpenedAmount() - 1) +
                                (RemoteConfigHelper.countOpenTomorrowAvatar +
                                        SharedPreferences.countOfFreeAvatar)
                    } else {
                        (RemoteConfigHelper.girlsListOpenedAmount() - 1)
                    }

                    if (rvPosition != null) {
                        val avatar = listOfAvatars!![rvPosition ?: 1]

                        // Removes the "ava/1.webp" tail, so ".../girl7/ava/1.webp" becomes the
                        // folder prefix ".../girl7/".
                        val imageUrl: String =
                            avatar.replace("ava/1.webp", "")

                        viewModel.newGirlEntity.apply {
                            avatarUrl = avatar
                            this.imageUrl = imageUrl
                        }

                        // Subscribers may pick any position; others may only pick positions up to
                        // openedGirlsCount, and higher ones open the premium billing screen.
                        if (viewModel.isUserHaveSubscription()) {
                            findNavController().navigate(R.id.enterNameFragment)
                        } else if (rvPosition!! <= openedGirlsCount) {
                            if (RemoteConfigHelper.interStrategy() == 2L) {
                                findNavController().navigate(R.id.enterNameFragment)
                            } else {
                                findNavController().navigate(R.id.enterNameFragment)
                            }
                        } else {
                            FirebaseLog.itemEvents("sub_premium_girl")
                            showBillingFragment("premium_girl")
                        }

                    } else {
                        showToast(requireContext(), "Please select avatar")
                    }

                } else {
                    showToast(requireContext(), getString(R.string.message_error))
                    // Reattaches the adapter and starts a new collection of charactersData so the
                    // list can still load.
                    configViews()
                }
            }

            // The adapter reports the tapped position, which btnNext later reads.
            adapter.listener = {
                rvPosition = it
            }

        }

    }

    override fun onPause() {
        super.onPause()
        // The premium animation only runs for users without a subscription, since configViews
        // hides it for subscribers.
        if (!viewModel.isUserHaveSubscription()) {
            binding.animationPremium.pauseAnimation()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!viewModel.isUserHaveSubscription()) {
            binding.animationPremium.playAnimation()
        }

        // Called on every resume, but the activity flag limits the request to once per activity
        // instance.
        requestPostNotificationPermission()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FirebaseLog.itemEvents("screen_new_girl")

        initAdapter()
        viewModel.setEmptyGirl()
        configViews()
        setOnclickListeners()

        // Must run before the day stamp is rewritten below, because it compares today with the
        // previously stored day.
        isTimePassed()

        makeFirstSelectedByDefault()

        if (!viewModel.isUserHaveSubscription() && RemoteConfigHelper.openTomorrowAvatar == 2L) {
            // Writes the stamp when it is unset or differs from today's day of year, so the next
            // visit compares against the day set here.
            if (SharedPreferences.timePassedAvatar == 0L ||
                SharedPreferences.timePassedAvatar != Calendar.getInstance()
                    .get(Calendar.DAY_OF_YEAR).toLong()
            ) {
                SharedPreferences.setTimePassedAvatar()
            }
        }

    }

    private fun configViews() {
        if (viewModel.isUserHaveSubscription()) {
            binding.animationPremium.apply {
                visibility = View.INVISIBLE
                isEnabled = false
            }
        }
        binding.recyclerView.apply {
            adapter = this@ChooseGirlFragment.adapter
        }

        // Collects on IO and switches to Main for each non-empty list, since submitList and
        // listOfAvatars are used by the UI; empty lists are ignored, so the last shown list stays.
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.charactersData.collectLatest {
                if (it.isNotEmpty()) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        listOfAvatars = it
                        adapter.submitList(it)
                    }
                }
            }
        }
    }

    private fun initAdapter() {
        // Subscription status is fixed when the adapter is built; the lambda passed here opens the
        // premium billing screen.
        adapter = ChooseGirlAdapter(viewModel.isUserHaveSubscription()) {
            FirebaseLog.itemEvents("sub_premium_girl")
            showBillingFragment("premium_girl")
        }
    }

    // Grants extra free avatars when a new day has started since the stored day
    private fun isTimePassed() {
        val timePassed = SharedPreferences.timePassedAvatar
        val dateNow = Calendar.getInstance()
        if (!viewModel.isUserHaveSubscription() && RemoteConfigHelper.openTomorrowAvatar == 2L) {
            if (SharedPreferences.timePassedAvatar != 0L) {
                // Compares day-of-year numbers only; moving from day 365 to day 1 of the next
                // year gives a negative difference, which counts as a later day.
                if (dateNow.get(Calendar.DAY_OF_YEAR) - timePassed != 0L) {
                    // Adds countOpenTomorrowAvatar on each such visit: 2 stored free avatars plus
                    // 1 gives 3.
                    SharedPreferences.countOfFreeAvatar =
                        SharedPreferences.countOfFreeAvatar + RemoteConfigHelper.countOpenTomorrowAvatar
                }
            }
        }
    }

    private fun makeFirstSelectedByDefault() {
        // Preselects the first avatar so Next works without a tap.
        rvPosition = 0
    }


    private fun requestPostNotificationPermission() {
        val activity = requireActivity() as MainActivity
        // Returns early if already asked, if the Android version is below 13 or if the remote
        // strategy is not 2; only then is the helper called and the flag set.
        if (activity.isNotificationPermissionAsked) return
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        if (RemoteConfigHelper.askNotificationStrategy() != 2L) return

        notificationPermissionHelper.askIfNeeded(this)
        (requireActivity() as MainActivity).isNotificationPermissionAsked = true
    }

}
