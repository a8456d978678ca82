/*
 * Shows one character's profile: name, avatar, relationship label and buttons that each hand
 * clicks to CharacterOverviewClickListener with an integer code. The character comes from the
 * navigation arguments in onViewCreated, and onResume then puts its name in the host's toolbar.
 * The binding exists between onCreateView and onDestroy, and every !! access relies on that
 * window. The fragment also reads the activity-scoped PaywallStatusViewModel and ChatLimitHelper
 * to decide whether to show the gift-result banner.
 */
package com.lordetix.zenvato.presentation.fragments.main.chats_list.characteroverview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.characters.usecases.PaywallStatusViewModel
import app.di.AppComponent
import app.di.AppComponent2
import app.di.appComponent
import com.lordetix.zenvato.R
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.MainActivity
import com.lordetix.zenvato.presentation.fragments.main.chats_list.ChatsCoreFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lordetix.zenvato.databinding.FragmentCharacterOverviewBinding
import app.util.ChatLimitHelper
import toolbar.ToolbarState
import toolbar.ToolbarTitleState
import app.zenvato.loader.ViewModelFactoryImpl as ViewModelFactory
import character.overview.CharacterOverviewClickListener
import character.overview.CharacterOverviewFragmentArgs

class CharacterOverviewFragment : Fragment(R.layout.fragment_congratulation) {

    /**
     * Set in onCreateView and set to null in onDestroy.
     */
    private var binding: FragmentCharacterOverviewBinding? = null
    private val componentLazy: Lazy<AppComponent> = lazy { appComponent }
    private lateinit var viewModelFactory: ViewModelFactory

    /**
     * Scoped to the activity; the factory is read only on first access, so this view model is
     * valid only after onAttach.
     */
    val characterViewModel: Lazy<PaywallStatusViewModel> = activityViewModels { viewModelFactory }

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var character: NewGirlEntity

    override fun onAttach(context: Context) {
        // The AppComponent2 cast exposes both the view-model factory and the application.
        val component = componentLazy.value as AppComponent2
        viewModelFactory = component.viewModelFactory()
        component.application.getSharedPreferences("application_data_prefs", Context.MODE_PRIVATE)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.fragment_character_overview, container, false)
        bindingOf(view)
        return view
    }

    private fun bindingOf(view: View) {
        binding = FragmentCharacterOverviewBinding.bind(view)
    }

    // Interstitials stop once the profile goes away, so only its first chat gets one.
    override fun onDestroyView() {
        (requireActivity() as MainActivity).setCanShowInter(false)
        super.onDestroyView()
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Requires this fragment to sit in a NavHostFragment whose parent is ChatsCoreFragment;
        // any other host throws ClassCastException.
        val parent = (parentFragment as NavHostFragment).parentFragment as ChatsCoreFragment
        parent.mainFragment.updateToolbar(
            ToolbarState(
                ToolbarTitleState(character.name), true
            )
        )
        parent.mainFragment.updateBottomBarVisibility()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val safeArgs = CharacterOverviewFragmentArgs.fromBundle(args)
        character = safeArgs.character
        // A chat opened from the profile is preceded by an interstitial.
        (activity as MainActivity).setNeedInterOnChat(true)
        // Generated characters get no gallery button.
        binding!!.btnGallery.isVisible = !character.isGenerated
        binding!!.tvName.text = character.name
        // The remove button is shown for every character id except 999.
        binding!!.btnRemoveCharacter.isVisible = character.id != 999

        // Generated characters show imageUrl, and all others show avatarUrl.
        val characterAvatar = when (character.isGenerated) {
            true -> character.imageUrl
            false -> character.avatarUrl
        }

        val request = Glide.with(binding!!.root.context).load(characterAvatar)
        // Caches both the original and the transformed image on disk, and shows the default avatar
        // until loading finishes.
        request.diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.def_pre_loaded_girl_ava).into(binding!!.ivAvatar)
        // A CUSTOM relationship shows customRelationship, or an empty label when that is null; any
        // other value shows the enum's toString.
        val relationshipText = if (character.relationship == NewGirlEntity.RelationShip.CUSTOM) {
            if (character.customRelationship != null) {
                character.customRelationship!!
            } else {
                ""
            }
        } else {
            character.relationship.toString()
        }
        binding!!.tvRelationshipCon.text = relationshipText
        // One listener class serves all buttons, told apart by code: chat is 1, gallery is 2,
        // remove is 3, and the banner at the end is 0.
        binding!!.btnChat.setOnClickListener(CharacterOverviewClickListener(this, 1))
        binding!!.btnGallery.setOnClickListener(CharacterOverviewClickListener(this, 2))
        binding!!.btnRemoveCharacter.setOnClickListener(CharacterOverviewClickListener(this, 3))
        // Inside apply, the included binding is the receiver, so root refers to the banner's root
        // and the fragment must be passed as this@CharacterOverviewFragment.
        binding!!.includeItemGiftResult.apply {
            // The upsell shows only when the CaltaLia subscription is unavailable and the chat limit
            // equals exactly 2; any other limit hides it.
            if (!characterViewModel.value.caltaLiaUseCase.isHudEnabled() &&
                ChatLimitHelper.chatLimit() == 2L
            ) {
                root.isVisible = true
                root.setOnClickListener(CharacterOverviewClickListener(this@CharacterOverviewFragment, 0))
            } else {
                root.isVisible = false
            }
        }
    }


    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
