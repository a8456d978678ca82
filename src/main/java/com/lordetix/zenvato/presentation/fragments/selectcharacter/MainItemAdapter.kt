/*
 * Fills a horizontal list of character cards for the selection screen: a "create" card first, an
 * optional "create custom" card second, then one card for each NewGirlEntity. setItems builds the
 * Item list and stores the click listener. getItemViewType turns each Item into an integer, and
 * onCreateViewHolder uses that integer to pick a binding and holder. Each holder's bind then wires
 * clicks back to the shared listener and, when isNewDesign is set, resizes its card with
 * getLayoutParamsForNewMain. onViewAttachedToWindow replays an enlarge animation on one of the two
 * create cards, chosen by animOnCustomGirl.
 */
package com.lordetix.zenvato.presentation.fragments.selectcharacter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.SharedPreferences
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.databinding.MainItemCreateGirlBinding
import com.lordetix.zenvato.databinding.MainItemCreateGirlCustomBinding
import com.lordetix.zenvato.databinding.MainItemGirlBinding
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.fragments.billing.other.BillingUtils
import com.bumptech.glide.Glide

class MainItemAdapter(private val userHaveSubscription: Boolean,
                      private val isNewDesign: Boolean,
                      private val isHideToHideCreatingCustomGirl: Long = RemoteConfigHelper.hideGenerateCustomGirl) :
    RecyclerView.Adapter<MainItemAdapter.MainItemViewHolder>() {

    /**
     * Empty until setItems runs, so getItemCount is 0 and nothing is bound before then.
     */
    private var items: List<Item> = listOf<Item>()
    /**
     * Null until setItems runs, so taps before that are dropped by the safe calls in the holders.
     */
    private var listener: OnItemClickListener? = null

    /**
     * Chooses which create card animates on attach: true picks CreateGirlViewHolder, false picks
     * CreateGirlCustomViewHolder. setItems sets it to true on every call.
     */
    private var animOnCustomGirl = true

    interface OnItemClickListener {
        fun onGirlClick(newGirlEntity: NewGirlEntity)
        fun onCreateClick()
        fun onCreateCustomClick()
    }

    /**
     * Both WRAP_CONTENT values are overwritten by fixed dimens, which the isTablet resource
     * chooses. setMargins takes raw pixels (10 left and right, 60 top, 40 bottom), so the gaps do
     * not scale with screen density.
     */
    private fun getLayoutParamsForNewMain(
        resources: Resources,
        context: Context
    ): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            val isTablet = context.resources.getBoolean(R.bool.isTablet)
            height = resources.getDimensionPixelSize(
                if (isTablet) R.dimen.main_item_height_new_tablet else R.dimen.main_item_height_new
            )
            width = resources.getDimensionPixelSize(
                if (isTablet) R.dimen.main_item_width_new_tablet else R.dimen.main_item_width_new
            )
            setMargins(10, 60, 10, 40)
        }
    }

    override fun onBindViewHolder(holder: MainItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    /**
     * Each Item reports its own type, so onCreateViewHolder receives 0, 1 or 4.
     */
    override fun getItemViewType(position: Int) = items[position].viewType()

    /**
     * Bindings are inflated without a parent, so layout_ attributes on each XML root are not
     * applied and RecyclerView gives the root default params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainItemViewHolder =
        when (viewType) {
            Item.VIEW_TYPE_CREATE_GIRL -> {
                val binding = MainItemCreateGirlBinding.inflate(LayoutInflater.from(parent.context))
                CreateGirlViewHolder(binding)
            }
            Item.VIEW_TYPE_CREATE_CUSTOM_GIRL -> {
                val binding =
                    MainItemCreateGirlCustomBinding.inflate(LayoutInflater.from(parent.context))
                CreateGirlCustomViewHolder(binding)
            }
            Item.VIEW_TYPE_GIRL -> {
                val binding = MainItemGirlBinding.inflate(LayoutInflater.from(parent.context))
                GirlViewHolder(binding)
            }
            else -> throw Exception("MainItemAdapter : Unknown view type ($viewType)")
        }


    /**
     * Runs every time a holder's view attaches, including when it scrolls back into view, so the
     * animation replays each time. Cancelling and clearing first stops any earlier run before the
     * new one starts.
     */
    override fun onViewAttachedToWindow(holder: MainItemViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is CreateGirlViewHolder && animOnCustomGirl) {
            val binding = holder.binding
            val anim = AnimationUtils.loadAnimation(binding.root.context, R.anim.enlarge)
            binding.imageView4.animation?.cancel()
            binding.imageView4.clearAnimation()
            binding.imageView4.startAnimation(anim)
        } else if (holder is CreateGirlCustomViewHolder && !animOnCustomGirl) {
            val binding = holder.binding
            val anim = AnimationUtils.loadAnimation(binding.root.context, R.anim.enlarge)
            binding.imageView4.animation?.cancel()
            binding.imageView4.clearAnimation()
            binding.imageView4.startAnimation(anim)
        }
    }

    /**
     * Positions are fixed: CreateGirl at 0, CreateCustomGirl at 1 only when the flag is 1L, then
     * the girls in input order. For example, three entities give 5 items with the flag at 1 and 4
     * items with it at 0. The call also writes "custom" to previousMainItemAnim.
     */
    fun setItems(newItems: List<NewGirlEntity>, listener: OnItemClickListener) {
        val allItems = mutableListOf<Item>()
        val girls = newItems.map {
            Item.Girl(it)
        }
        allItems.add(Item.CreateGirl)
        // Only exactly 1L adds the card; 0, 2 or any other value leaves it out.
        if (isHideToHideCreatingCustomGirl == 1L) {
            allItems.add(Item.CreateCustomGirl)
        }
        allItems.addAll(girls)
        SharedPreferences.previousMainItemAnim = "custom"
        animOnCustomGirl = true
        this.items = allItems
        this.listener = listener
        // Rebinds every visible holder, because no diff is computed.
        notifyDataSetChanged()
    }


    sealed class Item {
        companion object {
            const val VIEW_TYPE_CREATE_GIRL = 0
            const val VIEW_TYPE_CREATE_CUSTOM_GIRL = 1
            const val VIEW_TYPE_GIRL = 4
        }

        /**
         * Item is sealed, so this when must cover every subclass and will not compile until a new
         * subclass gets a type here.
         */
        fun viewType() = when (this) {
            is CreateGirl -> VIEW_TYPE_CREATE_GIRL
            is CreateCustomGirl -> VIEW_TYPE_CREATE_CUSTOM_GIRL
            is Girl -> VIEW_TYPE_GIRL
        }

        object CreateGirl : Item()
        object CreateCustomGirl : Item()
        data class Girl(val newGirlEntity: NewGirlEntity) : Item()
    }

    /**
     * Declared inner so that holders can read the adapter's listener, isNewDesign and
     * getLayoutParamsForNewMain.
     */
    abstract inner class MainItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: Item)
    }


    inner class GirlViewHolder(private val binding: MainItemGirlBinding) : MainItemViewHolder(binding.root) {
        override fun bind(item: Item) {
            // The cast depends on onCreateViewHolder pairing VIEW_TYPE_GIRL with this holder; a
            // mismatch throws ClassCastException.
            val girl = item as Item.Girl
            if (isNewDesign) binding.cardView.layoutParams = getLayoutParamsForNewMain(binding.root.resources, binding.root.context)

            val newGirlEntity = girl.newGirlEntity
            // Any failure to load the drawable is swallowed, which leaves the button with its
            // layout image.
            try {
                binding.btnOpenDetailCharCard.setImageDrawable(
                    AppCompatResources.getDrawable(binding.root.context, R.drawable.ic_btn_next_gradient)
                )
            } catch (_: Exception) {
            }
            // The card and the arrow button report the same entity. The listener is read at tap
            // time, so a later setItems call redirects taps from holders that are already bound.
            binding.cardView.setOnClickListener {
                listener?.onGirlClick(newGirlEntity)
            }
            binding.btnOpenDetailCharCard.setOnClickListener { listener?.onGirlClick(newGirlEntity) }
            binding.tvNameCharCard.text = newGirlEntity.name
            // A non-empty customRelationship is shown as is; otherwise the relationship's string
            // resource is shown with its first character uppercased.
            if (girl.newGirlEntity.customRelationship.isNullOrEmpty()) {
                binding.tvRoleCharCard.text = BillingUtils.uppercaseFirstChar(
                    binding.root.context.getString(girl.newGirlEntity.relationship.stringRes)
                )
            } else {
                binding.tvRoleCharCard.text = girl.newGirlEntity.customRelationship
            }

            // Shows the placeholder until avatarUrl loads, and keeps it if the load fails.
            Glide.with(binding.root.context)
                .load(newGirlEntity.avatarUrl)
                .placeholder(R.drawable.def_pre_loaded_girl_ava)
                .into(binding.ivCharCard)
        }
    }

    inner class CreateGirlViewHolder(val binding: MainItemCreateGirlBinding) : MainItemViewHolder(binding.root) {
        override fun bind(item: Item) {
            // Only checks the item's type; the result of the cast is not kept.
            item as Item.CreateGirl
            if (isNewDesign) binding.cardView.layoutParams = getLayoutParamsForNewMain(binding.root.resources, binding.root.context)

            binding.cardView.setOnClickListener {
                listener?.onCreateClick()
            }
        }
    }

    inner class CreateGirlCustomViewHolder(val binding: MainItemCreateGirlCustomBinding) : MainItemViewHolder(binding.root) {
        override fun bind(item: Item) {
            // Throws ClassCastException if any other Item reaches this holder.
            val girl = item as Item.CreateCustomGirl

            if (isNewDesign) binding.cardView.layoutParams = getLayoutParamsForNewMain(binding.root.resources, binding.root.context)

            binding.cardView.setOnClickListener {
                listener?.onCreateCustomClick()
            }
        }
    }


}
