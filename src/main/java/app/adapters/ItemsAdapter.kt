/*
 * Drives one RecyclerView in one of two modes, fixed by which constructor builds it: kind 0 lists
 * character customization sliders, kind 1 lists shop gem packs. The same six fields hold different
 * objects in each mode, so every accessor and override has to branch on kind before casting.
 * onCreateViewHolder inflates the row layout for the mode, checks that every required child view
 * exists and wraps them in a binding held by a view holder. onBindViewHolder then fills that
 * binding from the list entry at the row's position and attaches listeners. In kind 1, the first
 * non-premium row is a free-gems offer gated by a timestamp in shared preferences.
 */
package app.adapters

import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.CreateCharacterBinding
import app.ui.binding.ItemCardBinding

import billing.BillingOpenCallback

import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.paywalls.other.BillingUtils

import androidx.core.content.ContextCompat

import gallery2.ItemClickListener

import java.util.ArrayList

import shop.FreeCoinsViewHolder
import shop.ShopItem

import androidx.viewbinding.ViewBindings

import appcontext.AppContextProvider

/**
 * Kind is set once by the constructor, and the casts in the overrides and getters assume the
 * holders and list entries match it, so a list mixing kinds would fail at runtime.
 */
class ItemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 0 from the customization constructor and 1 from the shop constructor; getItemCount,
     * onCreateViewHolder and onBindViewHolder all branch on it.
     */
    val kind: Int
    val settingsItems: List<Any?>
    /**
     * Kind 0 stores the FragmentActivity here, and kind 1 stores the free-gems callback, so the
     * activity getter only works in kind 0.
     */
    val fragment: Any
    var flag = false
    /**
     * Kind 0 holds the billing-open callback; kind 1 holds the purchase callback.
     */
    val callbacks: Any
    /**
     * Kind 0 holds the SetCharacterValueCallback that setCharacterValue casts and invokes; the
     * kind 1 constructor leaves it null, so calling setCharacterValue in that mode fails the cast.
     */
    var items: Any? = null

    constructor(
        list: List<CharacterCustomization>,
        activity: FragmentActivity,
        flag: Boolean,
        onBillingOpen: BillingOpenCallback,
        onSetCharacterValue: SetCharacterValueCallback,
    ) : super() {
        this.kind = 0

        settingsItems = list
        fragment = activity
        this.flag = flag
        callbacks = onBillingOpen
        items = onSetCharacterValue
    }

    constructor(
        items: List<Any>,
        onMakePurchase: (ShopItem) -> Any?,
        onTakenFreeGems: (ShopItem) -> Any?,
    ) : super() {
        this.kind = 1

        settingsItems = items
        callbacks = onMakePurchase
        fragment = onTakenFreeGems
    }

    /** Kind 0: whether the user has a subscription, which lifts the flirty slider's cap. */
    val isUserSubscribed: Boolean get() = flag

    /** Kind 0: the activity that hosts the list. */
    val activity: FragmentActivity get() = fragment as FragmentActivity

    /** Kind 0: stores a slider's value through the value callback. */
    @Suppress("UNCHECKED_CAST")
    fun setCharacterValue(type: CharacterCustomizationEnum, value: Int) {
        (items as SetCharacterValueCallback).invoke(type, value)
    }

    /**
     * Both kinds show one row per entry in settingsItems, and an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return when(kind) {
            0 -> settingsItems.size
            else -> settingsItems.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val list: List<Any?> = this.settingsItems

        when(kind) {
            0 -> {
                val viewHolder = holder as CustomizationViewHolder
                // The position indexes settingsItems directly; the cast requires the kind 0 list
                // to hold only CharacterCustomization entries.
                val customInfo = list.get(position) as CharacterCustomization
                val createCharacterBinding = viewHolder.binding
                val context = createCharacterBinding.constraintRoot().getContext()
                val billingUtils = BillingUtils
                // FLIRTY gets a snowflake before its low label and a flame after its high label;
                // for any other customization, the two ifs below replace both texts with the plain
                // capitalized strings. For example, a low label "calm" shows as "❄️ Calm" for
                // FLIRTY and as "Calm" otherwise.
                var string = "❄️ " + billingUtils.uppercaseFirstChar(
                    context.getString(customInfo.characterCustomizationEnum.lowLabelRes))
                val textView = createCharacterBinding.lowLabel as TextView

                val customization = customInfo.characterCustomizationEnum

                if (customization != CharacterCustomizationEnum.FLIRTY) {
                    string = context.getString(customization.lowLabelRes)
                    string = billingUtils.uppercaseFirstChar(string)
                }
                textView.setText(string)

                var highLabel = context.getString(customization.highLabelRes)
                var highText = billingUtils.uppercaseFirstChar(highLabel) + " 🔥"
                val highTextView = createCharacterBinding.highLabel as TextView
                if (customization != CharacterCustomizationEnum.FLIRTY) {
                    highLabel = context.getString(customization.highLabelRes)
                    highLabel = billingUtils.uppercaseFirstChar(highLabel)
                    highText = highLabel
                }
                highTextView.setText(highText)

                val seekBar = createCharacterBinding.seekBar as SeekBar

                // A new listener is set on every bind, replacing the one the recycled row had, so
                // slider moves are reported for the customization now shown; the listener gets the
                // adapter through the holder.
                seekBar.setOnSeekBarChangeListener(FlirtySeekBarListener(customInfo,
                    viewHolder.itemsAdapter, viewHolder))
            }
            else -> {
                val shopHolder = holder as FreeCoinsViewHolder
                // This cast requires the kind 1 list to hold only ShopItem entries.
                val shopItem = list.get(position) as ShopItem
                val itemCardBinding = shopHolder.binding
                val appCompatImageView = itemCardBinding.card as AppCompatImageView
                appCompatImageView.setImageResource(shopItem.imageRes)
                val oldCoinsView = itemCardBinding.iconView as AppCompatTextView
                // 0 is View.VISIBLE and 4 is View.INVISIBLE, so a hidden old price still keeps its
                // space in the layout.
                oldCoinsView.visibility = if (shopItem.isShowOldPrice) 0 else 4
                val oldCoins = shopItem.oldCoins
                oldCoinsView.setText(oldCoins.toString())
                // 16 is Paint.STRIKE_THRU_TEXT_FLAG, so the old count is drawn crossed out;
                // setting it this way replaces any other paint flags on the view.
                oldCoinsView.setPaintFlags(16)
                val coinsView = itemCardBinding.headerSection as AppCompatTextView
                val coins = shopItem.coins
                coinsView.setText(coins.toString())

                val isPremium = shopItem.isPremium
                // Premium packs get the premium button background; the free row below replaces
                // this background with its own.
                val btnShopCoinsId = when(isPremium) {
                    true -> R.drawable.bg_btn_shop_coins_premium
                    false -> R.drawable.bg_btn_shop_coins
                }
                val priceView = itemCardBinding.titleText as AppCompatTextView
                priceView.setBackgroundResource(btnShopCoinsId)
                var isItemFree = false
                // Only the first row, and only when it is not premium, becomes the free offer. For
                // example, position 0 with isPremium false is free, while a premium position 0 or
                // any position 2 shows its price.
                if (position == 0 && !isPremium) {
                    isItemFree = true
                }
                val view: View = itemCardBinding.root

                when(isItemFree) {
                    true -> {
                        priceView.setText(R.string.free)
                        val context = view.getContext()
                        priceView.setBackground(
                            ContextCompat.getDrawable(context, R.drawable.bg_btn_shop_free))

                        priceView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.new_red))
                        // The time the free gems were last taken is read as epoch milliseconds
                        // (mode 0 is MODE_PRIVATE). It is 0 when never stored, which always puts
                        // now past the window, so the offer is available.
                        val sharedPreferences: SharedPreferences = AppContextProvider.appContext()
                            .getSharedPreferences("private_prefs", 0)
                        val freeCoinsTime = sharedPreferences.getLong("FREE_COINS_TIME", 0L)

                        // Free gems are available again three hours after they were last taken
                        when(freeCoinsTime + 10800000L > System.currentTimeMillis()) {
                            // Taken at T and viewed at T plus four hours, T plus three hours is
                            // not later than now, so this branch runs. It hides the timer (8 is
                            // View.GONE) and sets alpha and enabled explicitly, because a recycled
                            // row keeps whatever an earlier bind left on it.
                            false -> {
                                val gemsTimer: View = itemCardBinding.badgeView as AppCompatTextView
                                gemsTimer.visibility = 8
                                view.setAlpha(1.0f)
                                view.setEnabled(true)
                            }
                            else -> {
                                // Still inside the window, for example one hour after taking the
                                // gems, so display is handed to the holder's startFreeCoinsTimer.
                                shopHolder.startFreeCoinsTimer()
                            }
                        }
                    }
                    else -> {
                        // Paid rows show the old count and the item's price string on the price
                        // button.
                        oldCoinsView.setText(oldCoins.toString())
                        priceView.setText(shopItem.price)
                    }
                }
                // The click listener is rebuilt on each bind with the current position and item,
                // so a recycled row never reports its previous entry.
                view.setOnClickListener(ItemClickListener(position, shopItem,
                    shopHolder.adapter, shopHolder))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(kind) {
            0 -> {
                // attachToRoot is false because RecyclerView adds the row to the parent itself.
                val view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customization, parent, false)
                // id always names the child being looked up. When a lookup returns null, the
                // nested ifs fall through with id still set to that child, and its resource name
                // goes into the exception below.
                var id = R.id.sb
                val seekBar = ViewBindings.findChildViewById(view, R.id.sb) as SeekBar?
                if (seekBar != null) {
                    id = R.id.tv_left
                    val leftText = ViewBindings.findChildViewById(view, R.id.tv_left) as TextView?
                    if (leftText != null) {
                        id = R.id.tv_right
                        val rightText = ViewBindings.findChildViewById(view, R.id.tv_right) as TextView?
                        if (rightText != null) {
                            return CustomizationViewHolder(this,
                                CreateCharacterBinding(view as ConstraintLayout,
                                    seekBar, leftText, rightText
                                )
                            )
                        }
                    }
                }
                // For example, if tv_left is absent, the message names tv_left's resource, which
                // points straight at the broken layout.
                val name = view.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: $name")
            }
            else -> {
                // The shop row requires nine children, checked in order, before a holder is built.
                val view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_in_shop, parent, false)
                var id = R.id.btn_price
                val btnPrice = ViewBindings.findChildViewById(view, R.id.btn_price) as AppCompatTextView?
                if (btnPrice != null) {
                    id = R.id.gems_image
                    val gemsImage = ViewBindings.findChildViewById(view, R.id.gems_image) as AppCompatImageView?
                    if (gemsImage != null) {
                        // The root is cast to ConstraintLayout and passed twice to
                        // ItemCardBinding, as its root and as a further constructor argument.
                        val layout = view as ConstraintLayout
                        id = R.id.gemsTimer
                        val gemsTimer = ViewBindings.findChildViewById(view, R.id.gemsTimer) as AppCompatTextView?
                        if (gemsTimer != null) {
                            id = R.id.guidelineNewGemsCount
                            val guidelineNew = ViewBindings.findChildViewById(view, R.id.guidelineNewGemsCount) as Guideline?
                            if (guidelineNew != null) {
                                id = R.id.guidelineOldGemsCount
                                val guidelineOld = ViewBindings.findChildViewById(view, R.id.guidelineOldGemsCount) as Guideline?
                                if (guidelineOld != null) {
                                    id = R.id.item_main_layout
                                    val cardView = ViewBindings.findChildViewById(view, R.id.item_main_layout) as CardView?
                                    if (cardView != null) {
                                        id = R.id.new_gems_count
                                        val newGemsCount = ViewBindings.findChildViewById(view,
                                            R.id.new_gems_count) as AppCompatTextView?
                                        if (newGemsCount != null) {
                                            id = R.id.old_gems_count
                                            val oldGemsCount = ViewBindings.findChildViewById(view,
                                                R.id.old_gems_count) as AppCompatTextView?
                                            if (oldGemsCount != null) {
                                                id = R.id.plusTenPercent
                                                val plusTenPercent = ViewBindings.findChildViewById(view,
                                                    R.id.plusTenPercent) as AppCompatTextView?
                                                if (plusTenPercent != null) {
                                                    // The holder gets this adapter as well as the
                                                    // binding, and onBindViewHolder later passes that
                                                    // adapter on to the click listener.
                                                    return FreeCoinsViewHolder(this,
                                                        ItemCardBinding(
                                                            layout,
                                                            btnPrice,
                                                            gemsImage,
                                                            layout,
                                                            gemsTimer,
                                                            guidelineNew,
                                                            guidelineOld,
                                                            cardView,
                                                            newGemsCount,
                                                            oldGemsCount,
                                                            plusTenPercent
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                val name = view.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: $name")
            }
        }
    }
}
