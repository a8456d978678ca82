/*
 * Shows the customization step of the character-creation flow, where each option the user picks is
 * written into the activity-scoped CreateCharacterViewModel. The view model factory must be taken
 * from the application component in onAttach, before anything reads viewModel. The recycler lists
 * one row per CharacterCustomizationEnum constant, and each row reports its chosen value back
 * through a callback. On resume the fragment reaches past its NavHostFragment to the enclosing
 * CreateCharacterFragment to set the toolbar title and show the cancel button. The view also loads
 * the character's avatar and labels and wires the proceed button from remote config.
 */
package com.lordetix.zenvato.presentation.fragments.create_character.character_customization

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.presentation.fragments.create_character.CreateCharacterFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.createcharacter.CreateCharacterViewModel
import app.adapters.CharacterCustomization
import app.adapters.CharacterCustomizationEnum
import app.adapters.ItemsAdapter
import app.misc.ClickHandler
import app.adapters.checkGiftPaywall
import com.lordetix.zenvato.databinding.FragmentCharacterCustomizationBinding
import com.lordetix.zenvato.presentation.dialogs.LoadingDialog
import app.navigation.checkAllCategory
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import toolbar.ToolbarTitle
import toolbar.ToolbarTitleState
import app.zenvato.loader.ViewModelFactoryImpl as ViewModelFactory

class CharacterCustomizationFragment : Fragment() {
    private var binding: FragmentCharacterCustomizationBinding? = null
    /**
     * Assigned in onAttach; the viewModel delegate reads it lazily, so touching viewModel before
     * onAttach would throw UninitializedPropertyAccessException.
     */
    private lateinit var viewModelFactory: ViewModelFactory
    private val component by lazy { (requireActivity().application as MyApp).appComponent }
    /**
     * Activity-scoped, so every fragment in the same activity that asks for
     * CreateCharacterViewModel this way shares one instance and sees the choices made here.
     */
    val viewModel by activityViewModels<CreateCharacterViewModel> { viewModelFactory }

    override fun onAttach(context: Context) {
        // The component getter calls requireActivity(), which is already available at onAttach, so
        // the factory is ready before any view callback runs.
        viewModelFactory = component.viewModelFactory()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCharacterCustomizationBinding.inflate(inflater, container, false)
        // Every later binding!! access in this class depends on this assignment having happened
        // first.
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Assumes this fragment sits in a NavHostFragment whose own parent is
        // CreateCharacterFragment; any other nesting throws ClassCastException here.
        with((parentFragment as NavHostFragment).parentFragment as CreateCharacterFragment) {
            updateToolbar(ToolbarTitleState(ToolbarTitle(R.string.character), true))
            setCancelButtonVisible(true)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // Any exception from dismissing the shared dialog is logged and swallowed, so view
            // teardown always completes.
            LoadingDialog.dialog?.dismiss()
        } catch (e: Exception) {
            Log.d("LoadingDialog", e.message.toString())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundle = Bundle().apply {
            putInt("item", 1)
        }

        Analytics.getInstance().logEvent(bundle, "screen_character")

        // Returned as a Long, which is why it is compared with 2L below.
        val defNumOptions = RemoteConfigHelper.getCarouselNumberOfOptions()

        // One row per enum constant, in declaration order.
        val items = CharacterCustomizationEnum.values().map(::CharacterCustomization)
        val rv = binding!!.characterCustomizationRecycler
        rv.layoutManager = LinearLayoutManager(requireContext())
        val activity = requireActivity()
        // Subscription state is read once, when the view is built. The paywall check runs in the
        // fragment's lifecycleScope, so it is cancelled if the fragment is destroyed, and each row
        // change is forwarded to the view model by type and value.
        rv.adapter =
            ItemsAdapter(
                items,
                activity,
                viewModel.isUserHaveSubscription(),
                { lifecycleScope.launch { checkGiftPaywall() } },
                { type, value -> viewModel.fillFieldCharacterCustomization(type, value) }
            )

        // The button reads "chat" only when the carousel has exactly 2 options and chat button
        // mode is anything but 2; every other combination reads "next". Both paths go to
        // ClickHandler case 6.
        if (defNumOptions == 2L && RemoteConfigHelper.getChatButtonMode() != 2L) {
            binding!!.btnNext.setText(R.string.chat)
        } else {
            binding!!.btnNext.setText(R.string.next)
        }

        // Only the source is set here; caching, cropping and the target are added after
        // checkAllCategory, and loading starts at into().
        val request = Glide.with(binding!!.root.context).load(
            viewModel.newGirl.avatarUrl
        )
        checkAllCategory()
        // The default avatar drawable is shown both while loading and if the URL fails to load.
        request.diskCacheStrategy(DiskCacheStrategy.ALL)
            .centerCrop()
            .placeholder(R.drawable.def_pre_loaded_girl_ava)
            .error(R.drawable.def_pre_loaded_girl_ava)
            .into(binding!!.ivAvatarCus)

        binding!!.btnNext.setOnClickListener(ClickHandler(6, this))
    }

}
