/*
 * Shows the finished character at the end of the creation flow, using her image, name and
 * relationship, and offers chat, gallery, delete and follow-up panels. It reads the same
 * activity-scoped CreateCharacterViewModel filled in by the earlier steps, so that instance must
 * still hold the newly created character. Generated characters get a taller image from imageUrl
 * and no gallery button. Other characters get a square avatar from avatarUrl. Each action is a
 * CongratulationClickListener built with a numeric code. After the view is built, remote config, a
 * per-session preference flag and the subscription state decide whether the create-another tip,
 * the gift result or neither is shown. showGiftResult is public so that it can be called from
 * outside onViewCreated.
 */
package com.lordetix.zenvato.presentation.fragments.create_character.congratulation

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.fragments.create_character.CreateCharacterFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.config.RemoteConfigProvider
import app.config.ConfigValueFetcher
import app.createcharacter.CreateCharacterViewModel
import com.lordetix.zenvato.databinding.FragmentCongratulationBinding
import app.navigation.checkAllCategory
import congratulation.CongratulationClickListener
import toolbar.ToolbarTitle
import toolbar.ToolbarTitleState
import app.zenvato.loader.ViewModelFactoryImpl as ViewModelFactory

class CongratulationFragment : Fragment() {

    var binding: FragmentCongratulationBinding? = null

    /**
     * Public and lateinit; onAttach assigns it, and the viewModel delegate must not be read before
     * then.
     */
    lateinit var viewModelFactory: ViewModelFactory

    private val component by lazy { (requireActivity().application as MyApp).appComponent }

    val viewModel by activityViewModels<CreateCharacterViewModel> { viewModelFactory }

    override fun onAttach(context: Context) {
        val application = MyApp.instance
        application.getSharedPreferences("application_data_prefs", 0)
        viewModelFactory = component.viewModelFactory()

        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCongratulationBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()

        // Relies on the same nesting as the customization step: a NavHostFragment inside
        // CreateCharacterFragment. This time the cancel button is hidden.
        with((parentFragment as NavHostFragment).parentFragment as CreateCharacterFragment) {
            updateToolbar(
                ToolbarTitleState(
                    ToolbarTitle(R.string.title_congratulation), false
                )
            )
            setCancelButtonVisible(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundle = Bundle().apply {
            putInt("item", 1)
        }

        Analytics.getInstance().logEvent(bundle, "screen_congratulation")

        // Only non-generated characters keep the gallery button.
        binding!!.btnGallery.visibility = if (viewModel.newGirl.isGenerated) View.GONE else View.VISIBLE

        (binding!!.ivAvatar.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = when {
            // Generated images are laid out taller, at a width-to-height ratio of 1 to 1.2, while
            // avatars stay square.
            viewModel.newGirl.isGenerated -> "1:1.2"
            else -> "1:1"
        }

        // The same isGenerated flag picks the source, so the image always matches the ratio chosen
        // above.
        val imageUrl = when {
            viewModel.newGirl.isGenerated -> viewModel.newGirl.imageUrl
            else -> viewModel.newGirl.avatarUrl
        }
        val request = Glide.with(binding!!.root.context).load(imageUrl)
        checkAllCategory()
        request.diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.def_pre_loaded_girl_ava).into(binding!!.ivAvatar)


        binding!!.tvName.text = viewModel.newGirl.name
        binding!!.tvRelationshipCon.text =
            when (viewModel.newGirl.relationship) {
                // A CUSTOM relationship shows the user's own text, or an empty label when none was
                // stored; every other value shows the enum's toString().
                NewGirlEntity.RelationShip.CUSTOM -> viewModel.newGirl.customRelationship ?: ""
                else -> viewModel.newGirl.relationship.toString()
            }

        // Chat and gallery open the saved character over the main screen; the icon offers to delete her.
        binding!!.btnChat.setOnClickListener(CongratulationClickListener(this, 3))

        binding!!.btnGallery.setOnClickListener(CongratulationClickListener(this, 4))

        binding!!.imageView5.setOnClickListener(CongratulationClickListener(this, 5))

        // The tip is shown once per session, keyed by the stored session number
        val showTip =
            getLongRemoteConfig("SHOW_TIP_ON_RESULT") == 2L &&
                    !MyApp.instance.getSharedPreferences("private_prefs", 0).getBoolean(
                        "KEY_WAS_CREATE_BABE_TIP_SHOWED" + MyApp.instance.getSharedPreferences("private_prefs", 0)
                        .getLong("KEY_SESSION_NUMBER", 0L), false)



        // For example, when SHOW_TIP_ON_RESULT is 2 and the stored session number is 5, the tip
        // appears unless KEY_WAS_CREATE_BABE_TIP_SHOWED5 is already true; a new session number
        // gives a fresh key.
        if (showTip) {
            binding!!.includeItemCreateAnotherBabe.root.visibility = View.VISIBLE

            // Creating another character starts again from the new-girl tab.
            binding!!.includeItemCreateAnotherBabe.firstView.setOnClickListener(CongratulationClickListener(this, 1))

            // Closing the tip keeps it closed for this session and then shows the gift result.
            binding!!.includeItemCreateAnotherBabe.secondView.setOnClickListener(CongratulationClickListener(this, 2))
        } else if (!viewModel.isUserHaveSubscription() && RemoteConfigHelper.getTrialLimit() == 2L) {
            // Reached only when the tip is not shown; the gift panel also needs an unsubscribed
            // user and a trial limit of 2, otherwise neither panel appears.
            showGiftResult()
        }
    }

    /**
     * Shown either directly from onViewCreated or once the tip is closed; tapping it opens the
     * paywall.
     */
    fun showGiftResult() {
        // Inside with, this is the included root view, so the fragment has to be named explicitly
        // for the listener.
        with(binding!!.includeItemGiftResult.root) {
            visibility = View.VISIBLE
            setOnClickListener(CongratulationClickListener(this@CongratulationFragment, 0))
        }
    }

    // Remote value, falling back to the local default when it is zero or unavailable
    private fun getLongRemoteConfig(key: String): Long {
        // For example, a remote value of 0 fails takeIf and yields null, so the local
        // RemoteConfigHelper.config entry is used instead. The same local entry is used when the
        // remote read throws IllegalStateException, while any other exception propagates to the
        // caller.
        return try {
            ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), key).asLong()
                .takeIf { it != 0L }
                ?:(RemoteConfigHelper.config[key] as Long)
        } catch (e: IllegalStateException) {
            RemoteConfigHelper.config[key] as Long
        }
    }
}
