/*
 * Picks a branch by kind and casts item, owner and holder to that branch's types, so a mismatched
 * kind throws ClassCastException on click. In the gallery branch, premium items open the paywall
 * for non-premium users. Ad items either open the paywall or are unlocked in place, and all other
 * items are marked selected.
 */
package gallery2

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.domain.entities.CharacterCreationOptionsEntity
import kotlinx.coroutines.launch
import shop.ShopItem as RewardItem
import shop.FreeCoinsViewHolder as RewardViewHolder
import app.adapters.ItemsAdapter as RewardAdapter
import selection.SelectableItem
import selection.SelectableViewHolder
import selectionlist.SelectableAdapter

// kind 0: gallery option, 1: reward item, otherwise: selectable item toggle
class ItemClickListener(
    val item: Any,
    val owner: RecyclerView.Adapter<*>,
    val position: Int,
    val holder: RecyclerView.ViewHolder,
    val kind: Int
) : View.OnClickListener {

    /**
     * Builds a reward row handler. It fixes kind to 1 and reorders the arguments for the primary
     * constructor.
     */
    internal constructor(
        position: Int,
        item: RewardItem,
        owner: RewardAdapter,
        holder: RewardViewHolder
    ) : this(item, owner, position, holder, 1)

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val item = item as CharacterCreationOptionsEntity
                val adapter = owner as GalleryAdapter
                val holder = holder as GalleryItemViewHolder

                // Premium is checked before ad, so an item that is both opens the paywall for a
                // non-premium user.
                if (item.premium && !adapter.isPremiumUser) {
                    adapter.listener?.let {
                        val fragment = it.fragment
                        fragment.lifecycleScope.launch {
                            PaywallLoadCoroutine(fragment).run()
                        }
                    }
                } else if (
                    !adapter.isAdRemoved && item.ad && !adapter.isPremiumUser
                ) {
                    adapter.listener?.let {

                        // A remote value of 2 sends the user to the paywall. Any other value
                        // unlocks the item in place.
                        val flag = RemoteConfigHelper.getIsPayToRemoveAds()

                        if (flag == 2L) {
                            val fragment = it.fragment
                            fragment.lifecycleScope.launch {
                                PaywallLoadCoroutine(fragment).run()
                            }
                        } else {
                            // beachGallery is later passed as isAdRemoved, so no item takes the ad
                            // branch again. position must index viewModel.girls the same way it
                            // indexes the adapter's items.
                            it.fragment.viewModel.newGirl.beachGallery = true
                            it.fragment.viewModel.girls[position].ad = false
                            it.fragment.viewModel.girls[position].selected = true
                            // A new adapter is built because isPremiumUser and isAdRemoved are
                            // fixed at construction. Its items are a copy of girls, so later edits
                            // to girls need another copy.
                            it.fragment.adapter =
                                GalleryAdapter(
                                    it.fragment.viewModel.isUserHaveSubscription(),
                                    it.fragment.viewModel.newGirl.beachGallery
                                )
                            it.fragment.binding!!.rvGalleryCustom.adapter = it.fragment.adapter
                            it.fragment.adapter.items =
                                it.fragment.viewModel.girls.toMutableList()
                            it.fragment.adapter.notifyDataSetChanged()
                        }
                    }
                } else {
                    // Only this holder is styled. Other cells keep any check mark they already
                    // show.
                    holder.itemBinding.flBorders.setImageResource(R.drawable.bg_rounded_stroke_solid)
                    holder.itemBinding.ivSelected.visibility = View.VISIBLE
                }
            }

            1 -> {
                val item = item as RewardItem
                val adapter = owner as RewardAdapter
                val holder = holder as RewardViewHolder

                // When adapter.flag is set, only the reward_later toast is shown. Otherwise the
                // current time is stored under FREE_COINS_TIME, the item is handed to
                // adapter.fragment, and the holder's timer starts.
                if (position == 0 && !item.isPremium) {
                    if (adapter.flag) {
                        Toast.makeText(
                            holder.binding.root.context,
                            holder.binding.root.context.getString(R.string.reward_later),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        with(
                            MyApp.instance.getSharedPreferences(
                                "private_prefs", Context.MODE_PRIVATE
                            )
                        ) {
                            edit().putLong("FREE_COINS_TIME", System.currentTimeMillis()).apply()
                        }
                        (adapter.fragment as (RewardItem) -> Any?)(item)
                        holder.startFreeCoinsTimer()
                    }
                } else {
                    (adapter.callbacks as (RewardItem) -> Any?)(item)
                }
            }

            else -> {
                val item = item as SelectableItem
                val adapter = owner as SelectableAdapter
                val holder = holder as SelectableViewHolder

                // The flag is flipped before onToggle so the adapter receives the new state. The
                // row is then redrawn to show it.
                item.isSelected = !item.isSelected
                adapter.onToggle(position, item.isSelected)

                holder.adapter.notifyItemChanged(position)
            }
        }
    }
}
