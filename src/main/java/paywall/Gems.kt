/*
 * Gem benefit whose public constructor always sets the icon to the ruby drawable.
 */
package paywall

import com.lordetix.zenvato.R

data class Gems private constructor(
    override val iconRes: Int,
    val amount: Int,
    val color: BenefitStyle
) : Benefit() {

    constructor(amount: Int, color: BenefitStyle) : this(R.drawable.ic_shop_ruby, amount, color)
}
