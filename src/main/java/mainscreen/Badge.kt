/*
 * BadgePlus is one shared object; each count is a new BadgeCount.
 */
package mainscreen

/** A badge on a bottom bar item: a plus sign, or a count (none when 0). */
sealed class Badge

object BadgePlus : Badge()

class BadgeCount(val count: Int) : Badge()
