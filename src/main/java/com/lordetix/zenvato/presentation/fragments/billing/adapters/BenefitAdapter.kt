/*
 * Shows a fixed list of benefit rows, each an icon and a text given as resource ids, in a
 * RecyclerView whose row layout the caller chooses. The caller replaces the whole list through
 * set, which redraws every row. Binding fills the two views of each row from its Benefit.
 */
package com.lordetix.zenvato.presentation.fragments.billing.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.lordetix.zenvato.R

/**
 * layoutItemRes must name a layout that contains item_benefit_image and item_benefit_text, because
 * bind looks up both ids in every row.
 */
class BenefitAdapter(
    private val layoutItemRes: Int
) :
    RecyclerView.Adapter<BenefitAdapter.BenefitViewHolder>() {
    private var items: List<Benefit> = emptyList()
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BenefitViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(layoutItemRes, parent, false)
        return BenefitViewHolder(view)
    }

    data class Benefit(
        @DrawableRes
        val iconRes: Int,
        @StringRes
        val textRes: Int,
    )

    fun set(newItems: List<Benefit>) {
        items = newItems
        notifyDataSetChanged()
    }

    class BenefitViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(benefit: Benefit) {
            // Views are looked up on every bind rather than cached. The !! makes a layout without
            // these ids fail here with a NullPointerException.
            val image: ImageView = view.findViewById(R.id.item_benefit_image)!!
            val text: TextView = view.findViewById(R.id.item_benefit_text)!!
            image.setImageResource(benefit.iconRes)
            text.setText(benefit.textRes)
        }
    }
}
