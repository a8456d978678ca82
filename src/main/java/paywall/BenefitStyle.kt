/*
 * Each style gives an icon colour, a tint and a background resource; Third uses the same red for
 * the icon and the tint.
 */
package paywall

import com.lordetix.zenvato.R

/** How the Gems benefit row is drawn: First on the weekly plan's list, Third on the yearly one. */
enum class BenefitStyle(val iconColorRes: Int, val tintRes: Int, val backgroundRes: Int) {
    First(R.color.new_orange, R.color.corner_orange, R.color.background),
    Third(R.color.new_red, R.color.new_red, R.color.background),
}
