/*
 * Shows the gallery step of character creation: an avatar header loaded with Glide, a list of
 * gallery-access options and buttons for billing, back and continue. All state lives in a view
 * model shared with the activity, so the options list and the character entity outlive this view.
 * On view creation it loads a reward, builds the adapter, seeds the options once, then binds
 * views, listeners and the list. An ad-gated option is unlocked through a rewarded ad, after which
 * the adapter and every listener are rebuilt. Continue saves the character and goes to chat or the
 * congratulation screen, depending on generation and subscription state.
 */
package com.lordetix.zenvato.presentation.fragments.gallerycustomization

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
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.showBillingFragment
import com.lordetix.zenvato.data.showToast
import com.lordetix.zenvato.data.utils.FirebaseLog
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.databinding.FragmentGalleryCustomizationBinding
import com.lordetix.zenvato.domain.entities.CharacterCreationOptionsEntity
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.dialogs.LoadingDialog
import com.lordetix.zenvato.presentation.fragments.choosegirl.CreateCharacterViewModel
import com.lordetix.zenvato.presentation.utils.ViewModelFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import javax.inject.Inject
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlinx.coroutines.launch

class GalleryCustomizationFragment : Fragment() {
    private var _binding: FragmentGalleryCustomizationBinding? = null
    /**
     * Valid only once onCreateView has set _binding. Any earlier access throws a
     * NullPointerException.
     */
    private val binding: FragmentGalleryCustomizationBinding get() = _binding!!
    lateinit var adapter: GalleryCustomizationAdapter
    /**
     * Resolved lazily because it needs the activity's application, which is only reachable once
     * the fragment is attached.
     */
    private val component by lazy { (requireActivity().application as MyApp).appComponent }

    @Inject
    lateinit var factory: ViewModelFactory
    /**
     * Scoped to the activity, so other fragments of the same activity see the same
     * galleryOptionsList and newGirlEntity. The factory must be injected before the first access.
     */
    internal val viewModel: CreateCharacterViewModel by activityViewModels { factory }
    /**
     * Set only when a reward is earned.
     */
    var selectedPosition: Int? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that factory is ready before anything can
        // resolve the view model.
        component.inject(this)
        super.onAttach(context)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGalleryCustomizationBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * The order is required: initAdapter must run before setOnclickListeners and initRV, which
     * both use the adapter, and setRelationshipList must fill the list before initRV hands it to
     * the adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadReward()
        initAdapter()
        initViews()
        setRelationshipList()
        bindView()
        setOnclickListeners()
        initRV()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes any loading dialog opened by the continue path so it does not outlive this view.
        LoadingDialog.dismissDialog()
    }

    private fun bindView() {
        with(binding) {
            tvTitleGalleryCustom.setText(R.string.gallery)
            // The avatar is center-cropped first and then given rounded corners with radius 36 and
            // margin 1.
            val multiTransformation = MultiTransformation(
                CenterCrop(),
                RoundedCornersTransformation(
                    36,
                    1
                )
            )
            val requestOptions = RequestOptions().transform(multiTransformation)
            Glide.with(root.context)
                .load(viewModel.newGirlEntity.avatarUrl)
                .addListener(object : RequestListener<Drawable> {
                    // Returning false leaves failure handling to Glide, and the default avatar
                    // stays visible.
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
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Once the image is ready, the default avatar underneath is hidden. Any
                        // exception from touching the view is logged and ignored, and both
                        // branches return false so Glide still sets the drawable on the target.
                        return try {
                            this@GalleryCustomizationFragment.binding.ivAvatarDefaultGalleryCustom.visibility = View.INVISIBLE
                            false
                        } catch (e: Exception) {
                            Log.d("error", e.message.toString())
                            false
                        }
                    }
                })
                .apply(requestOptions)
                .into(ivAvatarGalleryCustom)

        }
    }

    private fun goToChat() {
        // Passes the character as a parcel together with an empty query string to the chat
        // destination.
        lifecycleScope.launch {
            val bundle = Bundle()
            bundle.putParcelable("character", viewModel.newGirlEntity)
            bundle.putString("query", "")
            findNavController().navigate(R.id.chatFragment, bundle)
        }
    }

    /**
     * Reads the subscription flag and the entity's beachGallery flag at construction time. That is
     * why it is called again after a reward, so the new adapter sees beachGallery set to true.
     */
    fun initAdapter() {
        adapter = GalleryCustomizationAdapter(
            viewModel.isUserHaveSubscription(),
            viewModel.newGirlEntity.beachGallery,
            RemoteConfigHelper.roleplayStrategy(),
        )
    }

    private fun initRV() {
        with(binding) {
            // The included row is a fixed entry for everyday galleries and is always shown as
            // selected.
            in1GalleryCustom.ivBg.setImageResource(R.drawable.bg_rounded_stroke_solid)
            in1GalleryCustom.tvRelationship.setText(R.string.open_access_to_everyday_galleries)
            in1GalleryCustom.imgSelected.visibility = View.VISIBLE
            rvGalleryCustom.adapter = adapter
            adapter.setItems(viewModel.galleryOptionsList)
            // A full refresh after setItems, so every row is rebound with the current flags.
            adapter.notifyDataSetChanged()
            rvGalleryCustom.isNestedScrollingEnabled = false
        }

    }

    private fun initViews() {
        // Subscribers never see the Present button. onPause and onResume skip its animation for
        // the same reason.
        if (viewModel.isUserHaveSubscription())
            binding.btnPresent.visibility = View.GONE
        binding.btnNextGalleryCustom.setText(R.string.label_continue)
    }

    fun setOnclickListeners() {
        with(binding) {
            btnPresent.setOnClickListener {
                if (!viewModel.isUserHaveSubscription()) {
                    FirebaseLog.itemEvents("sub_gift")
                    showBillingFragment("gift")
                }
            }
            // This listener belongs to one adapter instance and has to be attached again whenever
            // the adapter is replaced.
            adapter.setOnItemClickListener(object : GalleryCustomizationAdapter.OnItemClickListener {
                // Plain item clicks have no effect.
                override fun onItemClick(position: Int) {
                }

                override fun onPremiumClick(position: Int) {
                    showBillingFragment(
                        "gallery_customization"
                    )
                }

                override fun onAdClick(position: Int) {
                    // When the remote config value is 2, ad clicks open billing instead of a
                    // rewarded ad. This matches setRelationshipList, where the same value decides
                    // the beach option's flags.
                    if (RemoteConfigHelper.isBeachVip() == 2L) {
                        showBillingFragment(
                            "gallery_customization"
                        )
                    } else {
                        // The ad is shown only if the list is non-empty and the tapped item is
                        // still flagged ad. After a reward that flag is cleared, so the same item
                        // cannot be unlocked twice.
                        if (viewModel.galleryOptionsList.isNotEmpty() && viewModel.galleryOptionsList[position].ad) {
                            // On reward, the position is recorded, the entity gets beachGallery
                            // true and the item is changed from ad to selected. The adapter is
                            // then rebuilt and attached, and setOnclickListeners runs again, which
                            // also replaces the button listeners.
                            viewModel.showReward(
                                requireActivity(),
                                errorCallback = {
                                    showToast(requireContext(), getString(R.string.message_please_try_again_later))
                                    FirebaseLog.itemEvents("failed_to_show_reward_gallery_customization")
                                },
                                onAdShowedCallback = {
                                    FirebaseLog.itemEvents("showed_reward_gallery_customization")
                                },
                                onAdDismissCallback = {
                                    FirebaseLog.itemEvents("dismiss_reward_gallery_customization")
                                },
                                onEarnedReward = {
                                    FirebaseLog.itemEvents("earned_reward_gallery_customization")
                                    selectedPosition = position
                                    viewModel.newGirlEntity.beachGallery = true
                                    viewModel.galleryOptionsList[position].ad = false
                                    viewModel.galleryOptionsList[position].selected = true
                                    initAdapter()
                                    binding.rvGalleryCustom.adapter = adapter
                                    adapter.setItems(viewModel.galleryOptionsList)
                                    setOnclickListeners()
                                }
                            )
                        }
                    }
                }
            })
            // Back pops this destination and leaves the view model state untouched.
            btnBackGalleryCustom.setOnClickListener {
                findNavController().popBackStack()
            }
            // There are three routes. A generated character is saved and opens chat. A subscriber
            // goes straight to the congratulation screen without a save here. Anyone else is saved
            // first, then either navigates directly when interStrategy is 2 or does so from the
            // loading dialog's callback.
            btnNextGalleryCustom.setOnClickListener {
                if (viewModel.newGirlEntity.isGenerated) {
                    viewModel.saveGirl()
                    goToChat()
                } else if (viewModel.isUserHaveSubscription()) {
                    findNavController().navigate(R.id.congratulationFragment)
                } else {
                    viewModel.saveGirl()
                    if (RemoteConfigHelper.interStrategy() == 2L) {
                        findNavController().navigate(R.id.congratulationFragment)
                    } else {
                        lifecycleScope.launch {
                            // Navigation happens only when the dialog invokes this callback.
                            // onDestroyView dismisses the dialog if the view goes away first.
                            LoadingDialog.showDialog(this@GalleryCustomizationFragment) {
                                findNavController().navigate(R.id.congratulationFragment)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setRelationshipList() {
        // Options are seeded only when the list is empty, so earned unlocks stored in the
        // activity-scoped list survive view recreation. For the beach option the last two flags
        // always hold opposite values, chosen by the same remote config test used in onAdClick.
        // For the hot option they are fixed as true and false.
        if (viewModel.galleryOptionsList.isEmpty()) {
            viewModel.galleryOptionsList = (listOf<CharacterCreationOptionsEntity>(
                CharacterCreationOptionsEntity(
                    requireContext().getString(R.string.open_access_to_beach_galleries),
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_bg_rounded),
                    NewGirlEntity.RelationShip.GIRLFRIEND,
                    false,
                    RemoteConfigHelper.isBeachVip() == 2L,
                    RemoteConfigHelper.isBeachVip() != 2L,
                ),
                CharacterCreationOptionsEntity(
                    requireContext().getString(R.string.open_access_to_hot_galleries),
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_bg_rounded),
                    NewGirlEntity.RelationShip.GIRLFRIEND,
                    false,
                    true,
                    false,
                ),
            ))
        }
    }

    override fun onPause() {
        super.onPause()
        // The Present animation is paused only for non-subscribers, because the button is hidden
        // for subscribers.
        if (!viewModel.isUserHaveSubscription()) {
            binding.btnPresent.pauseAnimation()
        }

    }

    override fun onResume() {
        super.onResume()
        if (!viewModel.isUserHaveSubscription()) {
            binding.btnPresent.playAnimation()
        }
    }
}
