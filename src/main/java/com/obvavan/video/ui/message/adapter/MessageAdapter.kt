/*
 * Shows MessageItem rows in a RecyclerView and styles each row by its MessageType.
 * onBindViewHolder fills in the time, title and content, then picks the icon, label, line limit
 * and click behavior for the item's type. ANNOUNCEMENT rows start clamped and toggle the item's
 * own isExpanded flag on tap, rebinding only that row. ACTIVITY rows always show their full text
 * and take no clicks. updateData swaps the whole backing list and redraws everything.
 */
package com.obvavan.video.ui.message.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvavan.video.R
import com.obvavan.video.databinding.ItemMessageBinding
import com.obvavan.video.ui.message.model.MessageItem
import com.obvavan.video.ui.message.model.MessageType
import com.obvavan.video.utils.AppUtils

class MessageAdapter(private val items: MutableList<MessageItem> = mutableListOf()) :
    RecyclerView.Adapter<MessageAdapter.VH>() {

    class VH(val binding: ItemMessageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        val binding = holder.binding

        binding.tvTime.text = AppUtils.formatTimestamp(item.time, "MM/dd HH:mm")
        binding.tvTitle.text = item.title
        binding.tvContent.text = item.content

        when (item.type) {
            MessageType.ACTIVITY -> {
                binding.ivTypeIcon.setImageResource(R.mipmap.ic_system)
                binding.tvTypeLabel.text = "活动消息"
                binding.tvTypeLabel.setTextColor(Color.parseColor("#FE2342"))
                
                // Both maxLines and ellipsize are reset here because a recycled holder may still
                // carry the clamped settings from an announcement row.
                binding.tvContent.maxLines = Integer.MAX_VALUE
                binding.tvContent.ellipsize = null
                
                // Clearing the listener stops a reused holder from keeping an announcement row's
                // toggle.
                binding.root.setOnClickListener(null)
            }
            MessageType.ANNOUNCEMENT -> {
                binding.ivTypeIcon.setImageResource(R.mipmap.ic_notice)
                binding.tvTypeLabel.text = "系统公告"
                binding.tvTypeLabel.setTextColor(Color.parseColor("#4285F4"))

                // For example, with isExpanded false the text shows 3 lines and ends in an
                // ellipsis; after one tap the flag is true and the text has no line limit and no
                // ellipsis.
                binding.tvContent.maxLines = if (!item.isExpanded) 3 else Integer.MAX_VALUE
                binding.tvContent.ellipsize = if (!item.isExpanded) TextUtils.TruncateAt.END else null

                binding.root.setOnClickListener {
                    // The flag lives on the MessageItem, so the expanded state survives scrolling
                    // and rebinding until updateData replaces the items.
                    item.isExpanded = !item.isExpanded
                    notifyItemChanged(position)
                }
            }
        }
    }

    override fun getItemCount() = items.size

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(newItems: List<MessageItem>) {
        // The list is changed in place rather than reassigned, because items is a val.
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
