/*
 * Shows the relationship step of character creation as a two-column grid and keeps the chosen
 * option in an activity-scoped view model. The factory is taken from the application's component
 * in onAttach, and the view model is created lazily from it. onCreateView binds the layout by hand
 * and throws if any expected view is missing. onViewCreated then logs a screen event, builds the
 * adapter and grid, fills the list through refreshList, wires clicks, and collects the avatar URL
 * flow into an image view. onResume sets the title and cancel button on the enclosing
 * CreateCharacterFragment.
 */
package com.lordetix.zenvato.presentation.fragments.create_character.relationship

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.content.Context
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import analytics.Analytics
import app.ui.binding.ButtonUnlockBinding
import app.ui.binding.ListPanelBinding
import util.enums.EnumNames
import app.misc.ClickHandler
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.create_character.CreateCharacterFragment
import com.bumptech.glide.Glide
import app.createcharacter.CreateCharacterViewModel as CharacterCreationViewModel
import app.di.AppComponent
import kotlinx.coroutines.launch
import com.lordetix.zenvato.presentation.dialogs.LoadingDialog
import app.relationship.RelationshipAdapter
import app.relationship.RelationshipHost
import app.relationship.RelationshipSpanSizeLookup
import toolbar.ResourceText
import toolbar.ToolbarState
import app.zenvato.loader.ViewModelFactoryImpl as ViewModelFactory

class RelationshipFragment : Fragment() {

    /**
     * Lazy because requireActivity throws until the fragment is attached, so the component can
     * only be read from onAttach onward.
     */
    private val component: AppComponent by lazy {
        (requireActivity().application as MyApp).appComponent
    }

    /**
     * The activityViewModels delegate reads this when viewModel is first accessed, so viewModel
     * must not be touched before onAttach has run.
     */
    lateinit var viewModelFactory: ViewModelFactory

    override fun onAttach(context: Context) {
        viewModelFactory = component.viewModelFactory()
        super.onAttach(context)
    }

    /**
     * Activity scope lets every fragment of the same activity share one instance, so newGirl and
     * the option lists outlive this screen.
     */
    val viewModel: CharacterCreationViewModel by activityViewModels { viewModelFactory }


    /**
     * Stays null until onCreateView finishes binding; the later binding!! reads throw if they run
     * earlier.
     */
    var binding: ListPanelBinding? = null
    /**
     * Set in onViewCreated; calling refreshList before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: RelationshipAdapter

    /**
     * Marks as selected each item whose relationShip equals newGirl.relationship and clears ad on
     * that item. Example: with relationship X and items A(X, ad=true) and B(Y, ad=true), A becomes
     * selected with ad=false, and B becomes unselected with ad still true.
     */
    fun refreshList() {
        viewModel.filteredGirls.forEach { girlItem ->
            girlItem.selected = viewModel.newGirl.relationship == girlItem.relationShip
            if (girlItem.selected && girlItem.ad) {
                girlItem.ad = false
            }
        }

        // The same list object is passed again after its items were changed in place, so the next
        // line forces every row to rebind whatever submitList detects.
        adapter.submitList(viewModel.filteredGirls)
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = layoutInflater.inflate(R.layout.fragment_relationship, container, false)
        // Binds each child view in turn; the id of the first missing one ends up in the exception.
        var missingId = R.id.ads_container
        val adsContainer = ViewBindings.findChildViewById<View>(view, R.id.ads_container)
        if (adsContainer != null) {
            val adsBinding = ButtonUnlockBinding.bind(adsContainer)
            missingId = R.id.ads_layout_relationship
            val adsLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ads_layout_relationship)
            if (adsLayout != null) {
                missingId = R.id.avatar_layout
                val avatarLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.avatar_layout)
                if (avatarLayout != null) {
                    missingId = R.id.btn_next_relationship
                    val nextButton =
                        ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btn_next_relationship)
                    if (nextButton != null) {
                        missingId = R.id.iv_avatar_relationship
                        val avatarImage =
                            ViewBindings.findChildViewById<ImageView>(view, R.id.iv_avatar_relationship)
                        if (avatarImage != null) {
                            missingId = R.id.rv_layout
                            val listLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.rv_layout)
                            if (listLayout != null) {
                                missingId = R.id.rvRelationship
                                val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvRelationship)
                                if (list != null) {
                                    val newBinding = ListPanelBinding(
                                        view as ConstraintLayout,
                                        adsBinding,
                                        adsLayout,
                                        avatarLayout,
                                        nextButton,
                                        avatarImage,
                                        listLayout,
                                        list,
                                        3
                                    )
                                    binding = newBinding
                                    return newBinding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Gives the resource entry name of the id recorded last, so the message names the first
        // view that was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // A failure while dismissing the shared dialog is logged and swallowed so view
            // teardown still completes.
            LoadingDialog.dialog?.dismiss()
        } catch (e: Exception) {
            Log.d("LoadingDialog", e.message.toString());
        }
    }

    override fun onResume() {
        super.onResume()
        // Expects to sit inside a NavHostFragment whose parent is CreateCharacterFragment; any
        // other hosting throws ClassCastException.
        var createCharacterFragment =
            (parentFragment as NavHostFragment).parentFragment as CreateCharacterFragment
        createCharacterFragment.run {
            // Runs on every resume, so returning to this step from another one restores its title
            // and the cancel button.
            updateToolbar(
                ToolbarState(
                    ResourceText(R.string.relationship),
                    true
                )
            )
            setCancelButtonVisible(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val eventName = "screen_relationship"
        Analytics.getInstance().logEvent(
            EnumNames.createIntBundle(
                eventName,
                "eventName",
                "item",
                1
            ), eventName
        )

        // The subscription flag is read once here, so the adapter keeps that value until the view
        // is created again.
        adapter = RelationshipAdapter(
            viewModel.isUserHaveSubscription(),
            requireActivity(),
        )

        (binding!!.list as RecyclerView).adapter = adapter
        // Two columns; the span lookup gets this fragment so each position can take one or both
        // spans.
        val manager = GridLayoutManager(
            context,
            2
        )
        manager.spanSizeLookup = RelationshipSpanSizeLookup(this)
        (binding!!.list as RecyclerView).layoutManager = manager

        // Runs after the adapter is attached, because refreshList submits to the adapter.
        refreshList()


        adapter.clickListener = RelationshipHost(this)


        (binding!!.titleText as View).setOnClickListener(ClickHandler(7, this))

        // For each emitted URL, an empty one hides the image and any other shows it; Glide is
        // asked to load the value in both cases.
        lifecycleScope.launch {
            viewModel
                .avatarUrlFlow
                .collect {
                    if (it.isEmpty()) {
                        (binding!!.subtitleText as ImageView).visibility = View.GONE
                    } else {
                        (binding!!.subtitleText as ImageView).visibility = View.VISIBLE
                    }
                    Glide.with((binding!!.subtitleText as ImageView))
                        .load(it)
                        .into((binding!!.subtitleText as ImageView))
                }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
