/*
 * Renders search results where the first row is an expanded card with a cover, a title and a type,
 * episodes and status line, and every later row is a single title line. Clicks are attached to
 * whichever view is visible in that row. They pass the full list and the position to the
 * DramaClickListener.
 */
package com.obvavan.video.ui.video.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.bytedance.sdk.djx.model.DJXDrama
import com.obvavan.video.databinding.ItemSearchListBinding
import com.obvavan.video.impl.DramaClickListener
import com.obvavan.video.utils.getCoverImg

class SearchListAdapter(
    private var items: List<DJXDrama> = emptyList(),
    val callback: DramaClickListener,
) : RecyclerView.Adapter<SearchListAdapter.VH>() {

    inner class VH(val binding: ItemSearchListBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(
            ItemSearchListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]

        /**
         * Both branches set both views' visibility because holders are recycled between row 0 and
         * the other rows.
         */
        if (position == 0) {
            holder.binding.firstLayotu.visibility = View.VISIBLE
            holder.binding.titleTv.visibility = View.GONE
            holder.binding.coverIv.load(item.getCoverImg())

            holder.binding.title2Tv.text = item.title
            // Status 0 reads as completed and any other value as ongoing, so type "都市" with total
            // 80 and status 0 gives "都市·共80集·已完结".
            holder.binding.typeTv.text =
                "${item.type}·共${item.total}集·${if (item.status == 0) "已完结" else "连载中"}"

            holder.binding.firstLayotu.setOnClickListener {
                callback.onItemClick(items, position)
            }


        } else {
            holder.binding.firstLayotu.visibility = View.GONE
            holder.binding.titleTv.visibility = View.VISIBLE
            holder.binding.titleTv.text = item.title

            // In these rows only the title view is clickable, not the whole item.
            holder.binding.titleTv.setOnClickListener {
                callback.onItemClick(items, position)
            }
        }


    }

    override fun getItemCount(): Int = items.size

    fun updateData(newItems: List<DJXDrama>) {
        items = newItems
        notifyDataSetChanged()
    }
}
