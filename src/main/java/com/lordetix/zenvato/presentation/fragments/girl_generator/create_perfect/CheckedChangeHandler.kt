/*
 * Routes a checkbox or switch toggle to one of three actions, chosen by mode. Mode 0 passes a tag
 * to a select or unselect callback. Mode 1 tells a PaywallFragment which of two billing buttons to
 * select. Any other mode updates a PaywallFragment5 button and then refreshes its benefits. The
 * three arguments are stored untyped and cast only on a toggle, so the caller must pass them in
 * the order and types that the chosen mode expects.
 */
package com.lordetix.zenvato.presentation.fragments.girl_generator.create_perfect

import android.widget.CompoundButton
import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallFragment
import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallFragment5
import com.lordetix.zenvato.presentation.fragments.paywalls.other.Billing5ButtonUi
import com.lordetix.zenvato.presentation.fragments.paywalls.other.BillingButtonUi
import com.lordetix.zenvato.presentation.fragments.paywalls.other.BillingUtils

class CheckedChangeHandler(
    val firstArg: Any,
    val secondArg: Any,
    val thirdArg: Any,
    val mode: Int
) : CompoundButton.OnCheckedChangeListener {

    /**
     * Builds mode 0 with the arguments reordered: firstArg is the select callback, secondArg the
     * unselect callback and thirdArg the tag.
     */
    constructor(
        onTagSelected: (String) -> Unit,
        tag: String,
        onTagUnselected: (String) -> Unit
    ) : this(onTagSelected, onTagUnselected, tag, 0)

    @Suppress("UNCHECKED_CAST")
    override fun onCheckedChanged(
        btn: CompoundButton,
        checked: Boolean
    ) {
        when (mode) {
            0 -> {
                // These casts run on every toggle, so arguments that don't match the mode fail
                // only when the user flips the control.
                val tag = thirdArg as String
                if (checked) (firstArg as (String) -> Unit)(tag)
                else (secondArg as (String) -> Unit)(tag)
            }
            1 -> {
                val b1 = firstArg as BillingButtonUi
                val b2 = secondArg as BillingButtonUi
                val f = thirdArg as PaywallFragment
                if (checked) f.selectBillingButton(b1)
                else f.selectBillingButton(b2)
            }
            else -> {
                val f = firstArg as PaywallFragment5
                val b1 = secondArg as Billing5ButtonUi
                val b2 = thirdArg as Billing5ButtonUi
                f.updateButton(if (checked) b1 else b2)
                // The fragment's product must be set before any toggle, or the !! throws; the
                // benefits shown depend on whether that product is yearly.
                f.setupBenefits(BillingUtils.isYearly(f.product!!))
            }
        }
    }
}
