/*
 * Both checks compare whole strings, so a changed URL is a remove plus an insert, never an
 * in-place update.
 */
package ui.girlselect

import androidx.recyclerview.widget.DiffUtil

/** Avatars are their URLs: the same URL is the same avatar with the same content. */
object AvatarDiffCallback : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
}
