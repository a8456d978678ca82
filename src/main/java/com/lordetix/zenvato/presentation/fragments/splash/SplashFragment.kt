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
import app.core.TokenRequestLambda
import app.config.RemoteConfigProvider
import appcontext.AppContextProvider
import app.core.IntegrityFailureListener
import app.core.IntegrityPreparedCallback
import app.integrity.CloudProjectRequest
import app.integrity.WarmUpTask
import app.integrity.state.IntegrityInitial
import app.integrity.state.IntegrityPreparing
import app.listeners.SuccessListenerAdapter
import app.navigation.showMainFragment
import app.config.ConfigValueFetcher
import app.service.DispatchTask
import app.splash.SplashStepInit
import app.splash.SplashViewModel
import app.tasks.CallbackExecutors
import app.tasks.CompletionSource
import app.ui.binding.FragmentSplashBinding
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.presentation.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Splash screen: warms up the integrity token provider, shows the policy gate until accepted, then
 * opens the main screen chosen by remote config.
 */
class SplashFragment : Fragment(R.layout.fragment_splash) {

    private var binding: FragmentSplashBinding? = null
    /**
     * The factory is only set in onAttach, so the view model must not be read before the fragment
     * is attached or this throws.
     */
    private val viewModel by viewModels<SplashViewModel> { sessionSettings!! }

    private val lazyDi = lazy { MyApp.diStorage.diStorageComponent(this) }
    private var sessionSettings: ViewModelFactoryImpl? = null

    override fun onAttach(context: Context) {
        // Set before super.onAttach so the factory exists before anything in the attach path can
        // resolve the view model.
        sessionSettings = lazyDi.value.splashSettings()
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

        viewModel.screenEvents.post(SplashStepInit)

        // Warm up the integrity token provider once per session
        val integrity = viewModel.integritySession
        // Moving to IntegrityPreparing before the async work starts keeps a recreated view from
        // starting a second warm-up while one is in flight.
        if (integrity.state is IntegrityInitial) {
            integrity.state = IntegrityPreparing
            // Throws NumberFormatException if the string resource is not a plain integer.
            val cloudProjectNumber = integrity.context.getString(R.string.cloud_project_number).toLong()
            // Both required request properties are set at this point
            val setProperties = (2 or 1).toByte()
            if (setProperties.toInt() != 3) {
                val missing = StringBuilder()
                if ((setProperties.toInt() and 1) == 0) {
                    missing.append(" cloudProjectNumber")
                }
                if ((setProperties.toInt() and 2) == 0) {
                    missing.append(" webViewRequestMode")
                }
                throw IllegalStateException("Missing required properties:" + missing.toString())
            }
            val request = CloudProjectRequest(cloudProjectNumber)
            val manager = integrity.integrityManager
            val service = manager.service
            service.logger.info("warmUpIntegrityToken(%s)", cloudProjectNumber)
            val completionSource = CompletionSource<Any?>()
            val warmUpTask = WarmUpTask(service, completionSource, cloudProjectNumber, completionSource)
            val connector = service.connector
            // The warm-up runs on the connector's handler; completionSource resolves when it
            // finishes, and the token request below is chained onto that result.
            connector.handler().post(DispatchTask(connector, completionSource, completionSource, warmUpTask))
            val prepareTask = completionSource.task.thenTask(TokenRequestLambda(manager, 15, request))
            prepareTask.onSuccess(
                CallbackExecutors.main,
                SuccessListenerAdapter(1, IntegrityPreparedCallback(integrity, 1))
            )
            // No executor is passed here, unlike the success listener, which is pinned to the main
            // executor.
            prepareTask.onFailure(IntegrityFailureListener(integrity, 0))
        }

        // using requireActivity context
        val connectivityManager = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val currentNetwork = connectivityManager.activeNetworkInfo

        // The polling only starts when a network is already connected, so as written
        // checkConnection returns at once on its first check.
        if (currentNetwork != null && currentNetwork.isConnected) {
            lifecycleScope.launch(Dispatchers.Main) {
                checkConnection()
            }
        }
        // Consuming every touch keeps the user from changing the progress bar's value.
        this.binding!!.pbSplash.setOnTouchListener { _, _ -> true }
        this.binding!!.tvProgressPercentSplash.text = "0%"

        val sharedPreferences = AppContextProvider.appContext().getSharedPreferences("private_prefs", 0)
        // Once the policy has been accepted, the gate is skipped and startup continues directly.
        if (sharedPreferences.getBoolean("KEY_SPLASH_POLICY", false)) {
            checkConnectionAndProceed()
        } else {
            this.binding!!.pbSplash.visibility = View.GONE
            this.binding!!.tvLoadingSplash.visibility = View.GONE
            this.binding!!.tvProgressPercentSplash.visibility = View.GONE

            this.binding!!.splashPolicyLayout.visibility = View.VISIBLE
            this.binding!!.splashAcceptBtn.visibility = View.VISIBLE

            this.binding!!.splashAcceptBtn.setOnClickListener { checkConnectionAndProceed() }

            val termsLink = requireContext().getString(R.string.terms_link)
            val policyLink = requireContext().getString(R.string.policy_link)
            val htmlText = requireContext().getString(R.string.i_have_read_and_accept, policyLink, termsLink)
            // FROM_HTML_MODE_LEGACY with LinkMovementMethod makes the policy and terms links in
            // the formatted string tappable.
            this.binding!!.policyText4.text = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)

            this.binding!!.policyText4.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private suspend fun checkConnection() {
        // Throws if the fragment is detached when this runs, because a null context makes the cast
        // fail.
        val connectivityManager = this.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val currentNetwork = connectivityManager.activeNetworkInfo

        if (currentNetwork != null && currentNetwork.isConnected) {
            // do nothing
        } else {
            // Re-checks every 500 ms by recursing, so a long outage builds one suspended frame per
            // retry.
            delay(500)
            checkConnection()
        }
    }

    private fun checkConnectionAndProceed() {
        binding!!.pbSplash.visibility = View.VISIBLE
        binding!!.tvLoadingSplash.visibility = View.VISIBLE
        binding!!.tvProgressPercentSplash.visibility = View.VISIBLE

        binding!!.splashPolicyLayout.visibility = View.GONE
        binding!!.splashAcceptBtn.visibility = View.GONE

        // Throws ClassCastException if hosted by any activity other than MainActivity.
        val mainActivity = activity as MainActivity
        val connectionDialog = mainActivity.configLazy.value

        // Navigation runs only when the dialog helper invokes the callback, which may be deferred
        // until connectivity returns.
        connectionDialog.showConnectionDialogIfNecessary { navigateOnStart(this) }
    }

    companion object {

        // Picks the start screen from remote config, falling back to the bundled default value
        private fun navigateOnStart(fragment: SplashFragment) {
            val startNavigation = try {
                val configValue = ConfigValueFetcher.getValue(
                    RemoteConfigProvider.getInstance(),
                    "NEW_START_NAVIGATION"
                ).asLong()
                // Zero is treated as unset, so the bundled default is used; a remote value of 0
                // can never be chosen.
                if (configValue == 0L) {
                    RemoteConfigHelper.defaults["NEW_START_NAVIGATION"] as Long
                } else {
                    configValue
                }
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.defaults["NEW_START_NAVIGATION"] as Long
            }

            // With value 2, users who have created no girl yet get main screen 1, others get 2;
            // any other config value always gives 2.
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

            fragment.showMainFragment(currentMain)
        }
    }
}
