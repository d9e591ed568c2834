/*
 * Shows a list of four-column text rows: updateData swaps in the whole list, and onBindViewHolder
 * copies each row's four strings into the matching text views.
 */
package com.obvavan.video.ui.money.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvavan.video.databinding.ItemEarningsRowBinding
import com.obvavan.video.ui.money.model.EarningsRow

/**
 * 4列行数据列表 Adapter
 * 每行4列：col1, col2, col3, col4
 */
class EarningsRowAdapter : RecyclerView.Adapter<EarningsRowAdapter.VH>() {

    private var items: List<EarningsRow> = emptyList()

    fun updateData(newItems: List<EarningsRow>?) {
        // A null list is treated as empty, so the adapter shows zero rows instead of failing.
        items = newItems ?: emptyList()
        // This is a full refresh with no diffing, so each update rebinds every visible row.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemEarningsRowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val row = items[position]
        holder.binding.tvCol1.text = row.col1
        holder.binding.tvCol2.text = row.col2
        holder.binding.tvCol3.text = row.col3
        holder.binding.tvCol4.text = row.col4
    }

    override fun getItemCount(): Int = items.size

    class VH(val binding: ItemEarningsRowBinding) : RecyclerView.ViewHolder(binding.root)
}
