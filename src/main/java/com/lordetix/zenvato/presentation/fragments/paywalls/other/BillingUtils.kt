package com.lordetix.zenvato.presentation.fragments.paywalls.other

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.lordetix.zenvato.R
import com.caltalia.sdk.domain.CaltaliaPaywall
import com.caltalia.sdk.domain.CaltaliaProduct
import com.caltalia.sdk.managers.subscriptionPeriod

fun View.animZoom(duration: Long = 800L) {
    ObjectAnimator.ofPropertyValuesHolder(
        this,
        PropertyValuesHolder.ofFloat(View.SCALE_X, 1F, 1.1F),
        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1F, 1.1F)
    ).apply {
        this.duration = duration
        // With 10,000 repeats and REVERSE mode, each cycle grows to 1.1x and shrinks back, so at
        // 800 ms the pulse runs for over two hours.
        repeatCount = 10_000
        repeatMode = ObjectAnimator.REVERSE
        start()
    }
}

fun List<CaltaliaProduct>.areFullyLoaded(): Boolean {
    // A product counts as loaded only once its product details expose a subscription period; an
    // empty list returns true.
    return all { it.productDetails?.subscriptionPeriod() != null }
}

fun CaltaliaPaywall.isFullyLoaded(): Boolean {
    // A paywall with a null product list counts as not loaded.
    return this.products?.areFullyLoaded() ?: false
}

fun Context.openLink(link: String) {
    // startActivity throws when no app can handle the link, so the user gets a toast instead of a
    // crash.
    try {
        val webIntent = Intent(Intent.ACTION_VIEW)
        webIntent.data = Uri.parse(link)
        startActivity(webIntent)
    } catch (e: Exception) {
        val text = getString(R.string.message_error_browser_not_found)
        val duration = Toast.LENGTH_LONG
        val toast = Toast.makeText(this, text, duration)
        toast.show()
        e.printStackTrace()
    }
}
