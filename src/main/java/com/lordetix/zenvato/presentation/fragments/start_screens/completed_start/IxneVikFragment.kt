/*
 * Builds the completion screen's binding after checking twelve child views, storing ten of them
 * plus the root; two of those, the gift result and the toolbar, are included layouts wrapped in
 * their own bindings. It then logs an analytics event and hands the fragment to IxneVikBinder
 * inside a coroutine. onAttach must run first: it creates router and receiveFreeGiftUseCase from
 * the component's providers, which, like the binding and the two activity-scoped view models, are
 * public members reachable through the fragment passed to the binder. Any missing view aborts
 * creation with an exception naming it.
 */
package com.lordetix.zenvato.presentation.fragments.start_screens.completed_start

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.lordetix.zenvato.databinding.FragmentCompletedStartBinding
import app.ui.binding.GiftItemBinding
import app.ui.binding.ShopHeaderBinding
import com.lordetix.zenvato.R
import com.google.android.material.card.MaterialCardView
import app.di.AppComponent
import app.di.AppComponent2
import androidx.viewbinding.ViewBindings
import app.zenvato.loader.ViewModelFactoryImpl
import kotlinx.coroutines.launch
import coins.toolbar.CoinsInToolbarViewModel
import app.domain.ReceiveFreeGiftUseCase as StorageHelper
import app.core.BillingRepository
import com.lordetix.zenvato.domain.repositories.UserRepository
import ixnevik.IxneVikBinder
import util.enums.EnumNames
import app.splash.SplashViewModel
import analytics.Analytics

class IxneVikFragment : Fragment() {

    /**
     * Assigned only after every lookup in onCreateView succeeds; binding reads it and
     * nothing here clears it.
     */
    private var _binding: FragmentCompletedStartBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has assigned _binding.
     */
    val binding get() = _binding!!
    /**
     * Set in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var router: ViewModelFactoryImpl
    /**
     * Built in onAttach from the component's database and preferences providers, each cast to the
     * repository type the constructor takes.
     */
    lateinit var receiveFreeGiftUseCase: StorageHelper

    private val component by lazy { AppComponent.create(this) }
    /**
     * Activity-scoped, so it is shared with other fragments of the same host activity; created on
     * first access through the component's factory.
     */
    val completedViewModel : SplashViewModel by activityViewModels { component.viewModelFactory() }
    /**
     * Holds the Lazy delegate itself rather than delegating with by, so callers read the view
     * model through its value property; creation is still deferred until then.
     */
    val chatViewModelLazy = activityViewModels<CoinsInToolbarViewModel> { component.viewModelFactory() }

    companion object {
        @JvmField
        val defaultState = 0
    }

    override fun onAttach(context: Context) {
        // Accessing component here creates it; the cast throws ClassCastException if it is not an
        // AppComponent2.
        val appComponent = component as AppComponent2
        router = appComponent.viewModelFactory()
        // Both provider results are cast; a provider returning another type throws here, before
        // super.onAttach runs.
        receiveFreeGiftUseCase = StorageHelper(appComponent.databaseProvider.get() as UserRepository, appComponent.preferencesProvider.get() as BillingRepository)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_completed_start, container, false)
        // missingId is overwritten before each lookup, so the thrown message names the first view
        // that was not found.
        var missingId = R.id.btn_chat_start
        val btnChat = ViewBindings.findChildViewById(view, R.id.btn_chat_start) as LinearLayout?
        if (btnChat != null) {
            missingId = R.id.btnContainerStart
            val btnContainer = ViewBindings.findChildViewById(view, R.id.btnContainerStart) as LinearLayout?
            if (btnContainer != null) {
                missingId = R.id.btn_gallery_start
                val btnGallery = ViewBindings.findChildViewById(view, R.id.btn_gallery_start) as LinearLayout?
                if (btnGallery != null) {
                    missingId = R.id.imageView5
                    val imageView5 = ViewBindings.findChildViewById(view, R.id.imageView5) as ImageView?
                    if (imageView5 != null) {
                        missingId = R.id.includeItemGiftResultStart
                        val giftResultView = ViewBindings.findChildViewById(view, R.id.includeItemGiftResultStart) as View?
                        if (giftResultView != null) {
                            // bind is called as soon as the include is found, before the later
                            // lookups, so it runs even if a later view turns out to be missing.
                            val giftResult = GiftItemBinding.bind(giftResultView)
                            missingId = R.id.iv_avatar_card_view_start
                            val avatarCard = ViewBindings.findChildViewById(view, R.id.iv_avatar_card_view_start) as MaterialCardView?
                            if (avatarCard != null) {
                                missingId = R.id.iv_avatar_start
                                val avatar = ViewBindings.findChildViewById(view, R.id.iv_avatar_start) as ImageView?
                                if (avatar != null) {
                                    missingId = R.id.layoutBottomItemsStart
                                    // This view and nameRoleLayoutStart are checked for presence
                                    // only and not stored; removing either from the layout still
                                    // aborts creation.
                                    if (ViewBindings.findChildViewById(view, R.id.layoutBottomItemsStart) as LinearLayout? != null) {
                                        missingId = R.id.nameRoleLayoutStart
                                        if (ViewBindings.findChildViewById(view, R.id.nameRoleLayoutStart) as ConstraintLayout? != null) {
                                            missingId = R.id.toolbar_start
                                            val toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar_start) as View?
                                            if (toolbarView != null) {
                                                val toolbar = ShopHeaderBinding.bind(toolbarView)
                                                missingId = R.id.tv_name_start
                                                val name = ViewBindings.findChildViewById(view, R.id.tv_name_start) as TextView?
                                                if (name != null) {
                                                    missingId = R.id.tv_relationship_con_start
                                                    val relationship = ViewBindings.findChildViewById(view, R.id.tv_relationship_con_start) as TextView?
                                                    if (relationship != null) {
                                                        val rootLayout = view as ConstraintLayout
                                                        _binding = FragmentCompletedStartBinding(
                                                            rootLayout, btnChat, btnContainer, btnGallery, imageView5,
                                                            giftResult, avatarCard, avatar, toolbar, name, relationship
                                                        )
                                                        // Returns the same root that the binding holds, which
                                                        // the binding getter reads as well.
                                                        return rootLayout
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
            }
        }
        // Reached only if one of the twelve lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so recreating this screen's view logs the event again.
        val bundle = EnumNames.createIntBundle("screen_congratulation_first", "eventName", "item", 1)
        Analytics.getInstance().logEvent(bundle, "screen_congratulation_first")

        // lifecycleScope uses Dispatchers.Main.immediate, so bind starts at once on the main
        // thread and runs until its first suspension. The scope belongs to the fragment, not its
        // view, so the work is cancelled only when the fragment is destroyed.
        lifecycleScope.launch {
            // By this point onAttach and onCreateView have set router, receiveFreeGiftUseCase and
            // _binding, so all of them are ready for the binder that receives the fragment.
            IxneVikBinder(this@IxneVikFragment).bind()
        }
    }
}
