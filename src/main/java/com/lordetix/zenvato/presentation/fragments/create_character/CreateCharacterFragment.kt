/*
 * Runs the character-creation screen. It inflates and binds the layout by hand, wires the toolbar
 * and cancel buttons to navigation, and mirrors the coin balance from an activity-scoped view
 * model. When started with image arguments, it seeds the shared CreateCharacterViewModel with a
 * fresh character and builds the list of relationship options. The order and gating of those
 * options come from remote config and the paywall type. Because both view models come from
 * activityViewModels, the values written here are seen by other fragments of the same host
 * activity.
 */
package com.lordetix.zenvato.presentation.fragments.create_character

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.domain.entities.CharacterCreationOptionsEntity
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.fragments.paywalls.other.BillingUtils
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import app.di.AppComponent
import app.di.AppComponent2
import app.ui.binding.CreateCharacterBinding
import app.ui.binding.ShopHeaderBinding
import app.ui.binding.ButtonUnlockBinding
import app.ui.binding.BalanceBinding
import app.createcharacter.CreateCharacterViewModel
import coins.toolbar.CoinsInToolbarViewModel
import coinsstate.CoinsInToolbarState
import paywall.PaywallIdleState
import navigation.AppNavigator
import navigation.ScreenDirection
import app.util.ChatLimitHelper
import androidx.viewbinding.ViewBindings
import android.widget.TextView
import kotlinx.coroutines.launch

class CreateCharacterFragment : Fragment() {

    /**
     * Set only when onCreateView finds all required views; the binding getter throws if read
     * before that.
     */
    private var _binding: CreateCharacterBinding? = null
    val binding get() = _binding!!

    /**
     * Created in onAttach; listeners use safe calls, so a click does nothing if it is still null.
     */
    private var navigator: AppNavigator? = null

    /**
     * Lazy, so the application is reached only when a view model is first resolved;
     * requireActivity throws before attach.
     */
    private val dependencyComponent: Lazy<AppComponent> = lazy {
        (requireActivity().application as MyApp).appComponent
    }

    /**
     * Scoped to the host activity, so newGirl and filteredGirls written here stay on the same
     * instance that other fragments of that activity get.
     */
    val characterViewModel: CreateCharacterViewModel by activityViewModels(factoryProducer = {
        dependencyComponent.value.viewModelFactory()
    })

    val toolbarViewModel: CoinsInToolbarViewModel by activityViewModels(factoryProducer = {
        dependencyComponent.value.viewModelFactory()
    })

    override fun onAttach(context: Context) {
        // Assigned before super.onAttach, so the navigator exists by the time any later lifecycle
        // step runs.
        navigator = AppNavigator(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            // flowWithLifecycle collects only while the lifecycle is at least STARTED, which comes
            // after onCreateView, so binding is already assigned when the balance text is written.
            toolbarViewModel.coins.flowWithLifecycle(lifecycle).collect {
                (((binding.toolbar as ShopHeaderBinding).shopButton as BalanceBinding).balance as TextView).text = it.new.toString()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false; the fragment manager adds the returned root to the
        // container.
        val view = inflater.inflate(R.layout.fragment_create_character, container, false)
        // Tracks the id currently being looked up, so the exception names the first missing view.
        // For example, if btn_cancel is found but the container is not, the message names
        // fragmentContainerCreateCharacter.
        var missingId = R.id.btn_cancel
        val btnCancel = ViewBindings.findChildViewById(view, R.id.btn_cancel) as LinearLayout?
        if (btnCancel != null) {
            missingId = R.id.fragmentContainerCreateCharacter
            val fragmentContainer =
                ViewBindings.findChildViewById(view, R.id.fragmentContainerCreateCharacter) as FragmentContainerView?
            if (fragmentContainer != null) {
                missingId = R.id.toolbar
                val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                if (toolbarView != null) {
                    val toolbar = ShopHeaderBinding.bind(toolbarView)
                    // 2 selects this screen's layout variant of the shared binding class
                    _binding = CreateCharacterBinding(view as ConstraintLayout, btnCancel, fragmentContainer, toolbar, 2)
                    return binding.root
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * GONE also drops the button from layout, so neighbouring views reclaim its space.
     */
    fun setCancelButtonVisible(isVisible: Boolean) {
        (binding.btnCancel as LinearLayout).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the launch arguments; getBoolean falls back to false when the key is absent, and
        // the elvis covers null arguments.
        val imageUrl: String? = arguments?.getString("avatarUrl")

        val baseImageUrl: String? = arguments?.getString("imageUrl")
        val isGenerated = arguments?.getBoolean("isGenerated") ?: false

        // Both URLs are needed to start a new character; otherwise the view model's current
        // newGirl and filteredGirls are left untouched.
        if (imageUrl != null && baseImageUrl != null) {
            with(characterViewModel) {
                // Replaces any previous entity; the arguments are positional, and the relationship
                // starts as GIRLFRIEND.
                newGirl = NewGirlEntity(
                    0, "", "", false, "", NewGirlEntity.RelationShip.GIRLFRIEND, 5, 5, 5, false, null
                )
                newGirl.imageUrl = baseImageUrl
                newGirl.avatarUrl = imageUrl
                newGirl.isGenerated = isGenerated
                // Must run after newGirl is assigned, because list reads its relationship; with a
                // fresh GIRLFRIEND entity, the custom option gets the locked label.
                filteredGirls = list(requireContext())
            }
            // Swapping in an empty Bundle means a later onViewCreated on this fragment finds no
            // URLs and does not reset the user's character.
            arguments = Bundle()
        }

        with(binding) {
            (btnCancel as LinearLayout).setOnClickListener {
                navigator?.navigate(ScreenDirection.BACK)
            }
            (toolbar as ShopHeaderBinding).apply {
                ((premiumButton as ButtonUnlockBinding).gift as LottieAnimationView).visibility =
                    if (!characterViewModel.isUserHaveSubscription()) View.VISIBLE else View.GONE
                ((premiumButton as ButtonUnlockBinding).gift as LottieAnimationView).setOnClickListener {
                    navigator?.navigate(ScreenDirection.TO_PAYWALL)
                }

                btnBack.setOnClickListener {
                    navigator?.navigate(ScreenDirection.BACK)
                }

                ((shopButton as BalanceBinding).mainButton as ConstraintLayout).setOnClickListener {
                    navigator?.navigate(ScreenDirection.TO_PAYWALL)
                }
            }
        }
    }

    /**
     * Builds nine options: girlfriend first, then the seven preset roles, possibly reversed, then
     * the custom entry last. Each preset is gated by its position after ordering.
     */
    private fun list(context: Context): List<CharacterCreationOptionsEntity> {
        val filteredGirlsList = ArrayList<CharacterCreationOptionsEntity>()
        filteredGirlsList.add(
            CharacterCreationOptionsEntity(
                context.getString(R.string.relationship_type_girlfriend),
                ContextCompat.getDrawable(context, R.drawable.bg_bg_rounded),
                NewGirlEntity.RelationShip.GIRLFRIEND,
                false, false, false
            )
        )
        val defaultOptions = listOf(
            CharacterCreationOptionsEntity(
                context.getString(R.string.relationship_type_classmate),
                ContextCompat.getDrawable(context, R.drawable.bg_bg_rounded),
                NewGirlEntity.RelationShip.CLASSMATE,
                false, false, false
            ),
            CharacterCreationOptionsEntity(
                context.getString(R.string.relationship_type_teacher),
                ContextCompat.getDrawable(context, R.drawable.bg_bg_rounded),
                NewGirlEntity.RelationShip.TEACHER,
                false, false, false
            ),
            CharacterCreationOptionsEntity(
                context.getString(R.string.relationship_type_fitness_instructor),
                ContextCompat.getDrawable(context, R.drawable.bg_bg_rounded),
                NewGirlEntity.RelationShip.TRAINER,
                false, false, false
            ),
            CharacterCreationOptionsEntity(
                context.getString(R.string.relationship_type_boss),
                ContextCompat.getDrawable(context, R.drawable.bg_bg_rounded),
                NewGirlEntity.RelationShip.BOSS,
                false, false, false
            ),
            CharacterCreationOptionsEntity(
                context.getString(R.string.relationship_type_employee),
                ContextCompat.getDrawable(context, R.drawable.bg_bg_rounded),
                NewGirlEntity.RelationShip.EMPLOYEE,
                false, false, false
            ),
            CharacterCreationOptionsEntity(
                context.getString(R.string.relationship_type_maid),
                ContextCompat.getDrawable(context, R.drawable.bg_bg_rounded),
                NewGirlEntity.RelationShip.MAID,
                false, false, false
            ),
            CharacterCreationOptionsEntity(
                context.getString(R.string.relationship_type_nurse),
                ContextCompat.getDrawable(context, R.drawable.bg_bg_rounded),
                NewGirlEntity.RelationShip.NURSE,
                false, false, false
            )
        )
        // Remote value wins unless it is 0 or remote config is unavailable; then the local default is used
        val configHelper: Long = try {
            // ROLEPLAY_RANDOM is read as a Long; the defaults map must hold a Long under this key
            // or the cast throws.
            val remoteValue = Firebase.remoteConfig["ROLEPLAY_RANDOM"].asLong()
            if (remoteValue == 0L) {
                RemoteConfigHelper.defaults["ROLEPLAY_RANDOM"] as Long
            } else {
                remoteValue
            }
        } catch (e: IllegalStateException) {
            RemoteConfigHelper.defaults["ROLEPLAY_RANDOM"] as Long
        }
        // Only the value 2 reverses the preset order; any other value keeps it as declared.
        val isRandom = (configHelper == 2L)
        filteredGirlsList.addAll(
            (if (isRandom) defaultOptions.reversed() else defaultOptions)
                .mapIndexed { index, item ->
                    when (index) {
                        0 -> item.copy(premium = false, ad = false)
                        1 -> item.copy(
                            ad = (ChatLimitHelper.getPaywallType() == 1L),
                            premium = (ChatLimitHelper.getPaywallType() == 3L)
                        )
                        else -> item.copy(premium = true, ad = false)
                    }
                }
        )
        // A user-defined relationship shows its own text, with null becoming an empty string;
        // otherwise the locked custom label is shown.
        val customName = if (characterViewModel.newGirl.relationship == NewGirlEntity.RelationShip.CUSTOM) {
            characterViewModel.newGirl.customRelationship ?: ""
        } else {
            context.getString(R.string.custom_roleplay_lock)
        }
        // The fourth argument marks the custom option as selected only when the current
        // relationship is CUSTOM.
        filteredGirlsList.add(
            CharacterCreationOptionsEntity(
                BillingUtils.uppercaseFirstChar(customName),
                ContextCompat.getDrawable(context, R.drawable.bg_bg_rounded),
                NewGirlEntity.RelationShip.CUSTOM,
                characterViewModel.newGirl.relationship == NewGirlEntity.RelationShip.CUSTOM,
                true,
                false,
                true
            )
        )
        return filteredGirlsList
    }

    /**
     * The caller must pass a CoinsInToolbarState, since the cast throws for any other
     * PaywallIdleState. The balance is shown as the title text.
     */
    fun updateToolbar(toolbarState: PaywallIdleState) {

        with(binding.toolbar as ShopHeaderBinding) {
            // Makes the toolbar visible on every call.
            this.getView().visibility = View.VISIBLE
            val state = toolbarState as CoinsInToolbarState
            val balance = state.balance.asString(requireContext())
            (title as AppCompatTextView).text = balance
            // The back button and the divider line are mutually exclusive: a postponed state shows
            // the back button and hides the line, and any other state does the reverse.
            btnBack.visibility = if (state.isPostponed) View.VISIBLE else View.GONE
            (line as ImageView).visibility =
                if (state.isPostponed) View.GONE else View.VISIBLE
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
