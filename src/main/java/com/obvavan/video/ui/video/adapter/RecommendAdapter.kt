/*
 * Shows recommended dramas as cards with a Coil-loaded cover, a title, a type and an episode
 * count. Taps are reported to the DramaClickListener with the full list and the tapped index.
 */
package com.obvavan.video.ui.video.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.bytedance.sdk.djx.model.DJXDrama
import com.obvavan.video.databinding.ItemRecommendVideoBinding
import com.obvavan.video.impl.DramaClickListener
import com.obvavan.video.utils.getCoverImg

class RecommendAdapter(
    private var items: List<DJXDrama> = emptyList(),
    val callback: DramaClickListener,
) : RecyclerView.Adapter<RecommendAdapter.VH>() {

    inner class VH(val binding: ItemRecommendVideoBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(
            ItemRecommendVideoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]

        holder.binding.tvTitle.text = item.title
        /**
         * The episode label wraps the total, so a total of 60 gives "共60集".
         */
        holder.binding.tvEpisodes.text = "共${item.total}集"
        holder.binding.coverIv.load(item.getCoverImg())
        holder.binding.tvType.text = item.type
        /**
         * The listener captures the position at bind time. updateData calls notifyDataSetChanged,
         * so every row is rebound and its captured index is refreshed.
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
