/*
 * Lets the user choose gallery access for the new character and then sends them either on to the
 * next creation step or to the subscription screen. The choice depends on the plan level from
 * config, which is read once in onViewCreated. The option list lives in the activity-scoped
 * CreateCharacterViewModel and is built only when it is empty. After that it is fed to a
 * GalleryAdapter whose item clicks send non-subscribers to the subscription screen. The view model
 * factory must be set in onAttach before the view model is read.
 */
package com.lordetix.zenvato.presentation.fragments.create_character.gallerycustomization

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.lordetix.zenvato.R
import com.lordetix.zenvato.domain.entities.CharacterCreationOptionsEntity
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.fragments.create_character.CreateCharacterFragment
import com.bumptech.glide.Glide
import config.getGalleryPlanLevel
import config.getPlanLevel
import app.createcharacter.CreateCharacterViewModel
import com.lordetix.zenvato.databinding.FragmentGalleryCustomizationBinding
import app.di.appComponent
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import gallery2.GalleryAdapter
import gallery2.GalleryItemListener
import app.zenvato.loader.ViewModelFactoryImpl
import com.lordetix.zenvato.presentation.dialogs.LoadingDialog as LoadingDialogHolder
import toolbar.StringResource
import toolbar.ToolbarState
import com.bumptech.glide.load.engine.DiskCacheStrategy

class GalleryCustomizationFragment : Fragment() {

    private var component: ViewModelFactoryImpl? = null
    /**
     * Throws if read before onAttach has set the factory.
     */
    val factory get() = component!!
    private val componentLazy = lazy {
        requireActivity().appComponent
    }
    val viewModel: CreateCharacterViewModel by activityViewModels { component!! }

    override fun onAttach(context: Context) {
        component = componentLazy.value.viewModelFactory()
        super.onAttach(context)
    }

    /**
     * Created in onViewCreated, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: GalleryAdapter

    private var _binding: FragmentGalleryCustomizationBinding? = null
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGalleryCustomizationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val fragment =
            (parentFragment as NavHostFragment).parentFragment as CreateCharacterFragment
        fragment.updateToolbar(
            ToolbarState(
                appbarTitle = StringResource(R.string.label_gallery),
                isShowCancelButton = true
            )
        )
        fragment.setCancelButtonVisible(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Captured once here; the Next button's click listener uses this same value, so config
        // changes after the view is created have no effect until the view is rebuilt.
        val planLevel = getPlanLevel()
        val userHaveSubscription = viewModel.isUserHaveSubscription()
        val beachGallery = viewModel.newGirl.beachGallery

        // The subscription state and beach gallery are passed in when the adapter is built, so a
        // purchase made while this view lives is not reflected in the adapter.
        adapter = GalleryAdapter(userHaveSubscription, beachGallery)

        when (planLevel) {
            2L -> {
                binding.btnNextGalleryCustom.setText(R.string.chat)
            }

            else -> {
                binding.btnNextGalleryCustom.setText(R.string.next)
            }
        }

        // The list is kept in the shared view model, so it is built once and reused when the user
        // returns to this screen. The first option's two flags come from the gallery plan level (2
        // sets the first flag, 3 the second); the hot-gallery option always has the second flag
        // set.
        if (viewModel.girls.isEmpty()) {
            viewModel.girls = listOf(
                CharacterCreationOptionsEntity(
                    requireContext().getString(R.string.open_access_to_beach_galleries),
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_bg_rounded
                    ),
                    NewGirlEntity.RelationShip.GIRLFRIEND,
                    getGalleryPlanLevel() == 2L,
                    getGalleryPlanLevel() == 3L,
                    false
                ),
                CharacterCreationOptionsEntity(
                    requireContext().getString(R.string.open_access_to_hot_galleries),
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_bg_rounded
                    ),
                    NewGirlEntity.RelationShip.GIRLFRIEND,
                    false,
                    true,
                    false
                )
            )
        }

        Glide.with(binding.root.context)
            .load(viewModel.newGirl.avatarUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(CenterCrop())
            .placeholder(R.drawable.def_pre_loaded_girl_ava)
            .error(R.drawable.def_pre_loaded_girl_ava)
            .into(binding.ivAvatarGalleryCustom)

        // Only non-subscribers react to item taps, by going to the subscription screen; for
        // subscribers the tap does nothing here.
        adapter.listener = GalleryItemListener(this) { _, _ ->
            if (!viewModel.isUserHaveSubscription()) {
                findNavController().navigate(R.id.action_galleryCustomizationFragment_to_subscriptionFragment4)
            }
        }

        binding.btnNextGalleryCustom.setOnClickListener {
            // Plan level 2 matches the "chat" label set above and skips the subscription screen;
            // any other level sends the user to the subscription screen.
            if (planLevel == 2L) {
                openEnterNameScreen()
            } else {
                findNavController().navigate(R.id.action_galleryCustomizationFragment_to_subscriptionFragment4)
            }
        }
        // A fixed row for everyday galleries, always shown as selected, separate from the
        // adapter's list.
        with(binding.in1GalleryCustom) {
            ivBg.setImageResource(R.drawable.bg_rounded_stroke_solid)
            tvRelationship.setText(R.string.open_access_to_everyday_galleries)
            imgSelected.isVisible = true
        }

        with(binding.rvGalleryCustom) {
            // Inside with(), a bare adapter would mean RecyclerView.adapter, so the qualified this
            // is needed to reach the fragment's field.
            adapter = this@GalleryCustomizationFragment.adapter
        }
        // Copied into a mutable list so the adapter's list is separate from the view model's list;
        // notifyDataSetChanged then redraws every row.
        adapter.items = viewModel.girls.toMutableList()
        adapter.notifyDataSetChanged()
        binding.rvGalleryCustom.isNestedScrollingEnabled = false
    }

    /**
     * Goes to the congratulation screen and pops the back stack up to and including
     * enterNameFragment, so Back does not return to those creation steps.
     */
    fun openEnterNameScreen() {
        findNavController().navigate(
            R.id.congratulationFragment, null,
            NavOptions.Builder()
                .setPopUpTo(R.id.enterNameFragment, true)
                .build()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Same shared loading dialog as the other creation screens; a failed dismiss is logged and
        // otherwise ignored.
        try {
            LoadingDialogHolder.dialog?.dismiss()
        } catch (ex: Exception) {
            Log.d("LoadingDialog", ex.message.toString())
        }
    }
}
