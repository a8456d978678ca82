/*
 * Compares characters by createdCharacterTime with the arguments swapped, so later times sort
 * first and equal times tie.
 */
package app.sorting

import com.lordetix.zenvato.domain.entities.NewGirlEntity

/** Orders the characters of the chats list, the newest created first. */
class ChatOrderComparator(private val kind: Int) : Comparator<NewGirlEntity> {
    override fun compare(a: NewGirlEntity, b: NewGirlEntity): Int =
        b.createdCharacterTime.compareTo(a.createdCharacterTime)
}
