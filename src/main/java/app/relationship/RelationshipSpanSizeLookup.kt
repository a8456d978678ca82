/*
 * Gives the last adapter position a span size of 2 and every other position 1, reading the count
 * from the fragment's adapter on each call.
 */
package app.relationship

import androidx.recyclerview.widget.GridLayoutManager
import com.lordetix.zenvato.presentation.fragments.create_character.relationship.RelationshipFragment

class RelationshipSpanSizeLookup(private val fragment: RelationshipFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (position == fragment.adapter.itemCount - 1) 2 else 1
    }

}
