/*
 * Inflates the about-characters layout, wraps its root and continue button in a binding, and on
 * view creation gives that button a click handler, adding a zoom animation only for A/B group 2.
 * The view-model factory is taken from the lazily built component in onAttach, before any view
 * exists.
 */
package com.lordetix.zenvato.presentation.fragments.start_screens.about_characters

import app.misc.ClickHandler
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.ui.binding.GiftItemBinding
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.presentation.fragments.paywalls.other.animZoom
import app.di.AppComponent
import androidx.viewbinding.ViewBindings
import app.zenvato.loader.ViewModelFactoryImpl
import app.util.ChatLimitHelper

class AboutCharactersFragment : Fragment(R.layout.fragment_about_characters) {

    private var _binding: GiftItemBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding; nothing here resets it, so it keeps the
     * last inflated view.
     */
    private val binding get() = _binding!!

    private val component by lazy { AppComponent.create(this) }

    private lateinit var factory: ViewModelFactoryImpl

    companion object {
        @JvmField
        val defaultState = 0
    }

    override fun onAttach(context: Context) {
        // Reading component here triggers its lazy creation at attach time; reading the lateinit
        // factory before this line throws.
        factory = component.viewModelFactory()
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_about_characters, container, false)
        // findChildViewById returns null when the ID is absent; the elvis turns that into an
        // exception naming the resource, so a layout without the button fails at inflation.
        val continueBtn = ViewBindings.findChildViewById(view, R.id.aboutCharacterContinueBtn) as AppCompatButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.aboutCharacterContinueBtn)
            )
        // The cast requires the layout root to be a ConstraintLayout, otherwise it throws
        // ClassCastException.
        _binding = GiftItemBinding(view as ConstraintLayout, continueBtn, 1)
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val screenType = RemoteConfigHelper.configDefaults
        // Only the value 2L triggers the animation; any other group, 0 or 1 included, still gets
        // the click listener.
        val abTestGroup = ChatLimitHelper.getAbTestGroup()

        // Group 2 gets the zoom animation on the continue button
        if (abTestGroup == 2L)
            (binding.secondView as AppCompatButton).animZoom()

        (binding.secondView as AppCompatButton).setOnClickListener(ClickHandler(18, this))
    }
}
