/*
 * Shows a blocking, non-cancellable dialog while the device has no connection, and runs a caller's
 * action once a connection is confirmed. If the remote flag turns the dialog off or a connected
 * network exists, doWhenConnected runs the action at once; otherwise show() opens the dialog, and
 * each Retry tap checks the network and a ping on an IO coroutine. registerNetworkCallback opens
 * the dialog when the default network is lost and closes it when a network returns. A lifecycle
 * hook unregisters that callback when the owning activity is destroyed. The isShowing flag keeps
 * the dialog from being shown twice at once.
 */
package com.lordetix.zenvato.presentation.dialogs

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.util.Log
import android.view.View

import com.caltalia.sdk.Caltalia

import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.databinding.DialogConnectionBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConnectionDialog(private val activity: Activity) {
    private val connectivityManager: ConnectivityManager
    val binding: DialogConnectionBinding = DialogConnectionBinding.inflate(activity.layoutInflater)
    val dialog: AlertDialog
    /**
     * Counts Retry taps since the latest show(), and decides when the Close app button appears.
     */
    var retries = 0

    /**
     * Set true in show() and cleared only by the dismiss listener, and read by both show() and the
     * network callback.
     */
    private var isShowing = false

    /**
     * Holds the registered default-network callback so that re-registration or activity
     * destruction can unregister it; null means none is registered.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        // Lifecycle callbacks fire for every activity in the application, so only the owning
        // activity triggers cleanup, after which the hook removes itself.
        override fun onActivityDestroyed(a: Activity) {
            if (a !== activity) return
            networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
            networkCallback = null
            a.application.unregisterActivityLifecycleCallbacks(this)
        }
        override fun onActivityCreated(a: Activity, b: Bundle?) {}
        override fun onActivityStarted(a: Activity) {}
        override fun onActivityResumed(a: Activity) {}
        override fun onActivityPaused(a: Activity) {}
        override fun onActivityStopped(a: Activity) {}
        override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
    }

    init {
        dialog = AlertDialog.Builder(activity, R.style.CustomDialog)
            .setView(binding.root)
            .create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))!!
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    }


    /**
     * Checks only that the active network reports itself connected, which does not prove a host is
     * reachable, so Retry also pings.
     */
    internal fun hasConnection(): Boolean {
        val activeNetwork = connectivityManager.activeNetworkInfo
        return (activeNetwork != null) && (activeNetwork.isConnected)
    }



    internal fun pingWebsite(): Boolean {
        // Runs one ping as a child process and treats exit code 0 as reachable; any exception
        // yields false, and waitFor blocks the calling thread.
        return runCatching { Runtime.getRuntime().exec("ping -c 1 google.com").waitFor() == 0 }.getOrDefault(false)
    }

    private fun show(onConnected: () -> Unit = { }) {
        if(activity.isFinishing) return
        if(!RemoteConfigHelper.showConnectionDialog()){
            onConnected()
            return
        }
        // A second call while the dialog is up runs its action right away and leaves the open
        // dialog's listeners unchanged.
        if (isShowing) {
            Log.d("tag_connection","show: failed")
            onConnected()
            return
        }else{
            Log.d("tag_connection","show: success")
        }

        isShowing = true
        // The binding is reused across displays, so each show() resets the count and shows only
        // Retry.
        retries = 0
        binding.btnRetry.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        binding.btnCloseApp.visibility = View.GONE
        binding.btnCloseApp.setOnClickListener {
            activity.finish()
        }
        // The listeners are replaced on every show(), so Retry always runs the action passed to
        // the latest display.
        binding.btnRetry.setOnClickListener {
            retries++
            binding.btnRetry.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            CoroutineScope(Dispatchers.IO).launch {
                val startTime = System.currentTimeMillis()
                val isConnected = if(hasConnection()){
                    pingWebsite()
                }else{
                    false
                }
                val responseTime = System.currentTimeMillis() - startTime

                // If the activity started finishing during the check, the result is dropped.
                if(activity.isFinishing) return@launch

                if (isConnected) {
                    activity.runOnUiThread {
                        onConnected()
                        // Dismissing also clears isShowing through the dismiss listener.
                        Caltalia.refreshEntitlements()
                        dialog.dismiss()
                    }
                } else {
                    // A failed check that took 120 ms waits a full 300 ms more, not 180, before
                    // Retry reappears.
                    if(responseTime < 300L){
                        delay(300L)
                    }
                    activity.runOnUiThread {
                        binding.btnRetry.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                        // With MAX_RETRIES = 5, the fifth failed tap is the first to show Close
                        // app.
                        binding.btnCloseApp.visibility = if(retries>=MAX_RETRIES) View.VISIBLE else View.GONE
                    }
                }
            }
        }

        dialog.setOnDismissListener {
            Log.d("tag_connection", "dismiss")
            isShowing = false
        }

        if(!activity.isFinishing){
            dialog.show()
        }


    }

    fun dismissDialog(){
        try {
            dialog.dismiss()
        }catch (e:Exception){}
    }


    /**
     * With the flag on and no connected network, the action waits until a Retry check succeeds.
     */
    fun doWhenConnected(action: () -> Unit) {
        if(!RemoteConfigHelper.showConnectionDialog()){
            action()
            return
        }
        if(hasConnection()){
            action()
            return
        }
        show(action)
    }

    /**
     * Repeat calls replace the old callback; the lifecycle hook is added only when no callback
     * exists yet.
     */
    fun registerNetworkCallback(){
        val previous = networkCallback
        if (previous != null) {
            connectivityManager.unregisterNetworkCallback(previous)
        } else {
            activity.application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        }
        connectivityManager.registerDefaultNetworkCallback(
            object : ConnectivityManager.NetworkCallback(){
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    Log.i("tag_connection", "onAvailable")
                    if(isShowing){
                        dialog.dismiss()
                    }
                }

                override fun onLosing(network: Network, maxMsToLive: Int) {
                    super.onLosing(network, maxMsToLive)
                    Log.i("tag_connection", "onLosing")
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    // Opens the dialog on the main thread with no pending action, unless it is
                    // already up or the activity is finishing.
                    if(!isShowing && !activity.isFinishing){
                        activity.runOnUiThread {
                            show()
                        }
                        Log.i("tag_connection", "ping no connection, show dialog")
                    }
                    Log.i("tag_connection", "onLost")

                }

                override fun onUnavailable() {
                    super.onUnavailable()
                    Log.i("tag_connection", "onUnavailable")
                }
            }.also { networkCallback = it }
        )
    }

    companion object {
        private const val MAX_RETRIES = 5
    }
}
