/*
 * Shows fan records in a RecyclerView, one row per record, with name, follow date, level, masked
 * phone, fan count, a completion badge and a round avatar. The adapter owns the list it is given
 * and reads it by position in onBindViewHolder. updateData replaces the whole list, while
 * appendData adds records at the end.
 */
package com.obvavan.video.ui.fans.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.obvavan.video.R
import com.obvavan.video.databinding.ItemFanNewBinding
import com.obvavan.video.ui.fans.model.FanItem
import com.obvavan.video.utils.AppUtils

/**
 * 粉丝列表的适配器。
 */
class FansAdapter(
    val context: Context,
    private val items: MutableList<FanItem> = mutableListOf()
) : RecyclerView.Adapter<FansAdapter.ViewHolder>() {

    /**
     * Declared inner so bind can use the adapter's context to load the heart drawables.
     */
    inner class ViewHolder(private val binding: ItemFanNewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FanItem) {
            binding.tvName.text = item.nickname
            binding.tvDate.text = AppUtils.formatTimestamp(item.followTime, "yyyy-MM-dd")
            binding.tvLevel.text = item.level
            binding.tvPhone.text = AppUtils.maskPhoneNum(item.phone)
            binding.tvFanCount.text = item.fanCount.toString()

            // 按任务状态切换粉丝图标与状态标签
            var statusBgRes: Int
            // Both branches set the icon, background, text colour and label, so a recycled row
            // never keeps the previous item's badge.
            if (item.taskStatus) {
                // 已完成
                binding.tvFanCount.setCompoundDrawablesWithIntrinsicBounds(
                   AppCompatResources.getDrawable(context,R.mipmap.ic_red_heart),
                    null, null, null
                )
                statusBgRes = R.drawable.bg_complete_fan
                binding.tvCompleteStatus.setTextColor(Color.parseColor("#09400D"))
                binding.tvCompleteStatus.text = "已完成"
            } else {
                // 未完成
                binding.tvFanCount.setCompoundDrawablesWithIntrinsicBounds(
                    AppCompatResources.getDrawable(context, R.mipmap.ic_gray_heart),
                    null, null, null
                )
                statusBgRes = R.drawable.bg_no_complete_fan
                binding.tvCompleteStatus.setTextColor(Color.parseColor("#FF5722"))
                binding.tvCompleteStatus.text = "未完成"
            }
            binding.tvCompleteStatus.setBackgroundResource(statusBgRes)

            // 头像
            Glide.with(binding.ivAvatar)
                .load(item.avatarUrl)
                .transform(CircleCrop())
                .placeholder(R.mipmap.ic_user_default)
                .into(binding.ivAvatar)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        val binding = ItemFanNewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    fun updateData(newItems: List<FanItem>) {
        items.clear()
        items.addAll(newItems)
        // The old and new lists are not compared, so every visible row is rebound.
        notifyDataSetChanged()
    }

    fun appendData(newItems: List<FanItem>) {
        // The size is taken before adding, so it is the first new position. For example, with 20
        // items, appending 10 notifies positions 20 to 29.
        val start = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }
}
