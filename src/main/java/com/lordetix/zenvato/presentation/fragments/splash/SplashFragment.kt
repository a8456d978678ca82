/*
 * Runs the splash screen. On view creation it starts a one-time Play Integrity token warm-up and
 * the progress coroutine. It then either proceeds straight to loading or shows a policy panel,
 * depending on a stored flag. Proceeding swaps the panel for the progress views and lets the
 * activity's connection-dialog helper decide when to call navigateOnStart. That step reads remote
 * config to choose the main screen. The binding is set in onCreateView and read with !! by the
 * later methods, so they only work between view creation and view destruction.
 */
package com.lordetix.zenvato.presentation.fragments.splash

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.zenvato.loader.ViewModelFactoryImpl
import app.config.RemoteConfigProvider
import appcontext.AppContextProvider
import app.navigation.showMainFragment
import app.config.ConfigValueFetcher
import app.splash.SplashViewModel
import app.splash.progressCoroutine
import java.util.Timer
import kotlin.jvm.internal.Ref
import app.di.appComponent
import app.misc.ClickHandler
import com.google.android.play.core.integrity.StandardIntegrityManager
import com.lordetix.zenvato.databinding.FragmentSplashBinding
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.presentation.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashFragment : Fragment(R.layout.fragment_splash) {

    private var binding: FragmentSplashBinding? = null
    /**
     * The factory lambda dereferences sessionSettings with !!, so viewModel must not be accessed
     * before onAttach assigns it.
     */
    val viewModel by viewModels<SplashViewModel> { sessionSettings!! }

    private val lazyDi = lazy { appComponent }
    private var sessionSettings: ViewModelFactoryImpl? = null

    override fun onAttach(context: Context) {
        // Assigned before super.onAttach, so the factory already exists when viewModel is first
        // read in onViewCreated.
        sessionSettings = lazyDi.value.viewModelFactory()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentSplashBinding.bind(inflater.inflate(R.layout.fragment_splash, container, false))
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Warm up the integrity token provider once per session
        val integrity = viewModel.integrityRepository
        // The flag lives on the repository rather than the fragment, and it is set before the
        // asynchronous request starts. A recreated fragment therefore skips a second warm-up.
        if (!integrity.warmUpStarted) {
            integrity.warmUpStarted = true
            // The resource text must parse as a Long, or toLong throws NumberFormatException.
            val cloudProjectNumber = integrity.context.getString(R.string.cloud_project_number).toLong()
            val request = StandardIntegrityManager.PrepareIntegrityTokenRequest.builder()
                .setCloudProjectNumber(cloudProjectNumber)
                .build()
            // On success the prepared provider is kept on the repository. On failure only the
            // stack trace is printed, and tokenProvider keeps its previous value.
            integrity.integrityManager.prepareIntegrityToken(request)
                .addOnSuccessListener { integrity.tokenProvider = it }
                .addOnFailureListener { it.printStackTrace() }
        }

        val connectivityManager = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val currentNetwork = connectivityManager.activeNetworkInfo

        if (currentNetwork != null && currentNetwork.isConnected) {
            lifecycleScope.launch(Dispatchers.Main) {
                checkConnection()
            }
        }
        // Stores the default user when there is none, then preloads the avatars while the progress counts.
        lifecycleScope.launch { progressCoroutine(Timer(), viewModel, Ref.IntRef(), requireActivity()) }
        // The listener returns true for every event, so the progress bar consumes all touches.
        this.binding!!.pbSplash.setOnTouchListener { _, _ -> true }
        this.binding!!.tvProgressPercentSplash.text = "0%"

        val sharedPreferences = AppContextProvider.appContext().getSharedPreferences("private_prefs", 0)
        // With no stored value the default false applies, so a first launch always shows the
        // policy panel.
        if (sharedPreferences.getBoolean("KEY_SPLASH_POLICY", false)) {
            checkConnectionAndProceed()
        } else {
            this.binding!!.pbSplash.visibility = View.GONE
            this.binding!!.tvLoadingSplash.visibility = View.GONE
            this.binding!!.tvProgressPercentSplash.visibility = View.GONE

            this.binding!!.splashPolicyLayout.visibility = View.VISIBLE
            this.binding!!.splashAcceptBtn.visibility = View.VISIBLE

            this.binding!!.splashAcceptBtn.setOnClickListener(ClickHandler(17, this))

            val termsLink = requireContext().getString(R.string.terms_link)
            val policyLink = requireContext().getString(R.string.policy_link)
            val htmlText = requireContext().getString(R.string.i_have_read_and_accept, policyLink, termsLink)
            // The policy and terms links fill the two format arguments of the string.
            // Html.fromHtml turns the markup into link spans, which only become tappable once the
            // LinkMovementMethod below is set.
            this.binding!!.policyText4.text = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)

            this.binding!!.policyText4.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Calls itself after each 500 ms delay until the active network reports connected, then
     * returns without a result.
     */
    private suspend fun checkConnection() {
        val connectivityManager = this.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val currentNetwork = connectivityManager.activeNetworkInfo

        if (currentNetwork != null && currentNetwork.isConnected) {
            // do nothing
        } else {
            delay(500)
            checkConnection()
        }
    }

    /**
     * Reverses the visibility changes made for the policy panel. Navigation runs only when the
     * activity's connection-dialog helper invokes the callback.
     */
    fun checkConnectionAndProceed() {
        binding!!.pbSplash.visibility = View.VISIBLE
        binding!!.tvLoadingSplash.visibility = View.VISIBLE
        binding!!.tvProgressPercentSplash.visibility = View.VISIBLE

        binding!!.splashPolicyLayout.visibility = View.GONE
        binding!!.splashAcceptBtn.visibility = View.GONE

        // The host activity must be a MainActivity, or this cast throws ClassCastException.
        val mainActivity = activity as MainActivity
        val connectionDialog = mainActivity.configLazy.value

        connectionDialog.showConnectionDialogIfNecessary { navigateOnStart(this) }
    }

    companion object {

        // Picks the start screen from remote config, falling back to the bundled default value
        private fun navigateOnStart(fragment: SplashFragment) {
            // A remote value of 0 is treated as unset, and an IllegalStateException also falls
            // back to the bundled default. For example, remote 3 gives 3, while remote 0 gives the
            // default.
            val startNavigation = try {
                val configValue = ConfigValueFetcher.getValue(
                    RemoteConfigProvider.getInstance(),
                    "NEW_START_NAVIGATION"
                ).asLong()
                if (configValue == 0L) {
                    RemoteConfigHelper.defaults["NEW_START_NAVIGATION"] as Long
                } else {
                    configValue
                }
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.defaults["NEW_START_NAVIGATION"] as Long
            }

            // Only a start value of 2 depends on the stored count. A value of 2 with a count of 0
            // gives screen 1, and a count of 4 gives screen 2. Any other start value gives screen
            // 2.
            val currentMain = if (startNavigation == 2L) {
                val sharedPreferences = AppContextProvider.appContext().getSharedPreferences("private_prefs", 0)
                if (sharedPreferences.getLong("KEY_NUMBER_OF_CREATED_GIRL", 0L) == 0L) {
                    1
                } else {
                    2
                }
            } else {
                2
            }

            // The main fragment is shown first, then the activity's openFromPush is called.
            fragment.showMainFragment(currentMain)
            (fragment.requireActivity() as MainActivity).openFromPush()
        }
    }
}
