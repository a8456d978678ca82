/*
 * A process-wide holder for one ad job, shared by every caller.
 */
package com.lordetix.zenvato.data.ads.admob

import kotlinx.coroutines.Job

/** The pending job that clears the "ad on screen" flag after a dismissal; a new show cancels it. */
object JobForAds {
    var jobAdsStatus: Job? = null
}
