/*
 * Shows the result screen after a character is created: a card with the character's avatar, name
 * and role, a grid of gallery categories, and premium, back and delete buttons. Every part reads
 * newGirlEntity from the CreateCharacterViewModel shared with the activity. onViewCreated fills
 * listCategories first, then builds the card, the category grid, a repeating animation and the
 * role text. A category tap goes to the gallery, the billing screen or a rewarded ad, chosen by
 * subscription state and the category's isVip and openByAd flags. An earned reward unlocks the
 * beach gallery and then opens it.
 */
package com.lordetix.zenvato.presentation.fragments.congratulation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.checkIfFragmentAttached
import com.lordetix.zenvato.data.openMain
import com.lordetix.zenvato.data.preloadImages
import com.lordetix.zenvato.data.showBillingFragment
import com.lordetix.zenvato.data.showToast
import com.lordetix.zenvato.data.utils.AppPreferences
import com.lordetix.zenvato.data.utils.FirebaseLog
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.databinding.FragmentCongratulationBinding
import com.lordetix.zenvato.domain.entities.Categories
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.dialogs.DeleteDialog
import com.lordetix.zenvato.presentation.dialogs.GalleryHintDialog
import com.lordetix.zenvato.presentation.fragments.billing.other.BillingUtils
import com.lordetix.zenvato.presentation.fragments.choosegirl.CreateCharacterViewModel
import com.lordetix.zenvato.presentation.fragments.gallerytypeselection.CategoryAdapter
import com.lordetix.zenvato.presentation.utils.ViewModelFactory
import com.bumptech.glide.Glide
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CongratulationFragment : Fragment() {


    /**
     * Set in onCreateView; binding throws if it is read before then.
     */
    private var _binding: FragmentCongratulationBinding? = null
    private val binding get() = _binding!!

    /**
     * Starts with CATEGORY_MAIN, and addCategory skips entries already present, so each category
     * appears once and list positions match the adapter positions used in the click handler.
     */
    private val listCategories = mutableListOf(Categories.CATEGORY_MAIN)
    private lateinit var categoryAdapter: CategoryAdapter
    /**
     * The factory lambda runs on first access, so injection in onAttach must already have set
     * factory.
     */
    private val viewModel: CreateCharacterViewModel by activityViewModels { factory }


    @Inject
    lateinit var factory: ViewModelFactory

    /**
     * Uses requireActivity, so it may be read only once the fragment is attached, as in onAttach.
     */
    private val component by lazy {
        (requireActivity().application as MyApp).appComponent
    }

    @Inject
    lateinit var appPreferences: AppPreferences

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so factory and appPreferences are set before
        // anything can touch the view model.
        component.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCongratulationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FirebaseLog.itemEvents("screen_congratulation")
        // Must run before initView, because initRecyclerAdapter hands listCategories to the
        // adapter.
        addCategories()
        initView()
        setOnclickListeners()
        bindViews()
    }

    private fun addCategories(){
        // Passes the index of each enum constant, 0 up to size minus 1, to addCategory.
        Categories.values().indices.forEach {
            addCategory(it)
        }
    }
    private fun addCategory(category: Int){
        // Maps 0 to MAIN, 1 to COSTUME, 2 to BEACH and 3 to HOT; any other index adds nothing.
        when(category){
            0 ->{
                if (!listCategories.contains(Categories.CATEGORY_MAIN))
                listCategories.add(Categories.CATEGORY_MAIN)
            }
            1 ->{
                if (!listCategories.contains(Categories.CATEGORY_COSTUME ))
                listCategories.add(Categories.CATEGORY_COSTUME )
            }
            2 ->{
                if (!listCategories.contains(Categories.CATEGORY_BEACH)) {
                    listCategories.add(Categories.CATEGORY_BEACH)
                    // openByAd lives on the enum constant itself, so this value is seen by every
                    // use of CATEGORY_BEACH; it is true while the character's beach gallery is
                    // still locked.
                    Categories.CATEGORY_BEACH.openByAd = !viewModel.newGirlEntity.beachGallery
                }
            }
            3 ->{
                if (!listCategories.contains(Categories.CATEGORY_HOT))
                listCategories.add(Categories.CATEGORY_HOT)
            }
        }
    }

    private fun bindViews(){
        // Subscribers never see the premium animation; onPause and onResume skip it for them too.
        if (viewModel.isUserHaveSubscription())
            binding.animationPremium.visibility = View.GONE
    }

    private fun goToGallery(position: Int){
        // A remote value of 2 selects galleryV2Fragment; 1 or any other value selects
        // galleryFragment.
        val dest = when(RemoteConfigHelper.getGalleryScreen()){
            1L -> R.id.galleryFragment
            2L -> R.id.galleryV2Fragment
            else -> R.id.galleryFragment
        }
        val newGirlEntity = viewModel.newGirlEntity
        // Preloading starts before navigation and runs in this fragment's lifecycleScope.
        preloadGalleryImages(Categories.values()[position].tag)
        // The destination receives the character, its base image URL and the tapped position.
        findNavController().navigate(dest,Bundle().apply {
            putParcelable("character", newGirlEntity)
            putString("baseImageUrl", newGirlEntity.imageUrl)
            putInt("typePosition", position)
        })
    }

    private fun initAnimation(){
        val anim = AnimationUtils.loadAnimation(binding.root.context, R.anim.shake)
        val btnAnim = AnimationUtils.loadAnimation(binding.root.context, R.anim.enlarge)
        lifecycleScope.launch {
            // Replays both animations every 5000 ms while isVisible holds; once the check fails
            // the loop ends and is not restarted.
            while (isVisible) {
                binding.itemCardCongratulation.resultNotificationImg.startAnimation(anim)
                binding.itemCardCongratulation.resultBtnChat.startAnimation(btnAnim)
                delay(5000L)
            }
        }
    }

    private fun initAvatar(){
        // Generated characters show their imageUrl, the others their avatarUrl.
        val url = if (viewModel.newGirlEntity.isGenerated) viewModel.newGirlEntity.imageUrl else viewModel.newGirlEntity.avatarUrl
        Glide.with(binding.root.context)
            .load(url)
            .placeholder(R.drawable.def_pre_loaded_girl_ava)
            .into(binding.itemCardCongratulation.resultAvatar)
    }
    private fun initIncludeCard(){
        initAvatar()
        binding.itemCardCongratulation.apply {
            resultNotificationImg.visibility = View.VISIBLE
            resultMessageImg.visibility = View.VISIBLE
            nMessageCompleted.visibility = View.VISIBLE
            // The unread count shown is fixed at "1".
            nMessageCompleted.text = getString(R.string.n_unread_message,"1")
            val name = viewModel.newGirlEntity.name
            resultName.text =   name
            resultBtnChat.text = getString(R.string.chat_with_name,name)
            resultBtnChat.setOnClickListener {
                openChat()
            }
            resultNotificationImg.setOnClickListener {
                openChat()
            }
        }


    }

    private fun initRecyclerAdapter() {
        // Generated characters get no category grid, and categoryAdapter is left unassigned.
        if (viewModel.newGirlEntity.isGenerated) return
        lifecycleScope.launch {
            categoryAdapter = CategoryAdapter(viewModel.isUserHaveSubscription(), viewModel.newGirlEntity.beachGallery, true)
            categoryAdapter.setItems(listCategories)
            binding.rvGalleryTypeCompleted.adapter = categoryAdapter
            binding.rvGalleryTypeCompleted.layoutManager = GridLayoutManager(requireContext(), 2)
            // A subscriber always reaches the gallery. A non-subscriber tapping a VIP category
            // goes to billing tagged with the category. An openByAd category opens the gallery if
            // beachGallery is already true and shows the reward dialog otherwise. Example: a
            // non-subscriber taps beach with beachGallery false, so "click_beach" is logged and
            // the reward dialog opens.
            categoryAdapter.setOnItemClickListener {
                if (viewModel.isUserHaveSubscription()) {
                    goToGallery(it)
                } else if (!viewModel.isUserHaveSubscription() && listCategories[it].isVip) {
                    FirebaseLog.itemEvents("sub_gallery_${listCategories[it].tag}")
                    showBillingFragment("gallery_${listCategories[it].tag}")
                } else if (!viewModel.isUserHaveSubscription() && listCategories[it].openByAd) {
                    FirebaseLog.itemEvents("click_beach")
                    if (viewModel.newGirlEntity.beachGallery) {
                        goToGallery(it)
                    } else {
                        showRewardDialog(it)
                    }
                } else goToGallery(it)
            }
        }

    }


    private fun openChat(){
        lifecycleScope.launch {
            // The chat gets the character from getLastGirl, not newGirlEntity, plus an empty
            // query.
            val args = Bundle().apply {
                putParcelable("character", viewModel.getLastGirl())
                putString("query", "")
            }
            if (viewModel.isUserHaveSubscription() || RemoteConfigHelper.interStrategy() == 2L){
                findNavController().navigate(R.id.chatFragment, args)
            } else {
                findNavController().navigate(R.id.chatFragment, args)
            }
        }
    }

    private fun preloadGalleryImages(category:String){
        lifecycleScope.launch {
            // Asks the view model to load gallery items for the base image, then listens to its
            // state.
            viewModel.getGalleryItems(viewModel.newGirlEntity.imageUrl)
            // Word boundaries make the tag "beach" match a path segment "/beach/" but not the word
            // "beaches".
            val regex = Regex("\\b$category\\b")
            // collectLatest keeps collecting until lifecycleScope is cancelled, restarting the
            // loop on each new list; each call to this method adds another collector.
            viewModel.state.collectLatest { list ->
                list.forEach { item ->
                    if (regex.containsMatchIn(item.imageUrl)) {
                        checkIfFragmentAttached {  preloadImages(this, item.imageUrl) }
                    }
                }
            }
        }
    }

    private fun setOnclickListeners(){
        binding.animationPremium.setOnClickListener {
            // The visibility check keeps a hidden premium view from opening billing.
            if (binding.animationPremium.visibility == View.VISIBLE) {
                FirebaseLog.itemEvents("sub_gift")
                showBillingFragment("gift")
            }
        }
        binding.btnBack.setOnClickListener {
            openMain()
        }
        binding.btnRemoveCharacter.setOnClickListener {

            // The character is deleted by its id as a Long only after the user confirms, then the
            // main screen opens.
            DeleteDialog().showDialog(
                requireActivity()
            ) {
                viewModel.removeCharacter(viewModel.newGirlEntity.id.toLong())
                openMain()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (!viewModel.isUserHaveSubscription()) binding.animationPremium.pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        if (!viewModel.isUserHaveSubscription()) binding.animationPremium.playAnimation()
    }
    private fun showRewardDialog(position: Int){
        // The first lambda runs the rewarded ad; the boolean and the last lambda let the dialog
        // offer billing for the beach gallery.
        GalleryHintDialog().showDialog(requireActivity(),{
            // Judged by their log events, the four callbacks handle failure to show, shown,
            // dismissed and earned reward, in that order.
            viewModel.showReward(requireActivity(), {
                showToast(
                    requireContext(),
                    getString(R.string.message_please_try_again_later)
                )
                FirebaseLog.itemEvents("failed_to_show_reward_gallery_beach")
            }, {
                FirebaseLog.itemEvents("showed_reward_beach")
            }, {
                FirebaseLog.itemEvents("dismiss_reward_beach")
            }, {
                FirebaseLog.itemEvents("earned_reward_gallery_beach")
                try {
                    // The unlock is written to the entity and to the enum constant, so later taps
                    // in this session open the gallery directly.
                    viewModel.newGirlEntity.beachGallery = true
                    listCategories[position].openByAd = false
                    listCategories[position].isVip = false
                    goToGallery(position)
                } catch (ise: IllegalStateException){

                }
            })
        }, true, {
            FirebaseLog.itemEvents("sub_gallery_beach")
            showBillingFragment("gallery_beach")
        })
    }
    private fun initView(){
        lifecycleScope.launch{
            // Launched without waiting, so the card and grid are built while this call is still
            // running.
            viewModel.setImageToCategories(viewModel.newGirlEntity.imageUrl)
        }
        initIncludeCard()
        initRecyclerAdapter()
        initAnimation()
        initRole(viewModel.newGirlEntity)
    }

    private fun initRole(newGirlEntity: NewGirlEntity) {
        // A non-empty customRelationship is shown as is; otherwise the relationship's string
        // resource is shown, passed through BillingUtils.uppercaseFirstChar.
        if (newGirlEntity.customRelationship.isNullOrEmpty()) binding.itemCardCongratulation.resultRole.text = BillingUtils.uppercaseFirstChar(
            binding.root.context.getString(newGirlEntity.relationship.stringRes))
        else binding.itemCardCongratulation.resultRole.text = newGirlEntity.customRelationship

    }

}
