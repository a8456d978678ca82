/*
 * Turns a list of subscription products into button models for paywall screens, and adds small
 * view and link helpers. Each productsToButtons variant first checks whether product details are
 * loaded and returns fixed placeholder buttons if they are not. Otherwise it ranks products by
 * yearly cost through yearlyPriceMicros, restates the cheapest product's price for the other
 * product's billing period with newPriceMicros, and derives a discount percent from the gap.
 * ISO-8601 period codes such as P1W, P1M and P1Y drive both the price scaling and the localized
 * labels, which are read through AppContextProvider's application context.
 */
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
import android.util.Log
import com.caltalia.sdk.managers.priceCurrencyCode
import app.util.ChatLimitHelper
import paywall.Benefit
import paywall.BenefitStyle
import paywall.Gems
import paywall.TextBenefit
import appcontext.AppContextProvider
import java.time.Period
import java.util.Currency
import kotlin.math.roundToLong

/**
 * Pulses the view between normal size and 10% larger on both axes. REVERSE mode plays each repeat
 * back down, and 10,000 repeats at the default 800 ms keep it running for a little over two hours.
 */
fun View.animZoom(duration: Long = 800L) {
    ObjectAnimator.ofPropertyValuesHolder(
        this,
        PropertyValuesHolder.ofFloat(View.SCALE_X, 1F, 1.1F),
        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1F, 1.1F)
    ).apply {
        this.duration = duration
        repeatCount = 10_000
        repeatMode = ObjectAnimator.REVERSE
        start()
    }
}

/**
 * True when every product has details with a subscription period, which the price math in
 * BillingUtils needs. An empty list also gives true, because all() holds when there are no
 * elements.
 */
fun List<CaltaliaProduct>.areFullyLoaded(): Boolean {
    return all { it.productDetails?.subscriptionPeriod() != null }
}

/**
 * A paywall whose product list is null counts as not loaded.
 */
fun CaltaliaPaywall.isFullyLoaded(): Boolean {
    return this.products?.areFullyLoaded() ?: false
}

/**
 * Hands the link to any app that handles ACTION_VIEW. If starting it throws, for example
 * ActivityNotFoundException when no browser is installed, the user sees a long toast instead of a
 * crash.
 */
fun Context.openLink(link: String) {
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

object BillingUtils {

    fun openTermsOfUse(context: Context) = context.openLink(context.getString(R.string.terms_link))

    fun openPrivacyPolicy(context: Context) = context.openLink(context.getString(R.string.policy_link))

    /**
     * Yearly plans get the yearly gem count with BenefitStyle.Third, and others get the default
     * count with BenefitStyle.First. The remaining benefits are the same for both and keep this
     * fixed order.
     */
    fun getBenefitItems(yearly: Boolean): List<Benefit> = listOf(
        TextBenefit(R.drawable.ic_chat_billing_solid, R.string.label_billing_unrestricted_chats),
        Gems(if (yearly) ChatLimitHelper.yearlyGems().toInt() else ChatLimitHelper.defaultGems().toInt(), if (yearly) BenefitStyle.Third else BenefitStyle.First),
        TextBenefit(R.drawable.ic_heart_billing_solid, R.string.label_billing_unlock_intimacy),
        TextBenefit(R.drawable.ic_unlock_billing_solid, R.string.unlock_premium_girls),
        TextBenefit(R.drawable.ic_fire_billing_solid, R.string.label_billing_unlock_photos),
        TextBenefit(R.drawable.ic_roleplay_available, R.string.label_billing_unlock_roleplay),
    )

    /**
     * Matches only the exact code P1Y, so an equivalent such as P12M is not yearly. Product
     * details must already be loaded.
     */
    fun CaltaliaProduct.isYearly(): Boolean = productDetails!!.subscriptionPeriod() == "P1Y"

    /** The call form of isYearly and uppercaseFirstChar that the other screens use. */
    @JvmName("isYearlyProduct")
    fun isYearly(product: CaltaliaProduct): Boolean = product.isYearly()

    @JvmName("uppercaseFirstCharOf")
    fun uppercaseFirstChar(text: String): String = text.uppercaseFirstChar()

    /**
     * Classifies an ISO-8601 period string. Null or empty input gives "unknown", while text that
     * Period.parse cannot read throws DateTimeParseException. Years are checked first, so P1Y6M is
     * "yearly". P1W parses to 7 days and P2W to 14, so both are "weekly", while P3D is "unknown".
     */
    fun isoDurationToString(duration: String?): String {
        val type = if (!duration.isNullOrEmpty()) {
            val period = Period.parse(duration)
            when {
                period.years > 0 -> "yearly"
                period.months > 0 -> "monthly"
                period.days in 7..14 -> "weekly"
                else -> "unknown"
            }
        } else {
            "unknown"
        }
        return type
    }

    /**
     * Uses the same checks in the same order as isoDurationToString but returns SubPeriod. It
     * falls back to Unknown when the details or the period are missing, rather than throwing.
     */
    fun period(caltaliaProduct: CaltaliaProduct): SubPeriod {
        val periodStr = caltaliaProduct.productDetails?.subscriptionPeriod() ?: return SubPeriod.Unknown
        val period = Period.parse(periodStr)
        return when {
            period.years > 0 -> SubPeriod.Year
            period.months > 0 -> SubPeriod.Month
            period.days in 7..14 -> SubPeriod.Week
            else -> SubPeriod.Unknown
        }
    }

    enum class SubPeriod {
        Year, Month, Week, Unknown
    }

    /**
     * Number of billing periods in a year for this product. Details and period must both be
     * present.
     */
    private fun payTimesInYear(product: CaltaliaProduct) = periodToPayTimesInYear(product.productDetails!!.subscriptionPeriod()!!)

    /**
     * Restates this product's per-period price for the period in periodCode, using the ratio of
     * yearly payment counts and truncating to whole micros. Example: a yearly 99.99 (99,990,000
     * micros) restated for P1W is 1/52 of that, 1,922,884 micros, about 1.92 per week.
     */
    private fun newPriceMicros(product: CaltaliaProduct, periodCode: String): Long {
        val div = payTimesInYear(product).toDouble() / periodToPayTimesInYear(periodCode).toDouble()
        return (product.priceMicros() * div).toLong()
    }

    private fun roundToFive(amount: Int): Int {
        // Integer division rounds to the nearest multiple of five, with remainders of 3 and 4
        // going up: 62 gives 60, 63 gives 65 and 79 gives 80.
        val rounded = (amount + 2) / 5 * 5
        // never show a 0% or 100% discount
        return when (rounded) {
            0 -> 5
            100 -> 95
            else -> rounded
        }
    }

    /**
     * @return 'per year' in yearly subscription
     */
    private fun yearlyPriceMicros(product: CaltaliaProduct) = payTimesInYear(product).toLong().times(product.priceMicros())

    /**
     * Reads the amount of the first pricing phase of the first offer. If the details have no
     * offers or phases the price is 0 micros, so that product ranks lowest by yearly cost.
     */
    fun CaltaliaProduct.priceMicros(): Long = productDetails!!.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.priceAmountMicros ?: 0L

    private fun percentOf(part: Long, total: Long): Int {
        // A zero part returns 0 without dividing. Otherwise the percent is truncated, so 7,567,116
        // out of 9,490,000 gives 79.
        if (part == 0L) return 0
        return (part.times(100).div(total)).toInt()
    }

    /**
     * Unit name for the product's own period, lowercased for use after a slash in price texts.
     * Codes other than P1M, P1W and P1Y get the unknown string.
     */
    private fun periodText(product: CaltaliaProduct): String {
        val period = product.productDetails!!.subscriptionPeriod()!!
        val res = when (period) {
            "P1M" -> {
                AppContextProvider.appContext().getString(R.string.month)
            }
            "P1W" -> {
                AppContextProvider.appContext().getString(R.string.week)
            }
            "P1Y" -> {
                AppContextProvider.appContext().getString(R.string.year)
            }
            else -> AppContextProvider.appContext().getString(R.string.unknown)
        }
        return res.lowercase()
    }

    /**
     * Capitalized plan label for the same three codes as periodText. Any other code gets the
     * unknown string.
     */
    private fun periodTitle(product: CaltaliaProduct): String{
        val period = product.productDetails!!.subscriptionPeriod()!!
        var res = when (period) {
            "P1M" -> {
                AppContextProvider.appContext().getString(R.string.monthly)
            }
            "P1W" -> {
                AppContextProvider.appContext().getString(R.string.weekly)
            }
            "P1Y" -> {
                AppContextProvider.appContext().getString(R.string.yearly)
            }
            else -> AppContextProvider.appContext().getString(R.string.unknown)
        }
        res = res.uppercaseFirstChar()
        return res
    }

    /**
     * Any code other than P1W, P1M or P1Y, including P3M, counts as once a year, so such prices
     * are compared as if they were yearly.
     */
    private fun periodToPayTimesInYear(periodCode: String) = when (periodCode) {
        "P1W" -> 52
        "P1M" -> 12
        "P1Y" -> 1
        else -> 1
    }

    /**
     * Unlike periodTitle, this also handles P3M. It returns an empty string rather than the
     * unknown label when the period is missing or unmatched.
     */
    fun CaltaliaProduct.periodLyText(): String {
        val period = productDetails!!.subscriptionPeriod() ?: return ""
        var res = when (period) {
            "P1W" -> {
                AppContextProvider.appContext().getString(R.string.weekly)
            }
            "P1M" -> {
                AppContextProvider.appContext().getString(R.string.monthly)
            }
            "P3M" -> {
                AppContextProvider.appContext().getString(R.string.per_3_month)
            }
            "P1Y" -> {
                AppContextProvider.appContext().getString(R.string.yearly)
            }
            else -> return ""
        }
        res = res.uppercaseFirstChar()
        return res
    }

    private fun round2symbols(amount: Double): Double = (amount * 100).roundToLong() / 100.0 //round 155.55555  to 155.56

    /**
     * Empty text comes back unchanged. The first character goes through String.uppercase, which
     * can yield more than one character, so the result can be longer than the input.
     */
    fun String.uppercaseFirstChar(): String {
        var firstChar = this
        if (isEmpty()) return firstChar
        firstChar = firstChar.first().toString().uppercase()
        return firstChar + substring(1)
    }

    /**
     * Scans back over trailing digits and keeps everything before them: "level12" gives "level",
     * and text made only of digits, or empty text, gives an empty string.
     */
    fun String.removeIntFromEnd(): String {
        for (i in indices.reversed()) {
            if (this[i].isDigit()) continue
            return substring(0, i + 1)
        }
        return ""
    }

    /**
     * Returns everything from the first digit onward: "level12" gives "12", "a1b2" gives "1b2",
     * and text without digits gives an empty string.
     */
    fun String.takeIntFromEnd(): String {
        for (i in indices) {
            if (this[i].isDigit()) return substring(i)
        }
        return ""
    }

    /**
     * Builds two buttons. The product that is cheaper per year carries a discount and its price
     * restated for the other product's period, while the other shows only its own price. Example:
     * weekly 9.49 against yearly 99.99 gives the yearly button a restated 1.92 per week and a
     * discount of 80.
     */
    fun productsToButtons(products: List<CaltaliaProduct>): List<BillingButtonUi> {
        //hardcode
        if (!products.areFullyLoaded()) return listOf(
            BillingButtonUi(products[0], "Unknown", "Unknown", "", null),
            BillingButtonUi(products[1], "Unknown", "Unknown", "", 10)
        )
        // Ranking by yearly cost makes periods comparable: weekly 9.49 costs 52 × 9,490,000 =
        // 493,480,000 micros a year, against 99,990,000 for yearly 99.99.
        val cheapestProduct = products.minBy { yearlyPriceMicros(it) }
        // With more than two products, only the first one that differs from the cheapest is used
        // for the comparison.
        val expensiveProduct = products.first { it != cheapestProduct }
        // The symbol comes from the first product's currency code, is rendered for the default
        // locale (USD may show as $ or US$), and is applied to every price built from micros.
        val currencySymbol = Currency.getInstance(products.first().productDetails!!.priceCurrencyCode()).symbol
        val priceMicros = expensiveProduct.priceMicros()
        // The cheapest product's price restated for the expensive product's period; yearly 99.99
        // restated per week is 1,922,884 micros.
        val alternativePriceMicros = newPriceMicros(cheapestProduct, expensiveProduct.productDetails!!.subscriptionPeriod()!!)

        val alternativePrice = "$currencySymbol ${round2symbols(alternativePriceMicros.toDouble() / 1_000_000)}"
        // Saving per period relative to the expensive price: (9,490,000 − 1,922,884) × 100 /
        // 9,490,000 truncates to 79, which rounds to 80.
        val discount = roundToFive(percentOf(priceMicros - alternativePriceMicros, priceMicros))
        Log.d("tag_products", "alternativePriceMicros: $alternativePriceMicros")
        Log.d("tag_products", "alternativePrice: $alternativePrice")
        // These are the store's formatted strings from the first offer's first phase, whereas the
        // other variants rebuild prices from micros.
        val expensiveFormattedPrice = expensiveProduct.productDetails!!.subscriptionOfferDetails!!.first().pricingPhases.pricingPhaseList.first().formattedPrice
        val cheapestFormattedPrice = cheapestProduct.productDetails!!.subscriptionOfferDetails!!.first().pricingPhases.pricingPhaseList.first().formattedPrice
        val expensiveButton = BillingButtonUi(
            expensiveProduct, periodTitle(expensiveProduct), expensiveFormattedPrice + "/" + periodText(expensiveProduct), null, null
        )
        val cheapestButton = BillingButtonUi(
            cheapestProduct, periodTitle(cheapestProduct), cheapestFormattedPrice + "/" + periodText(cheapestProduct),
            "(" + alternativePrice + "/" + periodText(expensiveProduct) + ")", discount
        )
        // Mirrors the input order, so the expensive button leads only when it is the first
        // product.
        val list = if (products.first() == expensiveButton.product) {
            listOf(expensiveButton, cheapestButton)
        } else {
            listOf(cheapestButton, expensiveButton)
        }
        return list
    }

    /**
     * Uses the same ranking and discount as productsToButtons, but titles come from periodLyText.
     * Both descriptions read as the billed_as text plus a price rebuilt from micros and rounded to
     * two decimals. The cheapest button gets the discount but no alternative price.
     */
    fun productsToButtonsForPaywall3(products: List<CaltaliaProduct>): List<BillingButtonUi> {
        Log.d("tag_products", "Products to normal prices: ")
        //hardcode
        if (!products.areFullyLoaded()) return listOf(
            BillingButtonUi(products[0], "Monthly", "Billed as UAH 444.99 / Month", "", null),
            BillingButtonUi(products[1], "Yearly", "Billed as UAH 1749.99 / Year", "", 65)
        )
        val cheapestProduct = products.minBy { yearlyPriceMicros(it) }
        val expensiveProduct = products.first { it != cheapestProduct }
        val currencySymbol = Currency.getInstance(products.first().productDetails!!.priceCurrencyCode()).symbol
        val priceMicros = expensiveProduct.priceMicros()
        val alternativePriceMicros = newPriceMicros(cheapestProduct, expensiveProduct.productDetails!!.subscriptionPeriod()!!)

        val price = "$currencySymbol ${round2symbols(priceMicros.toDouble() / 1_000_000)}"
        val priceCheap = "$currencySymbol ${round2symbols(cheapestProduct.priceMicros().toDouble() / 1_000_000)}"
        val alternativePrice = "$currencySymbol ${round2symbols(alternativePriceMicros.toDouble() / 1_000_000)}"
        val discount = roundToFive(percentOf(priceMicros - alternativePriceMicros, priceMicros))
        Log.d("tag_products", "alternativePriceMicros: $alternativePriceMicros")
        Log.d("tag_products", "alternativePrice: $alternativePrice")
        val expensiveButton = BillingButtonUi(
            expensiveProduct, expensiveProduct.periodLyText(), AppContextProvider.appContext().getString(R.string.billed_as) + " " + price + " / " + periodText(
                expensiveProduct
            ), null, null
        )
        val cheapestButton = BillingButtonUi(
            cheapestProduct, cheapestProduct.periodLyText(),
            AppContextProvider.appContext().getString(R.string.billed_as) + " " + priceCheap + " / " + periodText(cheapestProduct), null, discount
        )
        val list = if (products.first() == expensiveButton.product) {
            listOf(expensiveButton, cheapestButton)
        } else {
            listOf(cheapestButton, expensiveButton)
        }
        return list
    }

    /**
     * Unlike the variants above, this picks the comparison product as the most expensive per year
     * among the rest, does not round the discount to five, and always puts the cheapest button
     * first.
     */
    fun productsToButtonsForPaywall4(products: List<CaltaliaProduct>): List<BillingButtonUi> {
        Log.d("tag_products", "Products to normal prices: ")
        //hardcode
        if (!products.areFullyLoaded()) return listOf(
            BillingButtonUi(products[1], "Yearly", "USD 99.99", "USD 8.33/week", 65),
            BillingButtonUi(products[0], "Monthly", "USD 9.49", "USD 9.49/week", null)

        )
        val cheapestProduct = products.minBy { yearlyPriceMicros(it) }
        // Needs at least two distinct products, since maxBy throws NoSuchElementException on an
        // empty list. With exactly two products, this is simply the other one.
        val expensiveProduct = products.filterNot { it == cheapestProduct }.maxBy { yearlyPriceMicros(it) }
        val currencySymbol = Currency.getInstance(products.first().productDetails!!.priceCurrencyCode()).symbol
        val priceMicros = expensiveProduct.priceMicros()
        val alternativePriceMicros = newPriceMicros(cheapestProduct, expensiveProduct.productDetails!!.subscriptionPeriod()!!)

        val price = "$currencySymbol ${round2symbols(priceMicros.toDouble() / 1_000_000)}"
        val priceCheap = "$currencySymbol ${round2symbols(cheapestProduct.priceMicros().toDouble() / 1_000_000)}"
        val alternativePriceWithMonth = "$currencySymbol ${round2symbols(alternativePriceMicros.toDouble() / 1_000_000)}" + "/" + periodText(expensiveProduct)

        // The expensive button shows its bare price as desc and the price with its own period as
        // the second text.
        val billedAsSecond = price + "/" + periodText(expensiveProduct)
        // The truncated percent plus one, so 79 + 1 = 80 for weekly 9.49 against yearly 99.99. The
        // next line keeps it between 1 and 99.
        val discountt = percentOf(priceMicros - alternativePriceMicros, priceMicros).plus(1)
        val discount = if (discountt <= 0) 1 else if (discountt >= 100) 99 else discountt
        Log.d("tag_products", "alternativePriceMicros: $alternativePriceMicros")
        Log.d("tag_products", "alternativePrice: $alternativePriceWithMonth")
        val expensiveButton = BillingButtonUi(
            expensiveProduct, periodTitle(expensiveProduct), price, billedAsSecond, null
        )
        val cheapestButton = BillingButtonUi(
            cheapestProduct, periodTitle(cheapestProduct), priceCheap, alternativePriceWithMonth, discount
        )
        val list = listOf(cheapestButton, expensiveButton)
        return list
    }

    /**
     * Works like productsToButtonsForPaywall4 but returns Billing5ButtonUi, whose cheapest entry
     * also carries the expensive product's price per its period as priceBeforeDiscount. The
     * placeholder check looks only at the first product's details, and the context argument
     * supplies only the placeholder titles.
     */
    fun productsToButtonsForPaywall5(products: List<CaltaliaProduct>, context: Context): List<Billing5ButtonUi> {
        Log.d("tag_products", "Products to normal prices: ")
        //hardcode
        if (products.first().productDetails == null) return listOf(
            Billing5ButtonUi(products[1], context.getString(R.string.yearly), "USD 99.99", "USD 8.33/week", 80, "199.99/week"),
            Billing5ButtonUi(products[0], context.getString(R.string.weekly), "USD 9.49", "USD 9.49/week", null)
        )

        val cheapestProduct = products.minBy { yearlyPriceMicros(it) }
        val expensiveProduct = products.filterNot { it == cheapestProduct }.maxBy { yearlyPriceMicros(it) }

        val currencySymbol = Currency.getInstance(products.first().productDetails!!.priceCurrencyCode()).symbol
        val priceMicros = expensiveProduct.priceMicros()
        val alternativePriceMicros = newPriceMicros(cheapestProduct, expensiveProduct.productDetails!!.subscriptionPeriod()!!)

        val price = "$currencySymbol ${round2symbols(priceMicros.toDouble() / 1_000_000)}"
        val priceCheap = "$currencySymbol ${round2symbols(cheapestProduct.priceMicros().toDouble() / 1_000_000)}"
        val alternativePriceWithMonth = "$currencySymbol ${round2symbols(alternativePriceMicros.toDouble() / 1_000_000)}" + "/" + periodText(expensiveProduct)

        // Used both as the expensive button's second text and as the cheapest button's price
        // before discount. The separator here is " /", with the space before the slash.
        val priceSecond = price + " /" + periodText(expensiveProduct)

        val discountt = percentOf(priceMicros - alternativePriceMicros, priceMicros).plus(1)
        val discount = if (discountt <= 0) 1 else if (discountt >= 100) 99 else discountt
        val expensiveButton = Billing5ButtonUi(
            expensiveProduct, periodTitle(expensiveProduct), price, priceSecond, null
        )
        val cheapestButton = Billing5ButtonUi(
            cheapestProduct,
            periodTitle(cheapestProduct),
            priceCheap,
            alternativePriceWithMonth,
            discount,
            priceSecond,
        )
        val list = listOf(cheapestButton, expensiveButton)
        return list
    }
}
