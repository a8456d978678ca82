/*
 * Base screen shown around ads. It inflates a view binding, calls the subclass's showAds once the
 * view exists, and half a second after pausing swaps the spinner for a "next screen" message.
 * Dependencies come from the application's AppComponent, injected in onAttach. The binding getter
 * throws whenever _binding is null, which is before onCreateView and after onDestroy.
 */
package com.lordetix.zenvato.presentation.fragments.adsbackplate

import android.os.Bundle
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.databinding.FragmentAdsBackplateBinding
import app.di.AppComponent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class AdsBackplateFragment : Fragment() {

    /**
     * Lazy, so requireActivity is first called in onAttach, when an activity exists.
     */
    private val component: AppComponent by lazy { (requireActivity().application as MyApp).appComponent }

    private var _binding: FragmentAdsBackplateBinding? = null
    private val binding: FragmentAdsBackplateBinding
        get() = _binding!!


    override fun onAttach(context: Context) {
        component.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAdsBackplateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showAds()
    }

    protected abstract fun showAds()

    override fun onPause() {
        super.onPause()
        // Runs in lifecycleScope, so the update is cancelled if the fragment is destroyed first.
        lifecycleScope.launch {
            delay(500)
            binding.apply {
                progressBar.visibility = View.GONE
                tvLoadingAdsBlackplate.text = getString(R.string.blackplate_next_screen)
            }
        }
    }

    override fun onDestroy() {
        // Cleared in onDestroy, not onDestroyView.
        _binding = null
        super.onDestroy()
    }
}
