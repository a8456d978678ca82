/*
 * Selects which layout insertNativeAds inflates for the ad it holds.
 */
package com.lordetix.zenvato.data.ads.admob

/** The two native ad layouts: with a media view (layout_native_ads) or without (layout_native_ads_medium). */
enum class NativeAdsType {
    DEFAULT,
    MEDIUM
}
