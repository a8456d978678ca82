/*
 * Collects the new character's name during character creation and shows the avatar that was picked
 * earlier, both read from the activity-scoped CreateCharacterViewModel. The view model factory
 * must be set in onAttach before the view model is first read. The view setup loads the avatar,
 * logs a screen event and reads the SHOW_RANDOM_NAME remote flag. That flag decides whether the
 * name field is typed freely or filled only from getRandomName. On resume the fragment pushes its
 * title and cancel button to the CreateCharacterFragment that hosts it.
 */
package com.lordetix.zenvato.presentation.fragments.create_character.entername

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.presentation.fragments.create_character.CreateCharacterFragment
import com.bumptech.glide.Glide
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.createcharacter.CreateCharacterViewModel
import com.lordetix.zenvato.databinding.FragmentEnterNameBinding
import app.di.appComponent
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import app.zenvato.loader.ViewModelFactoryImpl
import com.lordetix.zenvato.presentation.dialogs.LoadingDialog as LoadingDialogHolder
import toolbar.StringResource
import presentation.entername.EnterNameClickListener
import toolbar.ToolbarState
import util.enums.EnumNames.createIntBundle
import com.bumptech.glide.load.engine.DiskCacheStrategy

class EnterNameFragment : Fragment() {

    private var _binding: FragmentEnterNameBinding? = null
    /**
     * Throws if read before onCreateView has set the binding.
     */
    val binding get() = _binding!!

    /**
     * Set in onAttach; the viewModel delegate dereferences it with !!, so the view model must not
     * be read before the fragment is attached.
     */
    var component: ViewModelFactoryImpl? = null

    private val componentLazy = lazy {
        requireActivity().appComponent
    }
    /**
     * Scoped to the activity, so the avatar and girl data chosen on earlier creation screens are
     * visible here.
     */
    val viewModel: CreateCharacterViewModel by activityViewModels { component!! }


    override fun onAttach(context: Context) {
        // Assigned before super.onAttach so the factory is ready before any lifecycle code can ask
        // for the view model.
        component = componentLazy.value.viewModelFactory()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEnterNameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This cast chain assumes the fragment sits in a NavHostFragment that is itself a child of
        // CreateCharacterFragment; anywhere else it throws ClassCastException.
        val fragment =
            (parentFragment as NavHostFragment).parentFragment as CreateCharacterFragment
        fragment.updateToolbar(
            ToolbarState(
                appbarTitle = StringResource(R.string.enter_girl_name),
                isShowCancelButton = true
            )
        )
        fragment.setCancelButtonVisible(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundle = createIntBundle("screen_name", "eventName", "item", 1)
        Analytics.getInstance().logEvent(bundle, "screen_name")

        // Text input that capitalises the first letter of each sentence, so a typed name starts
        // with a capital.
        binding.et.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        // A generated girl is shown by her imageUrl; any other girl is shown by her avatarUrl.
        val imageUrl = when (viewModel.newGirl.isGenerated) {
            true -> {
                viewModel.newGirl.imageUrl
            }

            false -> {
                viewModel.newGirl.avatarUrl
            }
        }
        Glide.with(binding.root.context)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(CenterCrop())
            .error(R.drawable.def_pre_loaded_girl_ava)
            .placeholder(R.drawable.def_pre_loaded_girl_ava)
            .into(binding.ivAvatar)


        // A remote value of 0 counts as unset and falls back to the bundled default, so a remote 0
        // can never switch the mode off. An IllegalStateException from the Firebase lookup also
        // falls back to the default. Example: a remote value of 2 enables random-name mode, and a
        // remote 0 uses whatever the default holds.
        val SHOW_RANDOM_NAME = try {
            FirebaseRemoteConfig.getInstance().getLong("SHOW_RANDOM_NAME")
                .takeIf { it != 0L }
                ?: RemoteConfigHelper.configDefaults["SHOW_RANDOM_NAME"] as Long
        } catch (ex: IllegalStateException) {
            RemoteConfigHelper.configDefaults["SHOW_RANDOM_NAME"] as Long
        }
        // In random-name mode the field cannot be focused, so it is never typed into. Tapping the
        // field or the edit icon replaces the text with another random name. The clear button is
        // hidden because an empty field can't be refilled by typing.
        if (SHOW_RANDOM_NAME == 2L) {
            with(binding) {
                et.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_edit_text_2
                    )

                ivCleanTextName.isVisible = false
                ivRandomName.isVisible = true
                ivRandomName.setOnClickListener {
                    et.setText(getRandomName(), TextView.BufferType.EDITABLE)
                }
                val clickListener = View.OnClickListener {
                    et.setText(getRandomName(), TextView.BufferType.EDITABLE)
                }
                ivEditName.isVisible = true
                ivEditName.setOnClickListener(clickListener)
                et.setOnClickListener(clickListener)
                et.isFocusable = false
                // Starts the field with a name so the user never sees it empty in this mode.
                et.setText(getRandomName(), TextView.BufferType.EDITABLE)
            }

        }

        // Attached in every mode, but the button is only visible outside random-name mode.
        binding.ivCleanTextName.setOnClickListener {
            binding.et.text.clear()
        }

        // A blank name is refused; a typed one goes on to the relationship step.
        binding.btnNext.setOnClickListener(EnterNameClickListener(this, 1))

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The loading dialog is held in a shared static holder and may already be gone; any
        // failure to dismiss it is only logged.
        try {
            LoadingDialogHolder.dialog?.dismiss()
        } catch (ex: Exception) {
            Log.d("LoadingDialog", ex.message.toString())
        }
    }

    companion object {
        /**
         * Picks uniformly from a fixed list of 35 names. The list is never empty, so random()
         * cannot throw. Repeated calls can return the same name.
         */
        fun getRandomName(): String {
            return listOf(
                "Hanna",
                "Scarlett",
                "Emma",
                "Jessica",
                "Amanda",
                "Eva",
                "Jennifer",
                "Anna",
                "Kate",
                "Jessie",
                "Stephanie",
                "Sophia",
                "Stacey",
                "Allison",
                "Molly",
                "Natalie",
                "Elizabeth",
                "Kelly",
                "Riley",
                "Maria",
                "Heather",
                "Caroline",
                "Michelle",
                "Holly",
                "Candice",
                "Emily",
                "Meagan",
                "Brooke",
                "Ashley",
                "Madison",
                "Samantha",
                "Claire",
                "Kennedy",
                "Reagan",
                "Blaire"
            ).random()
        }
    }
}
