/*
 * Drives a RecyclerView whose rows depend on the kind fixed at construction: 0 renders
 * SettingsItem rows, 1 renders ProfileGroup rows that each host a nested list, and any other value
 * renders paywall Benefit rows. setItems swaps the backing list and redraws. getItemViewType picks
 * a view type per row from the item. onCreateViewHolder inflates the matching layout and wraps its
 * child views in a binding by hand. onBindViewHolder casts the item back and fills that binding.
 * List elements must match the kind, since onBindViewHolder casts each item without checking and a
 * mismatch throws ClassCastException.
 */
package app.holders

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.lordetix.zenvato.R
import androidx.viewbinding.ViewBindings
import app.dialogs.ActionClickListener
import app.misc.ClickHandler
import app.settings.ChooserAction
import app.settings.ItemUpdater
import app.settings.SettingsItem
import app.settings.SimpleAction
import app.settings.SwitcherAction
import app.settings.TextEditorAction
import app.ui.binding.ButtonUnlockBinding
import app.ui.binding.ChooserItemBinding
import app.ui.binding.CreateCharacterBinding
import app.ui.binding.SimpleItemBinding
import paywall.LinearViewHolder as BenefitHolder
import paywall.BindingViewHolder
import paywall.Benefit
import paywall.Gems
import paywall.TextBenefit

// kind: 0 shows settings items, 1 shows profile groups, 2 shows paywall benefits
class SettingsAdapter(
    val kind: Int = 2,
    private var items: List<Any> = emptyList()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keeps the given list itself rather than a copy and redraws every row, so no per-item change
     * animations run.
     */
    fun setItems(newItems: List<Any>) {
        this.items = newItems
        notifyDataSetChanged()
    }

    /**
     * Every kind shows one row per list element, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return when(kind) {
            0 -> items.size
            1 -> items.size
            else -> items.size
        }
    }

    /**
     * Kind 0 takes the view type straight from the item's own kind field, which onCreateViewHolder
     * accepts only as 0 to 3. Kind 2 maps TextBenefit to 1 and Gems to 2, and throws for any other
     * Benefit. Kind 1 gets the adapter's default type, since all groups share one layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (kind) {
            0 -> return (items[position] as SettingsItem).kind
            2 -> return when(items[position] as Benefit) {
                is TextBenefit -> 1
                is Gems -> 2
                else -> throw NoWhenBranchMatchedException()
            }
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Each branch inflates a layout and looks up its required children by ID, so a layout
        // lacking an expected ID fails here at creation rather than later at bind.
        return when(kind) {
            0 -> {
                val inflater = LayoutInflater.from(parent.context)

                // Example: a SettingsItem whose kind is 2 arrives here as viewType 2 and gets the
                // switcher layout, while a kind of 4 reaches the else branch and throws.
                when (viewType) {
                    1 -> {
                        // attachToRoot stays false because RecyclerView adds the row view to
                        // itself; the parent is passed only so the layout's params are resolved
                        // against it.
                        val view = inflater.inflate(R.layout.item_settings_chooser, parent, false)
                        val icon = ViewBindings.findChildViewById<View>(view, R.id.icon) as ImageView?
                            ?: throw missingView(view, R.id.icon)
                        val title = ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?
                            ?: throw missingView(view, R.id.title)
                        val value = ViewBindings.findChildViewById<View>(view, R.id.value) as TextView?
                            ?: throw missingView(view, R.id.value)
                        ItemBindingHolder(
                            ChooserItemBinding(view as LinearLayout, icon, title, value, 1)
                        )
                    }
                    0 -> {
                        val view = inflater.inflate(R.layout.item_settings_simple, parent, false)
                        val icon = ViewBindings.findChildViewById<View>(view, R.id.icon) as ImageView?
                            ?: throw missingView(view, R.id.icon)
                        val title = ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?
                            ?: throw missingView(view, R.id.title)
                        ItemBindingHolder(
                            SimpleItemBinding(view as LinearLayout, icon, title, 1)
                        )
                    }
                    2 -> {
                        val view = inflater.inflate(R.layout.item_settings_switcher, parent, false)
                        val icon = ViewBindings.findChildViewById<View>(view, R.id.icon) as ImageView?
                            ?: throw missingView(view, R.id.icon)
                        val switcher = ViewBindings.findChildViewById<View>(view, R.id.switcher) as Switch?
                            ?: throw missingView(view, R.id.switcher)
                        val title = ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?
                            ?: throw missingView(view, R.id.title)
                        ItemBindingHolder(
                            CreateCharacterBinding(view as LinearLayout, icon, switcher, title)
                        )
                    }
                    3 -> {
                        val view = inflater.inflate(R.layout.item_settings_text_editor, parent, false)
                        val icon = ViewBindings.findChildViewById<View>(view, R.id.icon) as ImageView?
                            ?: throw missingView(view, R.id.icon)
                        val title = ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?
                            ?: throw missingView(view, R.id.title)
                        val value = ViewBindings.findChildViewById<View>(view, R.id.value) as TextView?
                            ?: throw missingView(view, R.id.value)
                        // Text editor rows reuse ChooserItemBinding with icon, title and value
                        // like chooser rows, but pass 2 instead of 1, and they also give
                        // ItemBindingHolder an extra 0 that the other branches omit.
                        ItemBindingHolder(
                            ChooserItemBinding(view as LinearLayout, icon, title, value, 2), 0
                        )
                    }
                    else -> throw Exception("SettingsAdapter : Unknown view type ($viewType)")
                }
            }
            1 -> {
                // A group row holds a nested RecyclerView plus a title, and both are bound in
                // onBindViewHolder.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_settings_group, parent, false)
                val rv = ViewBindings.findChildViewById<View>(view, R.id.rv) as RecyclerView?
                    ?: throw missingView(view, R.id.rv)
                val title = ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?
                    ?: throw missingView(view, R.id.title)
                ProfileGroupHolder(
                    ButtonUnlockBinding(view as LinearLayout, rv, title)
                )
            }
            else -> {
                val inflater = LayoutInflater.from(parent.context)
                when(viewType) {
                    1 -> {
                        val view = inflater.inflate(R.layout.item_paywall_benefit_2, null, false)
                        val image = ViewBindings.findChildViewById<View>(view, R.id.item_benefit_image) as ImageView?
                            ?: throw missingView(view, R.id.item_benefit_image)
                        val text = ViewBindings.findChildViewById<View>(view, R.id.item_benefit_text) as TextView?
                            ?: throw missingView(view, R.id.item_benefit_text)
                        BindingViewHolder(
                            SimpleItemBinding(view as LinearLayout, image, text, 0)
                        )
                    }
                    2 -> {
                        // Gems rows need three child views (amount, image and text), so they use
                        // the ChooserItemBinding form rather than SimpleItemBinding.
                        val view = inflater.inflate(R.layout.item_paywall_benefit_2_gems, null, false)
                        val amount = ViewBindings.findChildViewById<View>(view, R.id.item_benefit_gems_amount) as TextView?
                            ?: throw missingView(view, R.id.item_benefit_gems_amount)
                        val image = ViewBindings.findChildViewById<View>(view, R.id.item_benefit_image) as ImageView?
                            ?: throw missingView(view, R.id.item_benefit_image)
                        val text = ViewBindings.findChildViewById<View>(view, R.id.item_benefit_text) as TextView?
                            ?: throw missingView(view, R.id.item_benefit_text)
                        BindingViewHolder(
                            ChooserItemBinding(view as LinearLayout, amount, image, text)
                        )
                    }
                    else -> throw Exception("Unknown view type ${viewType}")
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                // These casts act as type checks and throw ClassCastException for a holder of
                // another type. holder.item is replaced on every bind because a recycled holder
                // still carries an earlier row's item.
                holder as BaseItemHolder
                val item = items[position] as SettingsItem
                holder as ItemBindingHolder
                holder.item = item

                // The branch follows the holder's kind, not the item, and each branch casts the
                // item to the action type that its layout expects.
                when(holder.kind) {
                    0 -> {
                        item as ChooserAction<*>
                        val b = holder.binding as ChooserItemBinding
                        b.title.setText(item.titleRes)
                        b.icon.setImageResource(item.imageRes)
                        // The updater calls item.updateStatus with holder.update() as its
                        // callback. It runs once right away so the row starts out current, and the
                        // same instance goes to the click listener so the row can be refreshed
                        // again later.
                        val updater = ItemUpdater { item.updateStatus { holder.update() } }
                        updater.update()
                        // A listener set on each bind replaces the one left by the previous item
                        // on this recycled view.
                        b.root.setOnClickListener(ItemClickListener(item, updater, 0))
                    }
                    1 -> {
                        item as SimpleAction
                        val b = holder.binding as SimpleItemBinding
                        b.title.setText(item.titleRes)
                        b.icon.setImageResource(item.imageRes)
                        b.root.setOnClickListener(ClickHandler(15, item))
                    }
                    2 -> {
                        item as SwitcherAction
                        val b = holder.binding as CreateCharacterBinding
                        b.title.setText(item.titleRes)
                        b.icon.setImageResource(item.imageRes)
                        // As with the chooser, the updater is run once at bind. The one instance
                        // is then shared by the switch listener and the row click listener.
                        val updater = ItemUpdater { item.updateStatus { holder.update() } }
                        updater.update()

                        b.switcher.setOnCheckedChangeListener(ItemCheckedListener(item, updater))
                        b.root.setOnClickListener(ActionClickListener(holder, item, updater, 4))
                    }
                    else -> {
                        item as TextEditorAction
                        val b = holder.binding as ChooserItemBinding
                        b.title.setText(item.titleRes)
                        b.icon.setImageResource(item.imageRes)
                        val updater = ItemUpdater { item.updateStatus { holder.update() } }
                        updater.update()

                        // Text editor rows reuse ItemClickListener with 1 where chooser rows pass
                        // 0.
                        b.root.setOnClickListener(ItemClickListener(item, updater, 1))
                    }
                }
            }
            1 -> {
                holder as ProfileGroupHolder
                val group = items[position] as ProfileGroup

                val b = holder.binding
                val context = b.root.context

                b.title.setText(group.titleRes)
                // The nested list gets the group's own adapter. It also gets a vertical
                // LinearLayoutManager, without which a RecyclerView lays out nothing.
                b.rv.apply {
                    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    adapter = group.adapter
                    addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
                }
            }
            else -> {
                // Like kind 0, these casts double as type checks, and the branch is then chosen by
                // holder.viewType rather than by the item.
                holder as BenefitHolder
                val item = items[position] as Benefit
                holder as BindingViewHolder

                when(holder.viewType) {
                    0 -> {
                        item as Gems
                        val b = holder.binding as ChooserItemBinding
                        val context = b.root.context
                        // item.color supplies three resources: the icon tint, the title background
                        // tint and the row background.
                        val colors = item.color

                        b.icon.apply {
                            setImageResource(item.iconRes)
                            // SRC_IN keeps the icon's alpha shape but paints all of it in the icon
                            // color.
                            setColorFilter(ContextCompat.getColor(context, colors.iconColorRes), PorterDuff.Mode.SRC_IN)
                        }

                        b.title.apply {
                            // Example: an amount of 50 is passed as the single format argument of
                            // the plus_coins_ph string resource.
                            text = context.getString(
                                R.string.plus_coins_ph,
                                item.amount
                            )
                            setTextColor(
                                ContextCompat.getColor(context, R.color.corner_orange)
                            )
                            backgroundTintList = ContextCompat.getColorStateList(context, colors.tintRes)
                        }
                        // The background is set on every bind so a recycled row does not keep
                        // another item's drawable.
                        b.root.background = ContextCompat.getDrawable(context, colors.backgroundRes)
                        b.value.text = context.getString(R.string.one_time_gift)
                    }
                    else -> {
                        // Text benefits need only an icon and a string resource, so the simpler
                        // binding suffices.
                        item as TextBenefit
                        val b = holder.binding as SimpleItemBinding
                        b.icon.setImageResource(item.iconRes)
                        b.title.setText(item.textRes)
                    }
                }
            }
        }
    }

    // Same error the generated view bindings raise for a missing child view
    private fun missingView(view: View, id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

}
