/*
 * Shows a list of DJXDrama items as discover-page cards, and picks the rank badge and tags from
 * the tab given at construction. The tab never changes, but updateData replaces the list and
 * appendData extends it, each followed by its matching RecyclerView notify call. Tapping a card
 * passes that card's drama to onItemClick.
 */
package com.obvavan.video.ui.discover.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.bytedance.sdk.djx.model.DJXDrama
import com.obvavan.video.R
import com.obvavan.video.databinding.ItemDiscoverVideoBinding
import com.obvavan.video.ui.discover.model.DiscoverTab
import com.obvavan.video.utils.AppUtils
import com.obvavan.video.utils.coverImg
import com.obvavan.video.utils.rankId

/**
 * 发现页视频列表适配器
 */
class DiscoverVideoAdapter(
    private var items: List<DJXDrama> = emptyList(),
    private val tab: DiscoverTab = DiscoverTab.RECOMMEND
) : RecyclerView.Adapter<DiscoverVideoAdapter.ViewHolder>() {

    /**
     * This is read when a tap happens, so a callback set after binding still gets taps; while it
     * is null, taps do nothing.
     */
    var onItemClick: ((DJXDrama) -> Unit)? = null

    class ViewHolder(val binding: ItemDiscoverVideoBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDiscoverVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        // 榜单特殊处理
        when(tab) {
            // Every branch sets tvRank, hotTypeTag and newTypeTag, because reused holders would
            // otherwise keep whatever visibility the previous item left.
            DiscoverTab.RANK -> {

                holder.binding.tvRank.visibility = View.VISIBLE
                // Resource 0 clears a top-three background left on a recycled holder, so position
                // 5 gets no background.
                holder.binding.tvRank.setBackgroundResource(when (position) {
                    0 -> R.mipmap.bg_top_1
                    1 -> R.mipmap.bg_top_2
                    2 -> R.mipmap.bg_top_3
                    else -> 0
                })
                // Rank numbers start at 1, so position 0 shows "1"; from position 3 on, the text
                // is empty.
                holder.binding.tvRank.text = if (position < 3) "${position+1}" else ""

                // 榜单不显示标签
                holder.binding.hotTypeTag.visibility = View.GONE
                holder.binding.newTypeTag.visibility = View.GONE
            }
            // The hot tag needs rankId in 1..4 inclusive, so 4 shows it and 5 hides it.
            DiscoverTab.RECOMMEND,DiscoverTab.NEW -> {
                holder.binding.tvRank.visibility = View.GONE
                // 标签显示 - 基于 rankId
                // rankId: 1-4=热门, 其他=不显示
                holder.binding.hotTypeTag.visibility = if (rankId(item) in 1..4) View.VISIBLE else View.GONE
                // 基于 createTime 判断是否显示新剧标签（7天内）
                holder.binding.newTypeTag.visibility = if (!AppUtils.isWithinOneWeek(item.createTime)) View.GONE else View.VISIBLE
            }
            DiscoverTab.COLLECTION ->{
                holder.binding.tvRank.visibility = View.GONE
                holder.binding.hotTypeTag.visibility = View.GONE
                holder.binding.newTypeTag.visibility = View.GONE
            }
            DiscoverTab.AI -> {
                holder.binding.tvRank.visibility = View.GONE
                holder.binding.hotTypeTag.visibility = View.GONE
                holder.binding.newTypeTag.visibility = View.GONE
            }

            }

        // 封面 - 使用工具类获取封面 URL
        holder.binding.ivThumbnail.load(item.coverImg)

        // 标题
        holder.binding.tvTitle.text = item.title

        // 集数和状态
        val status = if (item.status == 0) "已完结" else "连载中"
        // Status 0 reads as finished and any other value as ongoing; for example, total 80 with
        // status 1 shows "共80集·连载中".
        holder.binding.tvEpisodes.text = "共${item.total}集·$status"

        // 类型标签
        holder.binding.tvTypeTag.text = item.type

        // 点击事件
        holder.itemView.setOnClickListener {
            // The listener captures the item bound at this position, and rebinding replaces the
            // listener.
            onItemClick?.invoke(item)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * 更新数据
     */
    fun updateData(newItems: List<DJXDrama>?) {
        // A null list clears the adapter.
        items = newItems ?: emptyList()
        notifyDataSetChanged()
    }

    fun appendData(newItems: List<DJXDrama>?) {
        val safeItems = newItems ?: emptyList()
        val startPos = items.size
        items = items + safeItems
        // startPos is the old size, so appending 10 items to 20 notifies positions 20 to 29; a
        // null or empty list notifies zero items.
        notifyItemRangeInserted(startPos, safeItems.size)
    }
}
