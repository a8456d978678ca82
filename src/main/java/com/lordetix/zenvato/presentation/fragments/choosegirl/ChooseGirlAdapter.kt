/*
 * Binds a list of avatar image URLs into a RecyclerView and decides, per position, whether a row
 * is a locked premium avatar, an "open tomorrow" avatar or a freely selectable one. The decision
 * mixes the subscription flag passed in, RemoteConfigHelper values and
 * SharedPreferences.countOfFreeAvatar. Selection state lives in the adapter and is shared by every
 * holder through the inner class. A click on an open row updates that state, tells the listener
 * and redraws all rows. A click on an open-tomorrow row only shows a toast, and a click on a
 * locked row goes to the billing callback.
 */
package com.lordetix.zenvato.presentation.fragments.choosegirl

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.SharedPreferences
import com.lordetix.zenvato.data.showToast
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.databinding.ItemGirlBinding
import com.bumptech.glide.Glide
import ui.girlselect.AvatarDiffCallback as GirlAvatarDiffCalBack
import java.util.regex.Pattern

class ChooseGirlAdapter(private val isUserHaveSubscription: Boolean, private val onBillingCallBack: () -> Unit) : ListAdapter<String, ChooseGirlAdapter.ChooseGirlViewHolder>(
    GirlAvatarDiffCalBack
) {
    /**
     * Starts at 0, so the first row is drawn as selected before any click; it is only changed by a
     * click in bind.
     */
    private var selectedItemPosition: Int = 0
    /**
     * Called with the new position only when the selection actually changes.
     */
    var listener: ((position: Int) -> Unit)? = null

    override fun onBindViewHolder(holder: ChooseGirlViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseGirlViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_girl, parent, false)
        return ChooseGirlViewHolder(view)
    }

    inner class ChooseGirlViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val binding = ItemGirlBinding.bind(itemView)

        /**
         * Returns the first run of digits anywhere in the URL, or null if there is none; for
         * example "img/7/a/3.webp" yields 7.
         */
        private fun extractFirstNumberFromUrl(url: String): Int? {
            val pattern = Pattern.compile("\\d+")
            val matcher = pattern.matcher(url)

            if (matcher.find()) {
                return matcher.group().toInt()
            }
            return null
        }

        fun bind(item: String, position: Int) {

            var urlToLoad = item

            // Last index, inclusive, that is open without a subscription. With
            // girlsListOpenedAmount 5, countOpenTomorrowAvatar 2 and countOfFreeAvatar 1, this is
            // 5-1+(2+1)=7 when openTomorrowAvatar is 2, and 4 otherwise.
            val totalCountOfOpenGirls = if (RemoteConfigHelper.openTomorrowAvatar == 2L) {
                RemoteConfigHelper.girlsListOpenedAmount() - 1L + (RemoteConfigHelper.countOpenTomorrowAvatar + SharedPreferences.countOfFreeAvatar)
            } else
                RemoteConfigHelper.girlsListOpenedAmount() - 1L

            // With the same numbers the open-tomorrow range is 6..7, which lies inside
            // totalCountOfOpenGirls, so those rows reach the second branch rather than the locked
            // one. When countOpenTomorrowAvatar is 0 the range becomes 6..5, which is empty, and
            // no row matches.
            val firstOpenTomorrowGirlPosition = RemoteConfigHelper.girlsListOpenedAmount() + SharedPreferences.countOfFreeAvatar
            val lastOpenTomorrowGirlPosition = RemoteConfigHelper.girlsListOpenedAmount() -1L + (RemoteConfigHelper.countOpenTomorrowAvatar + SharedPreferences.countOfFreeAvatar)

            val isItOpenTomorrowGirl: Boolean =
                position in firstOpenTomorrowGirlPosition..lastOpenTomorrowGirlPosition


            // Both backgrounds are reset first because holders are recycled; otherwise a row could
            // keep the highlight of the item it showed before.
            binding.ivBgUnselected.isInvisible = true
            binding.ivBgSelected.isInvisible = true

            if (!isUserHaveSubscription && position > totalCountOfOpenGirls) {
                binding.premiumGirlLayout.isVisible = true
                binding.tvOpenTomorrowGirl.isVisible = false
                if (RemoteConfigHelper.blurPremiumAvatar == 2L) {
                    // Locked avatars are shown with their blurred variant
                    val numberFromUrl = extractFirstNumberFromUrl(urlToLoad) ?: 0
                    // The folder number comes from the original URL, so the blurred image matches
                    // the avatar; a URL with no digits falls back to 0.
                    urlToLoad = "https://avatars.example/chick/$numberFromUrl/avablur/1.webp"
                }
                binding.ivUnselected.isInvisible = true
                binding.ivBgUnselected.isInvisible = true
            } else if (!isUserHaveSubscription && RemoteConfigHelper.openTomorrowAvatar == 2L && isItOpenTomorrowGirl) {
                // Reached only without a subscription, inside the open count and inside the
                // open-tomorrow range; the row shows the label instead of the premium overlay.
                binding.premiumGirlLayout.isVisible = false
                binding.tvOpenTomorrowGirl.isVisible = true
                if (RemoteConfigHelper.blurPremiumAvatar == 2L) {
                    val numberFromUrl = extractFirstNumberFromUrl(urlToLoad) ?: 0
                    urlToLoad = "https://avatars.example/chick/$numberFromUrl/avablur/1.webp"
                }
                binding.ivUnselected.isInvisible = true
                binding.ivBgUnselected.isInvisible = true
            } else {
                binding.premiumGirlLayout.isVisible = false
                binding.tvOpenTomorrowGirl.isVisible = false
                // The selected row shows ivBgSelected and hides the unselected image and
                // background; every other row shows the reverse.
                binding.ivBgSelected.isInvisible = position != selectedItemPosition
                binding.ivUnselected.isInvisible = position == selectedItemPosition
                binding.ivBgUnselected.isInvisible = position == selectedItemPosition
            }
            // Loads urlToLoad, which may have been replaced by the blurred variant above, with a
            // 3500 ms timeout.
            Glide.with(binding.root.context)
                .load(urlToLoad)
                .timeout(3500)
                .into(binding.ivAvatar)

            binding.root.setOnClickListener {
                if (isUserHaveSubscription || position <= totalCountOfOpenGirls) {
                    // Open-tomorrow rows pass the open-count check above but still cannot be
                    // selected; they only show a toast.
                    if (!isUserHaveSubscription && RemoteConfigHelper.openTomorrowAvatar == 2L && isItOpenTomorrowGirl) {
                        showToast(binding.root.context, binding.root.context.getString(R.string.open_tomorrow_avatar_toast))
                    } else if (selectedItemPosition != position) {
                        // Tapping the row that is already selected does nothing. Otherwise the
                        // shared selection is updated before notifyDataSetChanged rebinds every
                        // row, so the old highlight is cleared and the new one drawn.
                        selectedItemPosition = position
                        listener?.invoke(
                            position
                        )
                        notifyDataSetChanged()
                    }
                } else {
                    // Rows past the open count without a subscription cannot be selected and
                    // trigger the billing flow instead.
                    onBillingCallBack()
                }
            }
        }
    }
}
