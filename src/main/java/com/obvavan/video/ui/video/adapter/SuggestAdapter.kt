/*
 * Fills suggestion cards with a Glide-loaded cover, a title and a subtitle built from the type and
 * episode count. Taps are forwarded with the full list and the position to the DramaClickListener.
 * updateData replaces the list and redraws all rows.
 */
package com.obvavan.video.ui.video.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bytedance.sdk.djx.model.DJXDrama
import com.obvavan.video.databinding.ItemSuggestCardBinding
import com.obvavan.video.impl.DramaClickListener
import com.obvavan.video.utils.getCoverImg

class SuggestAdapter(
    private var items: List<DJXDrama> = emptyList(),
    val callback: DramaClickListener,
) : RecyclerView.Adapter<SuggestAdapter.VH>() {

    inner class VH(val binding: ItemSuggestCardBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(
            ItemSuggestCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]

        Glide.with(holder.itemView.context)
            .load(item.getCoverImg())
            .into(holder.binding.ivCover)
        holder.binding.tvTitle.text = item.title
        /**
         * The subtitle joins type and total, so type "古装" with total 50 gives "古装·全50集".
         */
        holder.binding.tvSubtitle.text = "${item.type}·全${item.total}集"
        /**
         * The listener is set on the whole item view, so a tap anywhere on the card counts.
         */
        holder.itemView.setOnClickListener {
            callback.onItemClick(items, position)
        }
    }

    override fun getItemCount(): Int = items.size

    fun updateData(newItems: List<DJXDrama>) {
        items = newItems
        notifyDataSetChanged()
    }
}
