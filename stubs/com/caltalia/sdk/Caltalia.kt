// Stand-in for the Caltalia billing SDK (not served by any registry): a billing service is not rebuilt.
// It starts, lists the paywalls of the placements the app names with Google Play product details the
// paywalls can price, and answers unpaid: a purchase or a restore ends as not purchased and
// hasActiveSubscription() is false. Only a test's own approveNextPurchaseForTest() lets one purchase through.
package com.caltalia.sdk

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.caltalia.sdk.domain.CaltaliaNonRenewingPurchase
import com.caltalia.sdk.domain.CaltaliaPaywall
import com.caltalia.sdk.domain.CaltaliaPlacement
import com.caltalia.sdk.domain.CaltaliaProduct
import com.caltalia.sdk.domain.CaltaliaSubscription
import com.caltalia.sdk.domain.CaltaliaUser
import com.caltalia.sdk.managers.RequestManager
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.TimeUnit

object Caltalia {
    private const val TAG = "Caltalia"
    private var debugLogs = false
    private var userId: String? = null
    private var listener: CaltaliaListener? = null
    private var placements: List<CaltaliaPlacement> = emptyList()
    private val subscriptions = mutableListOf<CaltaliaSubscription>()
    private val nonRenewingPurchases = mutableListOf<CaltaliaNonRenewingPurchase>()
    private var purchaseApprovedByTest = false

    fun enableDebugLogs() {
        debugLogs = true
    }

    /** Loads the user and the paywalls of the app's placements: "main" (subscriptions) and "gems" (coin packs). */
    fun start(context: Context, apiKey: String) {
        RequestManager.applicationContext = context.applicationContext
        // The store holds no purchases for the user: each start begins unpaid.
        subscriptions.clear()
        nonRenewingPurchases.clear()
        purchaseApprovedByTest = false
        val prefs = context.getSharedPreferences("caltalia_stand_in", Context.MODE_PRIVATE)
        userId = prefs.getString("user_id", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("user_id", it).apply() }
        placements = listOf(
            CaltaliaPlacement("main", CaltaliaPaywall("main", true, listOf(
                subscription("weekly7", "weekly", "P1W", 6_990_000),
                subscription("yearly50", "yearly", "P1Y", 49_990_000),
            ))),
            CaltaliaPlacement("gems", CaltaliaPaywall("gems", false, listOf(
                oneTime("gems_100", "gems 100", 1_990_000),
                oneTime("gems_550_500", "gems 550", 9_990_000),
                oneTime("gems_1200_1000", "gems 1200", 19_990_000),
                oneTime("premium_1000_800", "premium 1000", 9_990_000),
                oneTime("premium_3000_2500", "premium 3000", 24_990_000),
            ))),
        )
        log("started with key ${apiKey.take(4)}…, user $userId")
        listener?.let(::notify)
    }

    fun collectDeviceIdentifiers() {
        log("device identifiers are not collected by the stand-in")
    }

    fun setListener(listener: CaltaliaListener) {
        this.listener = listener
        if (userId != null) notify(listener)
    }

    fun userId(): String? = userId

    fun addAttribution(provider: CaltaliaAttributionProvider, data: Map<String, Any>?, identifier: String?) {
        log("attribution $provider: $identifier $data")
    }

    fun paywalls(): List<CaltaliaPaywall> = placements.map { it.paywall }

    fun paywallShown(paywall: CaltaliaPaywall) = log("paywall shown: ${paywall.name}")

    fun paywallClosed(paywall: CaltaliaPaywall) = log("paywall closed: ${paywall.name}")

    fun hasActiveSubscription(): Boolean = subscriptions.any { it.isActive() }

    fun refreshEntitlements() {
        subscriptions.removeAll { !it.isActive() }
    }

    /**
     * Unpaid: the result carries an error and nothing is bought, unless a test approved this purchase.
     * The arguments after offerToken are taken as the callers give them and not used.
     */
    fun <R> purchase(
        activity: Activity,
        product: CaltaliaProduct,
        offerToken: String? = null,
        oldPurchaseToken: String? = null,
        replacementMode: Int? = null,
        consumable: Boolean = false,
        callback: (CaltaliaPurchaseResult) -> R,
    ) {
        if (!purchaseApprovedByTest) {
            log("purchase of ${product.productId} not completed: no store behind the stand-in")
            callback(CaltaliaPurchaseResult(null, null, null, CaltaliaError("Purchase not completed")))
            return
        }
        purchaseApprovedByTest = false
        val purchase = Purchase(
            JSONObject().put("productIds", JSONArray().put(product.productId))
                .put("purchaseToken", UUID.randomUUID().toString()).put("purchaseState", 1)
                .put("acknowledged", true).toString(), ""
        )
        val isSubscription = product.productDetails?.subscriptionOfferDetails != null
        val subscription = if (isSubscription) {
            CaltaliaSubscription(product.productId, System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7))
                .also { subscriptions.add(it) }
        } else null
        val nonRenewing = if (isSubscription) null else
            CaltaliaNonRenewingPurchase(product.productId, true).also { nonRenewingPurchases.add(it) }
        callback(CaltaliaPurchaseResult(subscription, nonRenewing, purchase, null))
    }

    /** Reports what the user holds: nothing, unless a test-approved purchase went through. */
    fun <R> restorePurchases(
        callback: (List<CaltaliaSubscription>?, List<CaltaliaNonRenewingPurchase>?, CaltaliaError?) -> R
    ) {
        callback(subscriptions.toList(), nonRenewingPurchases.toList(), null)
    }

    /** For tests only: lets the next purchase() go through as paid. */
    fun approveNextPurchaseForTest() {
        purchaseApprovedByTest = true
    }

    private fun notify(listener: CaltaliaListener) {
        val id = userId ?: return
        listener.userDidLoad(CaltaliaUser(id, subscriptions.toList()))
        listener.caltaliaDidChangeUserID(id)
        listener.caltaliaFetchProductDetails(paywalls().flatMap { it.products }.mapNotNull { it.productDetails })
        listener.placementsDidFullyLoad(placements)
        listener.paywallsDidFullyLoad(paywalls())
    }

    private fun log(message: String) {
        if (debugLogs) Log.d(TAG, message)
    }

    private fun subscription(id: String, name: String, period: String, micros: Long) = product(
        id, name, "subs", "subscriptionOfferDetails", JSONArray().put(
            JSONObject().put("basePlanId", name).put("offerIdToken", "$id-offer").put("offerTags", JSONArray())
                .put("pricingPhases", JSONArray().put(price(micros).put("billingPeriod", period)
                    .put("recurrenceMode", 1).put("billingCycleCount", 0)))
        )
    )

    private fun oneTime(id: String, name: String, micros: Long) =
        product(id, name, "inapp", "oneTimePurchaseOfferDetails", price(micros))

    private fun price(micros: Long) = JSONObject().put("priceAmountMicros", micros).put("priceCurrencyCode", "USD")
        .put("formattedPrice", "$" + String.format(java.util.Locale.US, "%.2f", micros / 1_000_000.0))

    /** Play's ProductDetails is built from the store's JSON; its constructor is not public. */
    private fun product(id: String, name: String, type: String, offersKey: String, offers: Any): CaltaliaProduct {
        val json = JSONObject().put("productId", id).put("type", type).put("title", name).put("name", name)
            .put("description", name).put("skuDetailsToken", "$id-token").put(offersKey, offers)
        val constructor = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
        constructor.isAccessible = true
        return CaltaliaProduct(id, name, constructor.newInstance(json.toString()))
    }
}
