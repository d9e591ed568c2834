/*
 * Shows income and expense rows in a RecyclerView from a list the adapter owns. setData replaces
 * every row and redraws all of them. appendData adds rows at the end and redraws the old last row.
 * Each bind hides the divider only on the final row, and prefixes the amount with + or - in a
 * colour set by isIncome.
 */
package com.obvavan.video.ui.money.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obvavan.video.databinding.ItemEarningsDetailBinding
import com.obvavan.video.ui.money.model.EarningsDetailItem

/**
 * 收支明细列表适配器
 */
class EarningsDetailAdapter : RecyclerView.Adapter<EarningsDetailAdapter.ViewHolder>() {

    /**
     * Entries are copied in, so later changes to the caller's list do not show until setData or
     * appendData runs again.
     */
    private val items = mutableListOf<EarningsDetailItem>()

    fun setData(data: List<EarningsDetailItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /** 追加数据 */
    fun appendData(data: List<EarningsDetailItem>) {
        if (data.isEmpty()) return
        // Example: with 10 rows and 5 appended, row 9 is redrawn and rows 10 to 14 are inserted.
        val start = items.size
        items.addAll(data)
        // 原最后一条不再是末尾，刷新以显示其分割线
        if (start > 0) notifyItemChanged(start - 1)
        notifyItemRangeInserted(start, data.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemEarningsDetailBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // isLast is worked out when a row is bound. A row only picks up a new position after it is
        // rebound, which is why appendData redraws start - 1.
        holder.bind(items[position], position == items.size - 1)
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(private val binding: ItemEarningsDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: EarningsDetailItem, isLast: Boolean) {
            binding.tvType.text = item.typeName
            binding.tvTime.text = item.time
            binding.divider.visibility = if (isLast) View.GONE else View.VISIBLE

            if (item.isIncome) {
                binding.tvAmount.text = "+${item.amount}"
                binding.tvAmount.setTextColor(Color.parseColor("#FE2342"))
            } else {
                binding.tvAmount.text = "-${item.amount}"
                binding.tvAmount.setTextColor(Color.parseColor("#999999"))
            }
        }
    }
}
