package config

import com.lordetix.zenvato.data.utils.RemoteConfigHelper

/**
 * How many option steps the first create-character flow shows before the chat: at 2 the gallery
 * step leads straight on to the congratulation screen, otherwise to the paywall.
 */
fun getPlanLevel(): Long = RemoteConfigHelper.getCarouselNumberOfOptions()

/** The beach galleries' plan: 2 gives them selected, 3 locks them for subscribers. */
fun getGalleryPlanLevel(): Long = RemoteConfigHelper.isBeachVip()
