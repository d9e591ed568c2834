package com.obvavan.video.ui.mall.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvavan.video.databinding.ItemAddressBinding
import com.obvavan.video.ui.mall.model.Address

/**
 * 收货地址列表：默认地址显示标签，且不再显示「设为默认」。
 */
class AddressAdapter(
    private val onClick: (Address) -> Unit,
    private val onEdit: (Address) -> Unit,
    private val onDelete: (Address) -> Unit,
    private val onSetDefault: (Address) -> Unit
) : RecyclerView.Adapter<AddressAdapter.ViewHolder>() {

    private val items = mutableListOf<Address>()

    fun submit(list: List<Address>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemAddressBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(private val binding: ItemAddressBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(a: Address) {
            binding.tvName.text = a.receiver
            binding.tvPhone.text = a.phone
            binding.tvFull.text = a.fullAddress
            binding.tvDefaultTag.visibility = if (a.isDefault) View.VISIBLE else View.GONE
            binding.tvSetDefault.visibility = if (a.isDefault) View.GONE else View.VISIBLE
            binding.root.setOnClickListener { onClick(a) }
            binding.tvEdit.setOnClickListener { onEdit(a) }
            binding.tvDelete.setOnClickListener { onDelete(a) }
            binding.tvSetDefault.setOnClickListener { onSetDefault(a) }
        }
    }
}
