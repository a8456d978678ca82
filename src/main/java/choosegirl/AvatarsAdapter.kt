package choosegirl

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.ChatLimitHelper
import appcontext.AppContextProvider
import com.bumptech.glide.Glide
import com.lordetix.zenvato.R
import com.lordetix.zenvato.databinding.ItemGirlBinding

/**
 * Avatar grid (type 1) or column (type 0) of the new-girl tab. A tap on an avatar past the free
 * allowance calls onAvatarClick (the paywall) unless the user is premium; any other tap selects it
 * and tells the listener.
 */
class AvatarsAdapter(
    private val isPremium: Boolean,
    private val onAvatarClick: () -> Any,
    val type: Int,
) : ListAdapter<String, AvatarsAdapter.AvatarViewHolder>(AvatarDiff) {

    fun interface ItemSelected {
        fun onItemSelected(position: Int)
    }

    var listener: ItemSelected? = null
    private var selectedPosition: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_girl, parent, false)
        return AvatarViewHolder(ItemGirlBinding.bind(view))
    }

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        val binding = holder.binding
        val locked = !isPremium && position > freeAllowance()
        binding.premiumGirlLayout.isVisible = locked
        binding.tvOpenTomorrowGirl.isVisible = false
        binding.ivBgSelected.isInvisible = position != selectedPosition
        binding.ivBgUnselected.isInvisible = position == selectedPosition
        binding.ivUnselected.isInvisible = position == selectedPosition
        Glide.with(binding.root.context).load(getItem(position)).into(binding.ivAvatar)
        binding.root.setOnClickListener {
            if (locked) {
                onAvatarClick()
            } else {
                selectedPosition = holder.bindingAdapterPosition
                listener?.onItemSelected(selectedPosition)
                notifyDataSetChanged()
            }
        }
    }

    class AvatarViewHolder(val binding: ItemGirlBinding) : RecyclerView.ViewHolder(binding.root)

    private object AvatarDiff : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }

    companion object {
        /**
         * The last open index, as ChooseGirlFragment.selectAvatar counts it: the free avatars, and
         * with access type 2 also the daily and the stored free avatars.
         */
        fun freeAllowance(): Long {
            val base = ChatLimitHelper.getFreeAvatarsCount() - 1
            return if (ChatLimitHelper.getAvatarAccessType() == 2L) {
                base + ChatLimitHelper.getDailyFreeAvatars() + AppContextProvider.appContext()
                    .getSharedPreferences("private_prefs", 0).getLong("KEY_COUNT_OF_FREE_AVATAR", 0L)
            } else {
                base
            }
        }
    }
}
