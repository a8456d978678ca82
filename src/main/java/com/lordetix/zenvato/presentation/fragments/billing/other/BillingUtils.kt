package com.lordetix.zenvato.presentation.fragments.billing.other

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast

import com.lordetix.zenvato.R
import com.caltalia.sdk.domain.CaltaliaPaywall
import com.caltalia.sdk.domain.CaltaliaProduct
import com.caltalia.sdk.managers.subscriptionPeriod

fun View.animZoom(
    duration: Long = 800L
) {
    // Scales between 1.0 and 1.1 on both axes, so the view grows by a tenth and returns each
    // cycle.
    ObjectAnimator.ofPropertyValuesHolder(
        this,
        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f),
        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f)
    ).apply {
        this.duration = duration
        // REVERSE with 10,000 repeats runs back and forth for about 8,000 seconds at the 800 ms
        // default, effectively until the view is gone.
        this.repeatCount = 10_000
        this.repeatMode = ObjectAnimator.REVERSE
        start()
    }
}

/**
 * An empty list counts as loaded; any product lacking details or a subscription period makes it
 * false.
 */
fun List<CaltaliaProduct>.areFullyLoaded(): Boolean {
    this.forEach {
        if (it.productDetails?.subscriptionPeriod() == null) {
            return false
        }
    }

    return true
}

/**
 * A paywall with null products is treated as not loaded.
 */
fun CaltaliaPaywall.isFullyLoaded(): Boolean {
    return products?.areFullyLoaded() ?: false
}

/**
 * Without a browser or other handler the failure shows a toast instead of crashing.
 */
fun Context.openLink(link: String) {
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW
            ).apply { data = Uri.parse(link) }
        )
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(
            this,
            getString(R.string.message_error_browser_not_found),
            Toast.LENGTH_LONG
        ).show()
        e.printStackTrace();
    }
}
