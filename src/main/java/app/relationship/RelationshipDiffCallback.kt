/*
 * Tells ListAdapter how to diff option lists: two items are the same entry only when equals holds,
 * and DiffUtil then asks about contents only for those pairs, treating them as unchanged when
 * their titles match.
 */
package app.relationship

import androidx.recyclerview.widget.DiffUtil
import com.lordetix.zenvato.domain.entities.CharacterCreationOptionsEntity

object RelationshipDiffCallback : DiffUtil.ItemCallback<CharacterCreationOptionsEntity>() {

    override fun areItemsTheSame(
        oldItem: CharacterCreationOptionsEntity,
        newItem: CharacterCreationOptionsEntity
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: CharacterCreationOptionsEntity,
        newItem: CharacterCreationOptionsEntity
    ): Boolean {
        return oldItem.title == newItem.title
    }

}
