/*
 * Lists withdrawal cards that show an amount and a description, and setData replaces the whole
 * list and refreshes it. bind styles the action label by isWithdrawal. Only withdrawable cards
 * make the whole card clickable, and a click passes the item to onItemClick.
 */
package com.obvavan.video.ui.money.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvavan.video.R
import com.obvavan.video.databinding.ItemWithdrawCardBinding
import com.obvavan.video.ui.money.model.Withdraw

class WithdrawCardAdapter(
    private val onItemClick: (item: Withdraw) -> Unit
) : RecyclerView.Adapter<WithdrawCardAdapter.ViewHolder>() {

    private val items = mutableListOf<Withdraw>()

    fun setData(data: List<Withdraw>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemWithdrawCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(
        private val binding: ItemWithdrawCardBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Withdraw) {
            binding.tvAmount.text = item.amount
            binding.tvDesc.text = item.desc

            if (item.isWithdrawal) {
                binding.tvAction.text = "立即提现"
                binding.tvAction.setBackgroundResource(R.drawable.bg_btn_withdraw_active)
                // The colour is an ARGB literal, and toInt keeps its bit pattern, so the leading
                // FF alpha makes it fully opaque.
                binding.tvAction.setTextColor(0xFF904613.toInt())
                // The listener sits on the whole card root, not on tvAction alone.
                binding.root.setOnClickListener {
                    onItemClick(item)
                }
            } else {
                binding.tvAction.text = "明日再来"
                binding.tvAction.setBackgroundResource(R.drawable.bg_btn_withdraw_inactive)
                binding.tvAction.setTextColor(0xFFAEAEAE.toInt())
                // The listener is cleared because a recycled holder may still carry it from a
                // withdrawable card.
                binding.root.setOnClickListener(null)
            }
        }
    }
}
