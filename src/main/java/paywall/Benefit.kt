/*
 * Subclasses may override iconRes; otherwise it is 0, Android's null resource id.
 */
package paywall

/** A row of the paywall's benefit list: TextBenefit or Gems. */
abstract class Benefit {
    open val iconRes: Int = 0
}
