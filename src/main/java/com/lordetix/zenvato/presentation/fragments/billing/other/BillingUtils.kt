/*
 * Turns Caltalia subscription products into the text for two paywall purchase buttons, and holds
 * small helpers that the billing screens use. Each productsToButtons variant first calls
 * areFullyLoaded. If any product lacks a subscription period, it returns fixed two-button text
 * built from products[0] and products[1]; otherwise it reads price, currency and period from each
 * product's details. Prices are compared through yearlyPriceMicros and converted through
 * computeAlternativePrice, and both rest on periodToPayTimesInYear. Labels come from string
 * resources through App.instance, so the application must already exist, and in the loaded path
 * the button order follows whichever product sits first in the input list.
 */
package com.lordetix.zenvato.presentation.fragments.billing.other

import android.animation.ObjectAnimator
import android.util.Log
import android.animation.PropertyValuesHolder
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast

import com.lordetix.zenvato.MyApp as App
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.billing.adapters.BenefitAdapter
import com.caltalia.sdk.domain.CaltaliaPaywall
import com.caltalia.sdk.domain.CaltaliaProduct
import com.caltalia.sdk.managers.priceAmountMicros
import com.caltalia.sdk.managers.priceCurrencyCode
import com.caltalia.sdk.managers.subscriptionPeriod
import java.time.Period
import java.util.Currency
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.roundToInt

/**
 * Starts a pulsing zoom on the view at once: scale goes from 1 to 1.1 and back, each half taking
 * duration ms, repeated 10_000 times. At the 800 ms default, the cycle runs for over two hours.
 */
fun View.animZoom(
    duration: Long = 800L
) {
    ObjectAnimator.ofPropertyValuesHolder(
        this,
        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f),
        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f)
    ).apply {
        this.duration = duration
        this.repeatCount = 10_000
        this.repeatMode = ObjectAnimator.REVERSE
        start()
    }
}

/**
 * True only when every product has details carrying a subscription period; one product missing
 * either fails the whole check. An empty list passes, because the loop never runs.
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
 * A paywall whose product list is null counts as not loaded.
 */
fun CaltaliaPaywall.isFullyLoaded(): Boolean {
    return products?.areFullyLoaded() ?: false
}

/**
 * Opens the link with an ACTION_VIEW intent. When no installed activity can handle it, the
 * ActivityNotFoundException is caught and a long toast reports that no browser was found, instead
 * of the call crashing.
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

object BillingUtils {

    /**
     * Coarse period buckets returned by period(); any length outside a year, a month or 7 to 14
     * days falls into Unknown.
     */
    enum class SubPeriod {
        Year,
        Month,
        Week,
        Unknown
    }

    /**
     * Every paywallType gets the same five benefits in the same order, because the when has only
     * an else branch.
     */
    fun getBenefitItems(paywallType: Int): List<BenefitAdapter.Benefit> {
        return when (paywallType) {
            else -> listOf(
                BenefitAdapter.Benefit(
                    R.drawable.ic_chat_billing_solid,
                    R.string.label_billing_unrestricted_chats
                ),
                BenefitAdapter.Benefit(
                    R.drawable.ic_unlock_billing_solid,
                    R.string.label_billing_unlock_more_girls
                ),
                BenefitAdapter.Benefit(
                    R.drawable.ic_fire_billing_solid,
                    R.string.label_billing_unlock_photos
                ),
                BenefitAdapter.Benefit(R.drawable.ic_no_ads_billing_solid, R.string.label_billing_no_ads),
                BenefitAdapter.Benefit(R.drawable.ic_heart_billing_solid, R.string.label_billing_unlock_intimacy)
            )
        }
    }


    /**
     * Classifies an ISO-8601 period as yearly, monthly or weekly: years win over months, months
     * win over days, and only 7 to 14 days count as weekly. For example, P1W parses to 7 days and
     * gives weekly, P3M gives monthly and P3D gives unknown. Null or empty input gives unknown
     * without parsing, while text that Period.parse rejects throws DateTimeParseException.
     */
    fun isoDurationToString(isoDuration: String?): String {
        val outputString: String = if (isoDuration.isNullOrEmpty()) {
            "unknown"
        } else {
            val duration: Period = Period.parse(isoDuration)
            if (duration.years > 0) {
                "yearly"
            } else if (duration.months > 0) {
                "monthly"
            } else if (duration.days in 7..14) {
                "weekly"
            } else {
                "unknown"
            }
        }
        return outputString
    }

    /**
     * Sums the text matched at the start of duration, counting years as 365 days, weeks as 7 and
     * days as 1, and returns the total as a decimal string. For example, P1W gives 7 and P1Y gives
     * 365. Months are not in the pattern, so P1M matches only the P and gives 0, as does a string
     * not starting with P.
     */
    fun parseDuration(duration: String): String {
        val REGEX = "^P((\\d)*Y)?((\\d)*W)?((\\d)*D)?"
        var result = 0
        val pattern = Pattern.compile(REGEX)
        val matcher = pattern.matcher(duration)
        while (matcher.find()) {
            if (matcher.group(1) != null) {
                // A unit letter with no digit before it, such as PY, leaves the digit group null,
                // and it counts as 0.
                val years = matcher.group(2) ?: "0"
                result += 365 * years.toInt()
            }
            if (matcher.group(3) != null) {
                val weeks = matcher.group(4) ?: "0"
                result += 7 * weeks.toInt()
            }
            if (matcher.group(5) != null) {
                val years = matcher.group(6) ?: "0"
                result += years.toInt()
            }
        }
        return result.toString()
    }

    /**
     * Same classification as isoDurationToString but returned as a SubPeriod and read from the
     * product's own details; missing details or a null period give Unknown before any parsing.
     */
    fun period(caltaliaProduct: CaltaliaProduct): SubPeriod {
        if (caltaliaProduct.productDetails == null) return SubPeriod.Unknown
        val period: String = caltaliaProduct.productDetails!!.subscriptionPeriod() ?: return SubPeriod.Unknown
        val duration: Period = Period.parse(period)
        return if (duration.years > 0) {
            SubPeriod.Year
        } else if (duration.months > 0) {
            SubPeriod.Month
        } else if (duration.days in 7..14) {
            SubPeriod.Week
        } else {
            SubPeriod.Unknown
        }
    }

    /**
     * Builds the two buttons for the default paywall. Take a monthly product at 100.00
     * (100_000_000 micros, P1M) and a yearly one at 900.00 (P1Y). Their yearly costs are
     * 1_200_000_000 and 900_000_000, so the yearly product lands in productByHighestPrice. Its
     * price per month is 75_000_000 micros, shown as the symbol plus 75.0, with a 25 percent
     * discount. Only that button gets alternativePrice and discount.
     */
    fun productsToButtons(products: MutableList<CaltaliaProduct>): List<BillingButtonUi> {
        // Before details arrive, returns fixed text for products[0] and products[1], so the list
        // must still hold at least two entries.
        if (!products.areFullyLoaded()) {
            return listOf(
                BillingButtonUi(products[0], "UAH 444.99 Monthly", "Billed as UAH 444.99 / Month", "", null),
                BillingButtonUi(products[1], "UAH 145.99 Monthly", "Billed as UAH 1749.99 / Year", "", 10)
            )
        }
        Log.d("tag_products", "Products to normal prices: ")
        products.forEach {
            Log.d("tag_products", "${it.product_id} to ${it.productDetails!!.priceAmountMicros()}")
        }

        // minBy picks the product with the lowest cost per year, and productByHighestPrice holds
        // that one; productByLowerPrice is the first product that differs from it.
        val productByHighestPrice = products.minBy { it.yearlyPriceMicros() }
        // first throws NoSuchElementException when no product differs from the chosen one, for
        // example with a one-item list.
        val productByLowerPrice = products.first{ it != productByHighestPrice }

        // The first product's currency supplies the symbol for every computed price string.
        val currency: String = products.first().productDetails!!.priceCurrencyCode()!!
        val symbol: String = Currency.getInstance(currency).symbol
        val productLowerPriceMicros = productByLowerPrice.productDetails!!.priceAmountMicros()!!
        val period: String = productByLowerPrice.productDetails!!.subscriptionPeriod()!!
        // Restates the chosen plan's price over the other product's period; for example,
        // 900_000_000 micros per year becomes 75_000_000 for a P1M comparison.
        val productHighestPriceMicros = productByHighestPrice.computeAlternativePrice(period)
        val pricingStr: String = symbol + " " + round2symbols(productHighestPriceMicros / 1_000_000.0)
        // Saving measured against the other plan's own price, then snapped by roundToFive into
        // 5..95.
        val percent = roundToFive(percentOf(productLowerPriceMicros - productHighestPriceMicros, productLowerPriceMicros))
        Log.d("tag_products", "alternativePriceMicros: $productHighestPriceMicros")
        Log.d("tag_products", "alternativePrice: $pricingStr")

        val buttonLower = BillingButtonUi(
            product = productByLowerPrice,
            title = productByLowerPrice.periodTitle(),
            desc = productByLowerPrice.productDetails!!.subscriptionOfferDetails!!.first().pricingPhases.pricingPhaseList.first().formattedPrice + "/" + productByLowerPrice.periodText(),
            alternativePrice = null,
            discount = null,
        )

        val buttonHigher = BillingButtonUi(
            product = productByHighestPrice,
            title = productByHighestPrice.periodTitle(),
            desc = productByHighestPrice.productDetails!!.subscriptionOfferDetails!!.first().pricingPhases.pricingPhaseList.first().formattedPrice + "/" + productByHighestPrice.periodText(),
            alternativePrice = "(${pricingStr}/${productByLowerPrice.periodText()})",
            discount = percent,
        )

        // Keeps the buttons in the input list's order by checking which product came first.
        return if (products.first() == buttonLower.product) listOf(buttonLower, buttonHigher) else listOf(buttonHigher, buttonLower)
    }


    /**
     * Selects products and computes the discount as productsToButtons does, but titles come from
     * periodLyText. Each desc is the billed_as string plus the product's own price rounded to two
     * places. The chosen plan gets the discount but no alternativePrice.
     */
    fun productsToButtonsPaywall3(products: MutableList<CaltaliaProduct>): List<BillingButtonUi> {
        if (!products.areFullyLoaded()) {
            return listOf(
                BillingButtonUi(
                    products[0],
                    "UAH 444.99 Monthly",
                    "Billed as UAH 444.99 / Month",
                    "",
                    null
                ),
                BillingButtonUi(
                    products[1],
                    "UAH 145.99 Monthly",
                    "Billed as UAH 1749.99 / Year",
                    "",
                    10
                )
            )
        }
        products.forEach {
            Log.d("tag_products", "${it.product_id} to ${it.productDetails!!.priceAmountMicros()}")
        }

        val productByHighestPrice = products.minBy { it.yearlyPriceMicros() }
        val productByLowerPrice = products.first { it != productByHighestPrice }

        val currency: String = products.first().productDetails!!.priceCurrencyCode()!!
        val symbol: String = Currency.getInstance(currency).symbol
        val productLowerPriceMicros = productByLowerPrice.productDetails!!.priceAmountMicros()!!
        // Raw per-period price of productByHighestPrice, not rescaled, so a yearly plan shows its
        // full yearly amount in its desc.
        val productMonthhHigherPriceMicros = productByHighestPrice.productDetails!!.priceAmountMicros()!!
        val productPriceMonthlyString = symbol + " " + round2symbols(productLowerPriceMicros / 1_000_000.0)
        val productPriceMonthlyBasedString = symbol + " " + round2symbols(productMonthhHigherPriceMicros / 1_000_000.0)
        val productHigherPeriod: String = productByLowerPrice.productDetails!!.subscriptionPeriod()!!
        val productHigherAlternativePriceMicros = productByHighestPrice.computeAlternativePrice(productHigherPeriod)
        val productHigherAlternativePriceString = symbol + " " + round2symbols(productHigherAlternativePriceMicros / 1_000_000.0)
        val productHigherAlternativeDiscount = roundToFive(percentOf(productLowerPriceMicros - productHigherAlternativePriceMicros, productLowerPriceMicros))

        val buttonLower = BillingButtonUi(
            product = productByLowerPrice,
            title = productByLowerPrice.periodLyText(),
            desc = App.instance.getString(R.string.billed_as) + " " + productPriceMonthlyString + " / " + productByLowerPrice.periodText(),
            alternativePrice = null,
            discount = null,
        )

        val buttonHigher = BillingButtonUi(
            product = productByHighestPrice,
            title =  productByHighestPrice.periodLyText(),
            desc =
            App.instance.getString(R.string.billed_as) + " " + "$productPriceMonthlyBasedString" + " / " + productByHighestPrice.periodText(),
            alternativePrice = null,
            discount = productHigherAlternativeDiscount,
        )

        return if (products.first() == buttonLower.product) listOf(
            buttonLower,
            buttonHigher
        ) else listOf(buttonHigher, buttonLower)
    }

    /**
     * Variant whose titles read as counts, such as 1 month or 12 months, and whose desc is each
     * product's own rounded price. Both alternativePrice strings use the other product's period:
     * that product's own price per its period, and productByHighestPrice's price rescaled to that
     * same period.
     */
    fun productsToButtonsPaywall4(products: MutableList<CaltaliaProduct>): List<BillingButtonUi> {
        if (!products.areFullyLoaded()) {
            return listOf(
                BillingButtonUi(
                    product = products[0],
                    title = "1 Month",
                    desc = "UAH 444.99",
                    alternativePrice = "UAH 444.99/Month",
                    discount = null
                ),
                BillingButtonUi(
                    products[1],
                    "1 Year",
                    "UAH 1749.99",
                    "UAH 145.99/Month",
                    10
                )
            )
        }
        products.forEach {
            Log.d("tag_products", "${it.product_id} to ${it.productDetails!!.priceAmountMicros()}")
        }

        val productByHighestPrice = products.minBy { it.yearlyPriceMicros() }
        val productByLowerPrice = products.first { it != productByHighestPrice }

        val currency: String = products.first().productDetails!!.priceCurrencyCode()!!
        val symbol: String = Currency.getInstance(currency).symbol
        val productLowerPriceMicros = productByLowerPrice.productDetails!!.priceAmountMicros()!!
        val productMonthhHigherPriceMicros = productByHighestPrice.productDetails!!.priceAmountMicros()!!
        val productPriceMonthlyString = symbol + " " + round2symbols(productLowerPriceMicros / 1_000_000.0)
        val productPriceMonthlyBasedString = symbol + " " + round2symbols(productMonthhHigherPriceMicros / 1_000_000.0)
        val productHigherPeriod: String = productByLowerPrice.productDetails!!.subscriptionPeriod()!!
        val productHigherAlternativePriceMicros = productByHighestPrice.computeAlternativePrice(productHigherPeriod)
        val productHigherAlternativePriceString = symbol + " " + round2symbols(productHigherAlternativePriceMicros / 1_000_000.0)
        val productHigherAlternativeDiscount = roundToFive(percentOf(productLowerPriceMicros - productHigherAlternativePriceMicros, productLowerPriceMicros))

        val buttonLower = BillingButtonUi(
            product = productByLowerPrice,
            title = productByLowerPrice.periodLyTextNew(),
            desc = productPriceMonthlyString,
            alternativePrice = productPriceMonthlyString + "/" + productByLowerPrice.periodText(),
            discount = null,
        )

        val buttonHigher = BillingButtonUi(
            product = productByHighestPrice,
            title = productByHighestPrice.periodLyTextNew(),
            desc = productPriceMonthlyBasedString,
            alternativePrice = productHigherAlternativePriceString + "/" + productByLowerPrice.periodText(),
            discount = productHigherAlternativeDiscount,
        )

        return if (products.first() == buttonLower.product) listOf(
            buttonLower,
            buttonHigher
        ) else listOf(buttonHigher, buttonLower)
    }

    /**
     * Cost of one year on this plan is the price per period times the payments per year; for
     * example, a P1M plan at 5_000_000 micros gives 60_000_000.
     */
    private fun CaltaliaProduct.yearlyPriceMicros(): Long {
        return payTimesInYear() * this.productDetails!!.priceAmountMicros()!!
    }

    /**
     * Scales this plan's price to newPeriod by the ratio of payment counts. A P1Y plan (1 payment)
     * viewed per P1W (52 payments) is multiplied by 1/52, and toLong truncates the result to whole
     * micros.
     */
    private fun CaltaliaProduct.computeAlternativePrice(newPeriod: String): Long {
        val timesPayingYearly = this.payTimesInYear().toDouble()
        val newTimesPayingYearly = periodToPayTimesInYear(newPeriod).toDouble()
        val priceMultiplier = timesPayingYearly / newTimesPayingYearly
        return (this.productDetails!!.priceAmountMicros()!! * priceMultiplier).toLong()
    }

    private fun CaltaliaProduct.payTimesInYear(): Int {
        return periodToPayTimesInYear(this.productDetails!!.subscriptionPeriod()!!)
    }

    /**
     * Only P1W and P1M have their own counts; every other period, including P1Y and P3M, counts as
     * one payment a year.
     */
    private fun periodToPayTimesInYear(period: String): Int {
        return when (period) {
            "P1W" -> 52
            "P1M" -> 12
            else -> 1
        }
    }

    /**
     * Lowercase unit for price suffixes; P3M shows the month unit, and any period outside the four
     * listed shows the unknown string.
     */
    private fun CaltaliaProduct.periodText(): String {
        return when (this.productDetails!!.subscriptionPeriod()!!) {
            "P1W" -> App.instance.getString(R.string.week).lowercase()
            "P1M" -> App.instance.getString(R.string.month).lowercase()
            "P1Y" -> App.instance.getString(R.string.year).lowercase()
            "P3M" -> App.instance.getString(R.string.month).lowercase()
            else -> App.instance.getString(R.string.unknown)
        }
    }

    /**
     * Capitalised title; unlike periodLyText it has no P3M case, and it throws through !! when the
     * period is null.
     */
    private fun CaltaliaProduct.periodTitle(): String {
        return when (this.productDetails!!.subscriptionPeriod()!!) {
            "P1W" -> App.instance.getString(R.string.weekly).uppercaseFirstChar()
            "P1M" -> App.instance.getString(R.string.monthly).uppercaseFirstChar()
            "P1Y" -> App.instance.getString(R.string.yearly).uppercaseFirstChar()
            else -> App.instance.getString(R.string.unknown)
        }
    }

    /**
     * Returns an empty title for a null or unlisted period; P3M uses per_3_month as written in
     * resources, without capitalising.
     */
    private fun CaltaliaProduct.periodLyText(): String {
        return when (this.productDetails!!.subscriptionPeriod()) {
            "P1W" -> App.instance.getString(R.string.weekly).uppercaseFirstChar()
            "P1M" -> App.instance.getString(R.string.monthly).uppercaseFirstChar()
            "P1Y" -> App.instance.getString(R.string.yearly).uppercaseFirstChar()
            "P3M" -> App.instance.getString(R.string.per_3_month)
            else ->  ""
        }
    }

    /**
     * Count-style label: P1W and P1M become 1 followed by the unit, and P1Y becomes 12 followed by
     * the month unit.
     */
    private fun CaltaliaProduct.periodLyTextNew(): String {
        return when (this.productDetails!!.subscriptionPeriod()) {
            "P1W" -> App.instance.getString(R.string.week).let { "1 " + it }
            "P1M" -> App.instance.getString(R.string.month).let { "1 " + it }
            "P1Y" -> App.instance.getString(R.string.month).let { "12 " + it }
            "P3M" -> App.instance.getString(R.string.per_3_month)
            else -> ""
        }
    }

    /**
     * Integer percent truncated toward zero; for example, 25_000_000 of 100_000_000 gives 25 and
     * 33_333 of 100_000 gives 33. A zero nominator returns 0 without dividing.
     */
    private fun percentOf(nominator: Long, denominator: Long): Int {
        return if (nominator == 0L) 0 else (nominator.times(100) / denominator).toInt()
    }

    // From 5 to 95; 98 to 95
    private fun roundToFive(percent: Int): Int {
        // Rounds to the nearest multiple of 5 with halves going up: 22 gives 20, and 23 gives 25.
        // 98 gives 100 and is then capped to 95, while any percent from -6 to 2 gives 0 and is
        // raised to 5, because integer division truncates toward zero.
        val calc = ((percent + 2) / 5).times(5)
        return if (calc == 0) 5 else if (calc == 100) 95 else calc
    }

    /**
     * Rounds half up to two decimals through roundToInt; for example, 1749.994 gives 1749.99. The
     * Double result prints without padding, so 75 shows as 75.0 rather than 75.00.
     */
    private fun round2symbols(input: Double): Double{
        return (input * 100).roundToInt() / 100.0
    }

    /**
     * Drops trailing digits by scanning back to the last non-digit and keeping everything up to
     * it, so plan12 gives plan. An all-digit or empty string gives an empty result.
     */
    fun String.removeIntFromEnd(): String {
        for (i in this.indices.reversed()) {
            if (!Character.isDigit(this[i])) {
                return this.substring(0, i + 1)
            }
        }
        return ""
    }

    /**
     * Returns everything from the first digit onward, so plan12 gives 12 but a1b2 gives 1b2; input
     * with no digit, or empty input, gives an empty string.
     */
    fun String.takeIntFromEnd(): String {
        for (i in this.indices) {
            if (Character.isDigit(this[i])) {
                return this.substring(i)
            }
        }
        return ""
    }

    /** The call form of takeIntFromEnd and uppercaseFirstChar that the other screens use. */
    @JvmName("takeIntFromEndOf")
    fun takeIntFromEnd(text: String): String = text.takeIntFromEnd()

    /**
     * This function and the String extension below would both compile to a JVM method taking one
     * String, so distinct JvmName values keep their signatures from clashing; the same holds for
     * takeIntFromEnd above.
     */
    @JvmName("uppercaseFirstCharOf")
    fun uppercaseFirstChar(text: String): String = text.uppercaseFirstChar()

    /**
     * Locale.ROOT keeps the result independent of the device language, and only the first
     * character changes.
     */
    fun String.uppercaseFirstChar(): String{
        return this.replaceFirstChar {
            it.uppercase(
                Locale.ROOT
            )
        }
    }
}
