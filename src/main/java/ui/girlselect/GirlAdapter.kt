/*
 * Shows a list of avatar URL strings in one of two row layouts. For each row it decides whether
 * the avatar is open, locked behind a purchase, or in the range marked for later opening. These
 * decisions use remote config counts and a counter kept in the private_prefs shared preferences.
 * The layout follows the adapter-wide viewType, not the per-item type RecyclerView passes in. Each
 * bind attaches an AvatarClickListener carrying that row's threshold and range flag, so taps use
 * values computed at bind time. The selection is a single index held here and changed only by that
 * listener.
 */
package ui.girlselect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import appcontext.AppContextProvider
import avatars.AvatarUrls
import com.lordetix.zenvato.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import remoteconfig.RemoteConfigValues

/**
 * premium and subscription are status codes compared with 2 throughout; the value 2 switches on
 * the matching locking behaviour and any other value leaves it off.
 */
class GirlAdapter(
    @JvmField val isPremium: Boolean,
    onBillingCallBack: ChooseGirlFragmentAction,
    premium: Long,
    subscription: Long,
    viewType: Int
) : ListAdapter<String, RecyclerView.ViewHolder>(AvatarDiffCallback) {

    /**
     * Both statuses are read from remote config once, at construction, and any viewType other than
     * 1 is collapsed to 0.
     */
    constructor(isPremium: Boolean, onBillingCallBack: ChooseGirlFragmentAction, viewType: Int) : this(
        isPremium,
        onBillingCallBack,
        RemoteConfigValues.getPremiumStatus(),
        RemoteConfigValues.getSubscriptionStatus(),
        if (viewType != 1) 0 else 1
    )

    /**
     * Invoked with the new position after a tap changes selectedPosition; when null, a change is
     * only redrawn.
     */
    @JvmField
    var selectionListener: ((Int) -> Unit)? = null

    /**
     * Run when a tap lands on a locked row; here it is the ChooseGirlFragmentAction passed in.
     */
    @JvmField
    val onPaywallRequested: () -> Any = onBillingCallBack
    @JvmField
    val premiumStatus: Long = premium
    @JvmField
    val subscriptionStatus: Long = subscription
    /**
     * Both create and bind branch on this field, so changing it after holders exist makes the
     * holder cast in onBindViewHolder throw ClassCastException.
     */
    @JvmField
    var viewType: Int = viewType

    /**
     * index selected item
     */
    @JvmField
    var selectedPosition: Int = -1

    /**
     * itemType is ignored, so every holder of one adapter has the same class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ChooseGirlViewHolder.VIEW_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_girl_new, parent, false)
                ChooseGirlViewHolder(this, view!!)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_girl, parent, false)
                GirlViewHolder(this, view!!)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val imageOptions = RequestOptions()

        when (viewType) {
            0 -> {
                val chooseHolder = (holder as ChooseGirlViewHolder)
                var avatar = getItem(position)!!
                val owner = chooseHolder.adapter
                // Last index that is unlocked without a purchase.
                val lockThreshold = if (owner.subscriptionStatus == 2L) {
                    // Under subscription status 2 the threshold is C + E + F - 1 for stored
                    // counter C, extra count E and free count F; for example, F=3, E=2 and C=4
                    // give 8, so indexes 0..8 are open. Otherwise it is F - 1, which leaves 0..2
                    // open.
                    val lastFree = RemoteConfigValues.getFreeAvatarCount() - 1L
                    val extraCount = RemoteConfigValues.getExtraAvatarCount()
                    val prefs = AppContextProvider.appContext().getSharedPreferences("private_prefs", 0)
                    prefs.getLong("KEY_COUNT_OF_FREE_AVATAR", 0L) + extraCount + lastFree
                } else {
                    RemoteConfigValues.getFreeAvatarCount() - 1L
                }
                val freeCount = RemoteConfigValues.getFreeAvatarCount()
                val prefsA = AppContextProvider.appContext().getSharedPreferences("private_prefs", 0)
                // The range runs from C + F to C + E + F - 1, which covers E rows. With the
                // numbers above that is 7..8, and with E = 0 it is empty.
                val tomorrowStart = prefsA.getLong("KEY_COUNT_OF_FREE_AVATAR", 0L) + freeCount
                val lastFree = RemoteConfigValues.getFreeAvatarCount() - 1L
                val extraCount = RemoteConfigValues.getExtraAvatarCount()
                val prefsB = AppContextProvider.appContext().getSharedPreferences("private_prefs", 0)
                val tomorrowEnd = prefsB.getLong("KEY_COUNT_OF_FREE_AVATAR", 0L) + extraCount + lastFree
                val index = position.toLong()
                val inTomorrowRange = tomorrowStart <= index && index <= tomorrowEnd
                val avatarMode = owner.premiumStatus
                val premium = owner.isPremium
                val binding = chooseHolder.binding
                // Cases are checked in order: a non-premium row past the threshold is locked; a
                // premium row, a subscription status other than 2, or a row outside the range is
                // open; what remains is a non-premium row inside the range under status 2.
                if (!premium && index > lockThreshold) {
                    (binding.root as TextView).visibility = View.VISIBLE
                    (binding.title as TextView).visibility = View.INVISIBLE
                    (binding.startButton as TextView).visibility = View.VISIBLE
                    (binding.premiumButton as TextView).visibility = View.GONE
                    // Only premium status 2 swaps in the locked image variant; otherwise a locked
                    // row still loads the normal URL.
                    if (avatarMode == 2L) avatar = AvatarUrls.lockedVariant(avatar)
                } else if (premium || owner.subscriptionStatus != 2L || !inTomorrowRange) {
                    (binding.title as TextView).visibility = View.VISIBLE
                    (binding.root as TextView).visibility = View.GONE
                    (binding.startButton as TextView).visibility = View.GONE
                    (binding.premiumButton as TextView).visibility = View.GONE
                } else {
                    (binding.root as TextView).visibility = View.VISIBLE
                    (binding.title as TextView).visibility = View.INVISIBLE
                    (binding.startButton as TextView).visibility = View.GONE
                    (binding.premiumButton as TextView).visibility = View.VISIBLE
                    if (avatarMode == 2L) avatar = AvatarUrls.lockedVariant(avatar)
                }
                val request = Glide.with(binding.line.context).load(avatar)
                request.apply(imageOptions)
                    .into(binding.btnBack)
                val view = binding.line
                val clickAdapter = chooseHolder.adapter
                // A fresh listener is built on every bind, so a recycled view never keeps an
                // earlier row's position or threshold.
                view.setOnClickListener(
                    AvatarClickListener(
                        adapter = clickAdapter,
                        position = position,
                        threshold = lockThreshold,
                        isFree = inTomorrowRange,
                        mode = 1
                    )
                )
            }
            else -> {
                // This branch applies the same locking rules to the GirlViewHolder layout, with
                // two labels instead of four and added selection marks.
                val girlHolder = (holder as GirlViewHolder)
                var avatar = getItem(position)!!
                val owner = girlHolder.adapter
                // Last index that is unlocked without a purchase.
                val lockThreshold = if (owner.subscriptionStatus == 2L) {
                    val lastFree = RemoteConfigValues.getFreeAvatarCount() - 1L
                    val extraCount = RemoteConfigValues.getExtraAvatarCount()
                    val prefs = AppContextProvider.appContext().getSharedPreferences("private_prefs", 0)
                    prefs.getLong("KEY_COUNT_OF_FREE_AVATAR", 0L) + extraCount + lastFree
                } else {
                    RemoteConfigValues.getFreeAvatarCount() - 1L
                }
                val freeCount = RemoteConfigValues.getFreeAvatarCount()
                val prefsA = AppContextProvider.appContext().getSharedPreferences("private_prefs", 0)
                val tomorrowStart = prefsA.getLong("KEY_COUNT_OF_FREE_AVATAR", 0L) + freeCount
                val lastFree = RemoteConfigValues.getFreeAvatarCount() - 1L
                val extraCount = RemoteConfigValues.getExtraAvatarCount()
                val prefsB = AppContextProvider.appContext().getSharedPreferences("private_prefs", 0)
                val tomorrowEnd = prefsB.getLong("KEY_COUNT_OF_FREE_AVATAR", 0L) + extraCount + lastFree
                val index = position.toLong()
                val inTomorrowRange = tomorrowStart <= index && index <= tomorrowEnd
                val avatarMode = owner.premiumStatus
                val premium = owner.isPremium
                val binding = girlHolder.binding
                if (!premium && index > lockThreshold) {
                    (binding.list as TextView).visibility = View.VISIBLE
                    (binding.footerText as TextView).visibility = View.GONE
                    if (avatarMode == 2L) avatar = AvatarUrls.lockedVariant(avatar)
                } else if (premium || owner.subscriptionStatus != 2L || !inTomorrowRange) {
                    (binding.list as TextView).visibility = View.GONE
                    (binding.footerText as TextView).visibility = View.GONE
                } else {
                    (binding.list as TextView).visibility = View.GONE
                    (binding.footerText as TextView).visibility = View.VISIBLE
                    if (avatarMode == 2L) avatar = AvatarUrls.lockedVariant(avatar)
                }
                val request = Glide.with(binding.root.context).load(avatar)
                request.apply(imageOptions)
                    .into(binding.progress as ImageView)
                (binding.scroll as ImageView).visibility = if (position == owner.selectedPosition) View.VISIBLE else View.INVISIBLE
                (binding.titleText as ImageView).visibility = if (position == owner.selectedPosition) View.VISIBLE else View.INVISIBLE
                val clickAdapter = girlHolder.adapter
                val listener = AvatarClickListener(
                    adapter = clickAdapter,
                    position = position,
                    threshold = lockThreshold,
                    isFree = inTomorrowRange,
                    mode = 0
                )
                binding.root.setOnClickListener(listener)
            }
        }
    }
}
