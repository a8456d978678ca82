/*
 * Contract for app-open ads: load an ad, register a loaded callback, show it on an activity with
 * show and dismiss callbacks, and run initAppOpenAppLoving.
 */
package com.lordetix.zenvato.domain.repositories

import android.app.Activity

interface ApOpenAdRepository {
    fun loadAd()
    fun setLoadedCallback(callback: () -> Unit)
    fun showAdIfAvailable(
        activity: Activity,
        onShowAdCallback: () -> Unit,
        onDisMissAdCallback: () -> Unit
    )

    fun resetAddOnScreenStatus()
    fun initAppOpenAppLoving()
}
