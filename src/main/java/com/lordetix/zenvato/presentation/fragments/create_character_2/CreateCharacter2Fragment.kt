/*
 * Hosts the second character-creation flow: a nested NavHostFragment shows each step, framed by a
 * shared image card, a six-step progress strip, a toolbar and cancel and next buttons. The
 * view-model factory comes from the application's component in onAttach, and two view models are
 * shared at activity scope. onCreate starts collectLifecycleCoroutine in the fragment's lifecycle
 * scope. onCreateView binds every view by id, with the progress strip and toolbar bound as nested
 * groups, and throws with the first missing id. onViewCreated may reset and seed newGirl from the
 * arguments, wires click listeners and a destination listener on the inner nav controller, and
 * unlocks every option list for subscribers. backClick decides which navigation stack to pop based
 * on the step now shown.
 */
package com.lordetix.zenvato.presentation.fragments.create_character_2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import app.ui.binding.ItemCardBinding
import app.ui.binding.ButtonUnlockBinding
import app.ui.binding.BalanceBinding
import app.ui.binding.ShopHeaderBinding as ToolbarBinding
import coins.toolbar.CoinsInToolbarViewModel
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.create_character_2.congratulation_fragment.Congratulation2Fragment
import com.lordetix.zenvato.presentation.fragments.create_character_2.enter_name.EnterName2Fragment
import app.character.create.collectLifecycleCoroutine
import app.character.create.CreateCharacterClickListener
import app.character.create.CreateCharacterViewModel
import app.character.create.DestinationStepListener
import app.di.AppComponent
import kotlinx.coroutines.launch
import app.ui.chips.LockableItem
import app.zenvato.loader.ViewModelFactoryImpl as ViewModelFactory
import androidx.navigation.fragment.findNavController

class CreateCharacter2Fragment : Fragment() {
    /**
     * Lazy because requireActivity is only valid once the fragment is attached.
     */
    private val component: AppComponent by lazy {
        (requireActivity().application as MyApp).appComponent
    }

    /**
     * Read by both activityViewModels delegates on first access, so neither view model may be
     * touched before onAttach assigns this.
     */
    lateinit var viewModelFactory: ViewModelFactory

    override fun onAttach(context: Context) {
        viewModelFactory = component.viewModelFactory()
        // The factory is assigned before the superclass call, so it is ready whenever a view model
        // is first read.
        super.onAttach(context)
    }

    val viewModelCoins: CoinsInToolbarViewModel by activityViewModels { viewModelFactory }

    /**
     * Shared at activity scope, so newGirl and the option lists are the same objects that the step
     * fragments of this activity see.
     */
    val viewModel: CreateCharacterViewModel by activityViewModels { viewModelFactory }

    /**
     * Looked up again on every access; it throws if the container does not yet hold a
     * NavHostFragment, so it is only usable once the child fragment exists.
     */
    private val navHost
        get() = childFragmentManager.findFragmentById(R.id.fragmentContainerCreateCharacter) as NavHostFragment

    fun backClick() {
        // Takes the first fragment in the nav host's child manager as the step now on screen; an
        // empty manager throws IndexOutOfBoundsException.
        var currFrag = navHost.childFragmentManager.fragments[0]
        // Back does nothing on the congratulation step.
        if (currFrag is Congratulation2Fragment) {
            return
        }

        // On the name step the pop goes to this fragment's own nav controller, leaving the whole
        // flow; any other step pops within the inner nav host and goes back one step.
        when (currFrag) {
            is EnterName2Fragment -> {
                findNavController()
            }

            else -> {
                navHost.navController
            }
        }.popBackStack()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Started in onCreate, so the collection runs from creation until the fragment's lifecycle
        // is destroyed, across view recreations.
        lifecycleScope.launch {
            collectLifecycleCoroutine()
        }
    }


    /**
     * Null until onCreateView completes; onViewCreated reads it with binding!!.
     */
    var binding: ItemCardBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_create_character_2, container, false)
        // Binds each child view in turn; the id of the first missing one ends up in the exception.
        var missingId = R.id.btn_cancel
        val cancelButton = ViewBindings.findChildViewById<LinearLayout>(view, R.id.btn_cancel)
        if (cancelButton != null) {
            missingId = R.id.btn_next
            val nextButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btn_next)
            if (nextButton != null) {
                missingId = R.id.fragmentContainerCreateCharacter
                // The container found here is the same one navHost looks up, so its presence is
                // required before navHost can work.
                val fragmentContainer = ViewBindings.findChildViewById<FragmentContainerView>(
                    view,
                    R.id.fragmentContainerCreateCharacter
                )
                if (fragmentContainer != null) {
                    missingId = R.id.image
                    val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
                    if (image != null) {
                        missingId = R.id.imageCardView
                        val imageCard = ViewBindings.findChildViewById<CardView>(view, R.id.imageCardView)
                        if (imageCard != null) {
                            missingId = R.id.image_desc
                            val imageDesc = ViewBindings.findChildViewById<TextView>(view, R.id.image_desc)
                            if (imageDesc != null) {
                                missingId = R.id.image_desc_icon
                                val imageDescIcon =
                                    ViewBindings.findChildViewById<ImageView>(view, R.id.image_desc_icon)
                                if (imageDescIcon != null) {
                                    missingId = R.id.image_shadow
                                    val imageShadow =
                                        ViewBindings.findChildViewById<ImageView>(view, R.id.image_shadow)
                                    if (imageShadow != null) {
                                        missingId = R.id.item_progress
                                        // The progress strip is bound as its own group, so its
                                        // step ids are searched for inside this view rather than
                                        // the root.
                                        val itemProgress = ViewBindings.findChildViewById<View>(view, R.id.item_progress)
                                        if (itemProgress != null) {
                                            // The labeled block keeps a separate missing-id
                                            // variable for the six steps. Example: if step_3 is
                                            // absent, missingStepId is step_3 and the throw at the
                                            // end of this block names it. If all six steps exist
                                            // but the toolbar is missing, missingId becomes
                                            // toolbar and return@bindSteps skips that throw, so
                                            // the outer throw names the toolbar instead.
                                            run bindSteps@{
                                                var missingStepId = R.id.step_1
                                                val step1 =
                                                    ViewBindings.findChildViewById<ImageView>(itemProgress, R.id.step_1)
                                                if (step1 != null) {
                                                    missingStepId = R.id.step_2
                                                    val step2 = ViewBindings.findChildViewById<ImageView>(
                                                        itemProgress,
                                                        R.id.step_2
                                                    )
                                                    if (step2 != null) {
                                                        missingStepId = R.id.step_3
                                                        val step3 = ViewBindings.findChildViewById<ImageView>(
                                                            itemProgress,
                                                            R.id.step_3
                                                        )
                                                        if (step3 != null) {
                                                            missingStepId = R.id.step_4
                                                            val step4 = ViewBindings.findChildViewById<ImageView>(
                                                                itemProgress,
                                                                R.id.step_4
                                                            )
                                                            if (step4 != null) {
                                                                missingStepId = R.id.step_5
                                                                val step5 = ViewBindings.findChildViewById<ImageView>(
                                                                    itemProgress,
                                                                    R.id.step_5
                                                                )
                                                                if (step5 != null) {
                                                                    missingStepId = R.id.step_6
                                                                    val step6 =
                                                                        ViewBindings.findChildViewById<ImageView>(
                                                                            itemProgress,
                                                                            R.id.step_6
                                                                        )
                                                                    if (step6 != null) {
                                                                        // Built directly from the strip's root and its six
                                                                        // step images, while the toolbar below is bound
                                                                        // through bind on its own root view.
                                                                        val progressBinding = ToolbarBinding(
                                                                            itemProgress as ConstraintLayout,
                                                                            step1, step2, step3, step4, step5,
                                                                            step6, 2
                                                                        )
                                                                        val toolbar = ViewBindings.findChildViewById<View>(
                                                                            view,
                                                                            R.id.toolbar
                                                                        )
                                                                        if (toolbar != null) {
                                                                            val toolbarBinding = ToolbarBinding.bind(toolbar)
                                                                            // Only reached when every view and both nested
                                                                            // groups were found, so binding is never left partly
                                                                            // filled.
                                                                            val newBinding = ItemCardBinding(
                                                                                view as ConstraintLayout,
                                                                                cancelButton, nextButton,
                                                                                fragmentContainer, image, imageCard,
                                                                                imageDesc, imageDescIcon, imageShadow,
                                                                                progressBinding, toolbarBinding
                                                                            )
                                                                            binding = newBinding
                                                                            return newBinding.root
                                                                        }
                                                                        missingId = R.id.toolbar
                                                                        return@bindSteps
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                val stepResourceName =
                                                    itemProgress.resources.getResourceName(missingStepId)
                                                throw NullPointerException(
                                                    "Missing required view with ID: " + stepResourceName
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever an outer lookup, or the toolbar lookup, returned null; missingId holds
        // the id recorded last before that lookup.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val avatarUrl = arguments?.getString("avatarUrl")
        val imageUrl = arguments?.getString("imageUrl")
        // The elvis fallback covers null arguments, so a missing bundle counts as not generated.
        val isGenerated = arguments?.getBoolean("isGenerated") ?: false

        // Both URLs must be present; with just one, or neither, the current newGirl is kept as it
        // is.
        if (avatarUrl != null && imageUrl != null) {
            // Everything is cleared before newGirl is seeded, so no choice from an earlier flow
            // remains alongside the new images.
            viewModel.clearAll()
            viewModel.newGirl.imageUrl = imageUrl
            viewModel.newGirl.avatarUrl = avatarUrl
            viewModel.newGirl.isGenerated = isGenerated

            // Replacing the arguments with an empty bundle makes a later onViewCreated read null
            // URLs, so returning to this view does not clear the choices made since.
            val newArguments = Bundle()
            setArguments(newArguments)
        }

        // Each control gets the same listener class with this fragment and a different index, 0 to
        // 3, which the listener uses to tell the controls apart.
        binding!!.contentRow.setOnClickListener(CreateCharacterClickListener(this, 0))
        val footerSection = binding!!.footerSection as ToolbarBinding
        (footerSection.premiumButton as ButtonUnlockBinding).gift.visibility =
            if (viewModel.isUserHaveSubscription()) View.GONE else View.VISIBLE
        (footerSection.premiumButton as ButtonUnlockBinding).gift.setOnClickListener(
            CreateCharacterClickListener(this, 1),
        )
        footerSection.btnBack.setOnClickListener(CreateCharacterClickListener(this, 2))

        (footerSection.shopButton as BalanceBinding).mainButton.setOnClickListener(
            CreateCharacterClickListener(this, 3),
        )


        // DestinationStepListener gets this fragment and is called on each destination change in
        // the inner nav host.
        navHost.navController
            .addOnDestinationChangedListener(
                DestinationStepListener(this)
            )


        // For subscribers, the locked flag is cleared in every option list each time the view is
        // created.
        if (viewModel.isUserHaveSubscription()) {

            // copy keeps every other field and only sets isLocked to false. Example: a list of A
            // locked and B unlocked becomes A unlocked and B unlocked.
            viewModel.relationships = viewModel.relationships.map { item ->
                item.copy(isLocked = false)
            }

            viewModel.personalities = viewModel.personalities.map { item ->
                item.copy(isLocked = false)
            }

            viewModel.occupations = viewModel.occupations.map { item ->
                item.copy(isLocked = false)
            }

            // Hobbies are rebuilt with the LockableItem constructor, carrying over titleEnglish,
            // title and imageId and setting isLocked to false.
            viewModel.hobbies = viewModel.hobbies.map { item ->
                LockableItem(
                    titleEnglish = item.titleEnglish,
                    title = item.title,
                    isLocked = false,
                    imageId = item.imageId
                )
            } as ArrayList<LockableItem>
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }


}
