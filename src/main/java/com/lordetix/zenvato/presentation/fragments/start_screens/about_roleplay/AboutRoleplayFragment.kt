/*
 * Builds the about-roleplay binding by looking up four child views in turn, then on view creation
 * records in the subscription view model whether billing reports a subscription, logs it, and
 * wires the continue button, zooming it for A/B group 2. The subscription view model is scoped to
 * the host activity, so the flag written here is the one other fragments of that activity see.
 * onAttach casts the component to AppComponent2 to obtain router.
 */
package com.lordetix.zenvato.presentation.fragments.start_screens.about_roleplay

import app.misc.ClickHandler
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.ui.binding.TipDialogBinding
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.presentation.fragments.paywalls.other.animZoom
import app.di.AppComponent
import app.di.AppComponent2
import androidx.viewbinding.ViewBindings
import app.zenvato.loader.ViewModelFactoryImpl
import app.util.ChatLimitHelper
import subscription.SubscriptionViewModel

class AboutRoleplayFragment : Fragment(R.layout.fragment_about_roleplay) {

    private var _binding: TipDialogBinding? = null
    private val binding get() = _binding!!

    lateinit var router: ViewModelFactoryImpl

    private val component by lazy { AppComponent.create(this) }
    /**
     * activityViewModels scopes this instance to the host activity, so it outlives this fragment;
     * its factory comes from the lazily created component.
     */
    private val subscriptionViewModel: SubscriptionViewModel by activityViewModels { component.viewModelFactory() }

    companion object {
        @JvmField
        val defaultState = 0
    }

    override fun onAttach(context: Context) {
        // Throws ClassCastException if the component is not an AppComponent2.
        router = (component as AppComponent2).viewModelFactory()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_about_roleplay, container, false)
        // missingId is overwritten before each lookup, so the exception below names exactly the
        // view that was missing. For example, if the button and gradient are found but
        // layoutAboutRoleplay is not, the message names layoutAboutRoleplay.
        var missingId = R.id.aboutRoleplayContinueBtn
        val continueBtn = ViewBindings.findChildViewById(view, R.id.aboutRoleplayContinueBtn) as AppCompatButton?
        if (continueBtn != null) {
            missingId = R.id.imageGradientRoleplay
            val imageGradient = ViewBindings.findChildViewById(view, R.id.imageGradientRoleplay) as AppCompatImageView?
            if (imageGradient != null) {
                missingId = R.id.layoutAboutRoleplay
                val layoutAbout = ViewBindings.findChildViewById(view, R.id.layoutAboutRoleplay) as LinearLayoutCompat?
                if (layoutAbout != null) {
                    missingId = R.id.view4
                    val view4 = ViewBindings.findChildViewById(view, R.id.view4) as View?
                    if (view4 != null) {
                        // Reached only when all four views are non-null; the root must also be a
                        // ConstraintLayout.
                        _binding = TipDialogBinding(view as ConstraintLayout, continueBtn, imageGradient, layoutAbout, view4, 0)
                        return binding.rootLayout
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Refreshed each time the view is created, so the flag matches billing at that moment; it
        // is set before the log, so the log shows the new value.
        subscriptionViewModel.isUserSubscribed = subscriptionViewModel.billing.hasSubscription()
        Log.d("test_tag", "isUserSubscribed = ${subscriptionViewModel.isUserSubscribed}")

        val screenType = RemoteConfigHelper.configDefaults
        // Compared to 2L below; any other group leaves the button unanimated but still clickable.
        val abTestGroup = ChatLimitHelper.getAbTestGroup()

        // Group 2 gets the zoom animation on the continue button
        if (abTestGroup == 2L)
            (binding.firstView as AppCompatButton).animZoom()

        (binding.firstView as AppCompatButton).setOnClickListener(ClickHandler(19, this))
    }
}
