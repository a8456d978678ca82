/*
 * Lets the user pick the relationship role for the character being built in the activity-scoped
 * CreateCharacterViewModel, and writes the choice into its shared newGirlEntity. The order in
 * onViewCreated matters: initRV builds the option list from RemoteConfigHelper.roleplayStrategy()
 * and creates the adapter, and only then does setOnclickListeners attach handlers to that adapter.
 * Free entries set the relationship at once, premium entries open billing, and ad entries set it
 * only after a rewarded ad is earned. A custom entry replaces the last list item with typed text.
 * Every change ends in updateRvList, which recomputes the selection flags from
 * newGirlEntity.relationship and redraws the list.
 */
package com.lordetix.zenvato.presentation.fragments.relationship

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.preloadImages
import com.lordetix.zenvato.data.showBillingFragment
import com.lordetix.zenvato.data.showToast
import com.lordetix.zenvato.data.utils.FirebaseLog
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.databinding.FragmentRelationshipBinding
import com.lordetix.zenvato.domain.entities.Categories
import com.lordetix.zenvato.domain.entities.CharacterCreationOptionsEntity
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.dialogs.LoadingDialog
import com.lordetix.zenvato.presentation.fragments.billing.other.BillingUtils
import com.lordetix.zenvato.presentation.fragments.choosegirl.CreateCharacterViewModel
import com.lordetix.zenvato.presentation.utils.ViewModelFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RelationshipFragment : Fragment() {

    /**
     * Resolved lazily because requireActivity() works only once the fragment is attached; onAttach
     * is the first place that reads it.
     */
    private val component by lazy {
        (requireActivity().application as MyApp).appComponent
    }

    @Inject
    lateinit var factory: ViewModelFactory
    /**
     * Scoped to the activity, so the relationship chosen here is what other screens read from
     * newGirlEntity. factory must be injected before the first access, and onAttach makes sure of
     * that.
     */
    internal val viewModel: CreateCharacterViewModel by activityViewModels { factory }

    private var _binding: FragmentRelationshipBinding? = null
    /**
     * Holds a view only between onCreateView and onDestroyView. Reading it outside that window
     * throws a NullPointerException through the !! operator.
     */
    private val binding: FragmentRelationshipBinding
        get() = _binding!!

    private lateinit var adapter: CreateCharacterAdapter

    /**
     * Backs the adapter. initRV replaces it, while updateRvList and onCustomClick change it and
     * its entries in place. onCustomClick relies on the custom entry being the last element.
     */
    private var optionList: MutableList<CharacterCreationOptionsEntity> = mutableListOf()

    /**
     * Base roles in declared order are friend, classmate and girlfriend; of these only girlfriend
     * is premium.
     */
    private val initialListOfRelationship by lazy {
        listOf(
            CharacterCreationOptionsEntity(
                getString(R.string.relationship_type_friend),
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_bg_rounded
                ),
                NewGirlEntity.RelationShip.FRIEND,
                selected = false,
                premium = false,
                ad = false
            ),
            CharacterCreationOptionsEntity(
                getString(R.string.relationship_type_classmate),
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_bg_rounded
                ),
                NewGirlEntity.RelationShip.CLASSMATE,
                selected = false,
                premium = false,
                ad = false
            ),
            CharacterCreationOptionsEntity(
                getString(R.string.relationship_type_girlfriend),
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_bg_rounded
                ),
                NewGirlEntity.RelationShip.GIRLFRIEND,
                selected = false,
                premium = true,
                ad = false
            )
        ).let {
            // Strategies 2 to 5 move girlfriend into second place, so [friend, classmate,
            // girlfriend] becomes [friend, girlfriend, classmate]. Friend stays first in every
            // strategy, which matters because initRV drops the first entry outside strategy 1.
            when (RemoteConfigHelper.roleplayStrategy()) {
                2L, 3L, 4L, 5L -> {
                    listOf(it[0], it[2], it[1])
                }

                else -> it
            }
        }
    }

    /**
     * These seven extra roles are shown only outside strategy 1. In every case where they are
     * shown, fixWithRemoteConfig overwrites the premium and ad flags declared here.
     */
    private val moreRolePlay by lazy {
        listOf(
            CharacterCreationOptionsEntity(
                getString(R.string.relationship_type_teacher),
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_bg_rounded),
                NewGirlEntity.RelationShip.TEACHER,
                selected = false,
                premium = false,
                ad = true
            ),
            CharacterCreationOptionsEntity(
                getString(R.string.relationship_type_flirty_actress),
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_bg_rounded),
                NewGirlEntity.RelationShip.ACTRESS,
                selected = false,
                premium = false,
                ad = false
            ),

            CharacterCreationOptionsEntity(
                getString(R.string.relationship_type_fitness_instructor),
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_bg_rounded),
                NewGirlEntity.RelationShip.TRAINER,
                selected = false,
                premium = false,
                ad = true
            ),
            CharacterCreationOptionsEntity(
                getString(R.string.relationship_type_boss),
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_bg_rounded),
                NewGirlEntity.RelationShip.BOSS,
                selected = false,
                premium = false,
                ad = true
            ),
            CharacterCreationOptionsEntity(
                getString(R.string.relationship_type_employee),
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_bg_rounded),
                NewGirlEntity.RelationShip.EMPLOYEE,
                selected = false,
                premium = false,
                ad = true
            ),
            CharacterCreationOptionsEntity(
                getString(R.string.relationship_type_maid),
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_bg_rounded),
                NewGirlEntity.RelationShip.MAID,
                selected = false,
                premium = false,
                ad = true
            ),
            CharacterCreationOptionsEntity(
                getString(R.string.relationship_type_nurse),
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_bg_rounded),
                NewGirlEntity.RelationShip.NURSE,
                selected = false,
                premium = false,
                ad = true
            )
        )

    }

    private fun downloadAndInstallAvatar() {
        // Rounds the avatar corners with radius 50 and margin 0.
        val options = RequestOptions().transform(
            MultiTransformation(
                RoundedCornersTransformation(
                    50, 0
                )
            )
        )

        Glide.with(binding.root.context)
            .load(viewModel.newGirlEntity.avatarUrl)
            .apply(options)
            .addListener(object : RequestListener<Drawable> {
                // Returning false lets Glide carry on with its normal failure handling, and
                // ivDefaultRelationship stays visible.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // This callback can arrive after onDestroyView has cleared the binding. In
                    // that case the binding getter throws, and the exception is only logged.
                    try {
                        binding.ivDefaultRelationship.visibility = View.INVISIBLE
                    } catch (ex: Exception) {
                        Log.d("error", ex.message.toString())
                    }
                    // Returning false lets Glide still put the drawable into ivAvatarRelationship.
                    return false
                }
            })
            .into(binding.ivAvatarRelationship)
    }

    /**
     * Reassigns the ad and premium flags by position only. By default, indices 0 and 1 are free, 2
     * is premium, and 3 to 9 are ad-locked. Strategy 3 alternates: even indices 0 to 8 are free,
     * odd indices 1 to 7 are premium, and 9 is ad-locked. Entries are replaced with copies, so the
     * input objects are left unchanged. The code writes up to index 9, so the list needs at least
     * ten entries; initRV passes exactly ten.
     */
    private fun fixWithRemoteConfig(roleplays: List<CharacterCreationOptionsEntity>): List<CharacterCreationOptionsEntity> {
        val optionList = roleplays.toMutableList()

        var premiumUsersIndexes = listOf(0, 1)
        var droidsIndexes = listOf(2)
        var premiumNotDroidsIndexes = listOf(3, 4, 5, 6, 7, 8, 9)

        if (RemoteConfigHelper.roleplayStrategy() == 3L) {
            premiumUsersIndexes = listOf(0, 2, 4, 6, 8)
            droidsIndexes = listOf(1, 3, 5, 7)
            premiumNotDroidsIndexes = listOf(9)
        }

        premiumUsersIndexes.forEach { pos ->
            optionList[pos] =
                optionList[pos].copy(
                    ad = false,
                    premium = false
                )
        }

        droidsIndexes.forEach { pos ->
            optionList[pos] =
                optionList[pos].copy(
                    ad = false,
                    premium = true
                )
        }

        premiumNotDroidsIndexes.forEach { pos ->
            optionList[pos] =
                optionList[pos].copy(
                    ad = true,
                    premium = false
                )
        }

        return optionList
    }

    private fun initRV() {
        val roleplayStrategy = RemoteConfigHelper.roleplayStrategy()
        // Strategy 1 moves the layout guideline to 60%. The safe call means the layout may have no
        // guideline at all.
        if (roleplayStrategy == 1L)
            binding.guidline55?.setGuidelinePercent(0.6f)

        val isPremium = viewModel.isUserHaveSubscription()

        // Created here, before setOnclickListeners registers its listener on it, because adapter
        // is lateinit.
        adapter = CreateCharacterAdapter(isPremium, requireActivity(), roleplayStrategy)
        binding.rvRelationship.adapter = adapter

        // Label for the custom entry. When custom is already chosen it is the saved text, or empty
        // if none was stored; otherwise it is the locked-roleplay string.
        val customRelationship =
            if (viewModel.newGirlEntity.relationship == NewGirlEntity.RelationShip.CUSTOM)
                viewModel.newGirlEntity.customRelationship ?: ""
            else
                requireActivity().getString(R.string.custom_roleplay_lock)

        val customRelationshipForRv = BillingUtils.uppercaseFirstChar(customRelationship)

        val additionalOptionList = listOf(
            CharacterCreationOptionsEntity(
                customRelationshipForRv,
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_bg_rounded
                ),
                NewGirlEntity.RelationShip.CUSTOM,
                selected = viewModel.newGirlEntity.relationship == NewGirlEntity.RelationShip.CUSTOM,
                premium = false,
                ad = true,
                isCustom = true
            )
        )

        // The seven extra roles plus the custom entry, eight items in all.
        val listOfRelationship = moreRolePlay + additionalOptionList

        optionList = initialListOfRelationship.toMutableList()

        // Strategy 1 gives a single column with 3 base roles plus custom, 4 entries in all. The
        // flags stay as declared, and fixWithRemoteConfig is not applied.
        if (RemoteConfigHelper.roleplayStrategy() == 1L) {
            binding.rvRelationship.layoutManager = LinearLayoutManager(
                requireContext()
            )

            optionList.addAll(additionalOptionList)

        } else if (RemoteConfigHelper.roleplayStrategy() == 4L || RemoteConfigHelper.roleplayStrategy() == 5L) {
            // Strategies 4 and 5 take 3 + 8 = 11 entries, then drop friend to leave 10, for
            // example [girlfriend, classmate, teacher, …, nurse, custom]. Since the strategy is
            // not 3, fixWithRemoteConfig applies its default layout.
            binding.rvRelationship.layoutManager = LinearLayoutManager(
                requireContext()
            )

            optionList.addAll(listOfRelationship)
            optionList.removeFirst()
            optionList.first().selected = true

            // A snapshot is taken because optionList is cleared before the fixed copies are added
            // back.
            val copieOptionList = optionList.toList()
            optionList.clear()
            optionList.addAll(fixWithRemoteConfig(copieOptionList))

        } else {
            // Every other strategy uses a two-column grid with the same ten-entry list. Strategy 3
            // gets the alternating flag layout. Outside strategies 2 to 5 the base order was not
            // swapped, so classmate rather than girlfriend ends up first.
            binding.rvRelationship.layoutManager = GridLayoutManager(
                requireContext(), 2
            )

            optionList.addAll(listOfRelationship)
            optionList.removeFirst()
            optionList.first().selected = true

            val copieOptionList = optionList.toList()
            optionList.clear()
            optionList.addAll(fixWithRemoteConfig(copieOptionList))
        }

        // Marks only the entry whose role equals newGirlEntity.relationship, and clears the ad
        // flag on the selected entry so the current choice carries no ad lock.
        optionList.map {
            it.selected = viewModel.newGirlEntity.relationship == it.relationShip
            if (it.selected && it.ad)
                it.ad = false
            it
        }.toMutableList()

        adapter.submitList(optionList)
    }

    private fun initViews() {
        binding.tvTitleRelationship.text =
            BillingUtils.uppercaseFirstChar(binding.tvTitleRelationship.text.toString())

        // Subscribers never see the gift animation, and onPause and onResume likewise skip it for
        // them.
        if (viewModel.isUserHaveSubscription()) {
            binding.animationPremium.visibility = View.INVISIBLE
            binding.animationPremium.isEnabled = false
        }

        // Avatar loading and category preloading wait 200 ms after setup. Because they run in
        // the view's lifecycleScope, they are cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            // Avatar loading and category preloading wait 200 ms after setup. Because they run in
            // the view's lifecycleScope, they are cancelled if the view is destroyed first.
            delay(200)
            downloadAndInstallAvatar()
            preloadGalleryCategoryImages()
        }
    }

    private fun preloadGalleryCategoryImages() {
        // Runs in the fragment's lifecycleScope rather than the view's, so it is tied to the
        // fragment's lifecycle. It first sets the character image on the categories, then preloads
        // the imgSrc of each Categories entry.
        lifecycleScope.launch {
            viewModel.setImageToCategories(viewModel.newGirlEntity.imageUrl)
            Categories.entries.forEach { category ->
                preloadImages(requireContext(), category.imgSrc)
            }
        }
    }

    private fun setOnclickListeners() {
        binding.animationPremium.setOnClickListener {
            FirebaseLog.itemEvents("sub_gift")
            showBillingFragment("gift")
        }

        adapter.setOnItemClickListener(object : CreateCharacterAdapter.OnItemClickListener {
            override fun onItemClick(item: CharacterCreationOptionsEntity) {
                // Free entries take effect immediately, with no billing or ad step.
                viewModel.newGirlEntity.relationship = item.relationShip
                updateRvList()
            }

            override fun onPremiumClick(item: CharacterCreationOptionsEntity) {
                // The billing source label depends on showCustomRolePlay(): 2 gives "roleplay",
                // and any other value gives "relationship".
                val source = if (RemoteConfigHelper.showCustomRolePlay() == 2L) "roleplay" else "relationship"
                showBillingFragment(source)
            }

            override fun onAdClick(item: CharacterCreationOptionsEntity) {
                // Only onEarnedReward changes the relationship. A failure shows a try-again toast,
                // and the show and dismiss callbacks only log events.
                viewModel.showReward(
                    requireActivity(),
                    errorCallback = {
                        showToast(
                            requireContext(),
                            getString(R.string.message_please_try_again_later)
                        )
                        FirebaseLog.itemEvents("failed_to_show_reward_girlfriend")
                    },
                    onAdShowedCallback = {
                        FirebaseLog.itemEvents("showed_reward_girlfriend")
                    },
                    onAdDismissCallback = {
                        FirebaseLog.itemEvents("dismiss_reward_girlfriend")
                    },
                    onEarnedReward = {
                        FirebaseLog.itemEvents("earned_reward_girlfriend")
                        viewModel.newGirlEntity.relationship = item.relationShip
                        updateRvList()
                    }
                )
            }

            override fun onCustomClick(newRole: String) {
                viewModel.newGirlEntity.customRelationship = newRole
                viewModel.newGirlEntity.relationship = NewGirlEntity.RelationShip.CUSTOM

                // Drops the old custom entry, which every initRV branch puts last, and appends a
                // new one with the typed text. Its first letter is title-cased in the default
                // locale when lowercase, so "chef" becomes "Chef". updateRvList then selects it
                // and clears its ad flag, because relationship is now CUSTOM.
                optionList.removeLast()

                val customRelationshipForRv =
                    newRole.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(
                            Locale.getDefault()
                        ) else it.toString()
                    }

                optionList.add(
                    CharacterCreationOptionsEntity(
                        customRelationshipForRv,
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.bg_bg_rounded
                        ),
                        NewGirlEntity.RelationShip.CUSTOM,
                        selected = false,
                        premium = false,
                        ad = true,
                        isCustom = true
                    )
                )

                updateRvList()
            }

        })

        binding.btnBackRelationship.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.btnNextRelationship.setOnClickListener {
            // Subscribers go straight to customization. Everyone else sees LoadingDialog first,
            // and navigation happens in its callback.
            if (viewModel.isUserHaveSubscription()) {
                findNavController().navigate(R.id.characterCustomizationFragment)
            } else {
                lifecycleScope.launch {
                    LoadingDialog.showDialog(this@RelationshipFragment) {
                        findNavController().navigate(R.id.characterCustomizationFragment)
                    }
                }
            }
        }
    }

    internal fun updateRvList() {
        // Selection is recomputed from the view model instead of being toggled per click, so only
        // the matching entry stays selected. Once an ad entry has been selected, its ad flag stays
        // false even after another role is chosen, because nothing sets it back to true.
        optionList.forEach {
            it.selected = viewModel.newGirlEntity.relationship == it.relationShip
            if (it.selected && it.ad)
                it.ad = false
        }

        adapter.submitList(optionList)
        // Entries are changed in place and the same list instance is resubmitted, so this full
        // refresh makes every row rebind.
        adapter.notifyDataSetChanged()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so factory is set before anything can read
        // viewModel.
        component.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentRelationshipBinding.inflate(
                inflater,
                container,
                false
            )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // On view teardown, a reward ad is requested again and any open loading dialog is
        // dismissed. The binding is cleared last, after those calls.
        viewModel.loadReward()
        LoadingDialog.dismissDialog()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Only non-subscribers have a running animation, matching initViews, which hides it for
        // subscribers.
        if (!viewModel.isUserHaveSubscription()) {
            binding.animationPremium.pauseAnimation()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!viewModel.isUserHaveSubscription()) {
            binding.animationPremium.playAnimation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        FirebaseLog.itemEvents("screen_relationship")

        initRV()
        setOnclickListeners()
        initViews()
    }
}
