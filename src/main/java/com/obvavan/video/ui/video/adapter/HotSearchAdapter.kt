/*
 * Binds a ranked list of dramas into hot-search cards, each with a Glide-loaded cover, a title, a
 * generated hot value and, for the first three rows, a numbered rank badge. updateData swaps in a
 * new list together with a fresh set of hot values and redraws every row. A tap hands the whole
 * list and the tapped position to the DramaClickListener.
 */
package com.obvavan.video.ui.video.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bytedance.sdk.djx.model.DJXDrama
import com.obvavan.video.R
import com.obvavan.video.databinding.ItemHotSearchCardBinding
import com.obvavan.video.impl.DramaClickListener
import com.obvavan.video.utils.AppUtils
import com.obvavan.video.utils.getCoverImg

class HotSearchAdapter(
    private var items: List<DJXDrama> = emptyList(),
    val callback: DramaClickListener,
) : RecyclerView.Adapter<HotSearchAdapter.VH>() {

    inner class VH(val binding: ItemHotSearchCardBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Read by position in onBindViewHolder, so updateData replaces it at the same time as items.
     */
    private var hotNumList: List<String> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(
            ItemHotSearchCardBinding.inflate(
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
        holder.binding.tvHotValue.text = "${hotNumList[position]}热搜值"

        /**
         * Rows 0 to 2 show ranks 1 to 3. Later rows get empty text and a zero background id, which
         * clears any badge left on a recycled top-three holder.
         */
        holder.binding.tvRank.text = if (position < 3) {
            (position + 1).toString()
        } else {
            ""
        }
        val resId = when (position) {
            0 -> R.mipmap.bg_top_1
            1 -> R.mipmap.bg_top_2
            2 -> R.mipmap.bg_top_3
            else -> 0
        }
        holder.binding.tvRank.setBackgroundResource(resId)

        holder.itemView.setOnClickListener {
            callback.onItemClick(items, position)
        }
    }

    override fun getItemCount(): Int = items.size

    fun updateData(newItems: List<DJXDrama>) {
        items = newItems
        hotNumList = AppUtils.generateHotValues(newItems.size)
        notifyDataSetChanged()
    }
}
