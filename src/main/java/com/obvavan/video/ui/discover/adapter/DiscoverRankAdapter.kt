/*
 * Shows a ranked drama list in which each row gets a rank badge from its position, a cover, text
 * fields, an episode count, a status label and a hot value. The hot value comes from hotNumList at
 * the same index as items. updateData replaces the list and appendData extends it, and both grow
 * hotNumList in step with items so onBindViewHolder can index both by position.
 */
package com.obvavan.video.ui.discover.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.bytedance.sdk.djx.model.DJXDrama
import com.obvavan.video.R
import com.obvavan.video.databinding.ItemDiscoverRankVideoBinding
import com.obvavan.video.utils.AppUtils
import com.obvavan.video.utils.getCoverImg

class DiscoverRankAdapter(
    private var items: List<DJXDrama> = emptyList()
) : RecyclerView.Adapter<DiscoverRankAdapter.ViewHolder>() {

    /** 热度数列表，与 items 索引一一对应 */
    private var hotNumList: MutableList<String> =
        AppUtils.generateHotValues(items.size, 0, 5000000L).toMutableList()

    var onItemClick: ((DJXDrama) -> Unit)? = null

    class ViewHolder(val binding: ItemDiscoverRankVideoBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDiscoverRankVideoBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Rank is one-based: position 0 gets badge 1 with bg_top_1, and positions 3 and above all
        // share bg_top_4.
        val rankNum = position + 1
        when (rankNum) {
            1 -> holder.binding.tvRankNum.setBackgroundResource(R.mipmap.bg_top_1)
            2 -> holder.binding.tvRankNum.setBackgroundResource(R.mipmap.bg_top_2)
            3 -> holder.binding.tvRankNum.setBackgroundResource(R.mipmap.bg_top_3)
            else -> holder.binding.tvRankNum.setBackgroundResource(R.mipmap.bg_top_4)
        }
        holder.binding.tvRankNum.text = rankNum.toString()

        holder.binding.ivCover.load(item.getCoverImg())

        holder.binding.tvTitle.text = item.title
        holder.binding.tvType.text = item.type
        holder.binding.tvDesc.text = item.desc

        holder.binding.tvNum.text = buildString {
            append("共")
            append(item.total)
            append("集")
        }

        // Only status 0 reads as finished; any other value shows as ongoing.
        val status = if (item.status == 0) "已完结" else "连载中"
        holder.binding.tvComplete.text = status

        holder.binding.tvHotValue.text = "🔥${hotNumList[position]}推荐"

        // The listener captures the item bound here, so a rebind replaces it with the new row's
        // item.
        holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
    }

    override fun getItemCount() = items.size

    fun updateData(newItems: List<DJXDrama>?) {
        items = newItems ?: emptyList()
        hotNumList = AppUtils.generateHotValues(newItems!!.size, 0, 5000000L).toMutableList()
        notifyDataSetChanged()
    }

    fun appendData(newItems: List<DJXDrama>?) {
        val toAppend = newItems ?: emptyList()
        // Taken before concatenation: with 10 rows and 5 new ones, startPos is 10, hot values are
        // generated starting from index 10, and rows 10 to 14 are announced as inserted.
        val startPos = items.size
        items = items + toAppend
        hotNumList.addAll(
            AppUtils.generateHotValues(toAppend.size, startPos, 5000000L)
        )
        notifyItemRangeInserted(startPos, toAppend.size)
    }
}
