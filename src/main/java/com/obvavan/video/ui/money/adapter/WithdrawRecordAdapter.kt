/*
 * Renders withdrawal records in a RecyclerView, turning each record's text fields into amount,
 * fee, status, time, order and remark views. setData replaces the list, while appendData adds a
 * page and notifies only the changed range. Each row learns whether it is last so it can hide its
 * divider, and only non-success rows forward clicks to the constructor callback.
 */
package com.obvavan.video.ui.money.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvavan.video.databinding.ItemWithdrawRecordBinding
import com.obvavan.video.ui.money.model.WithdrawRecordItem
import androidx.recyclerview.widget.RecyclerView

class WithdrawRecordAdapter(
    private val onItemClick: (WithdrawRecordItem) -> Unit = {}
) : RecyclerView.Adapter<WithdrawRecordAdapter.ViewHolder>() {

    private val items = mutableListOf<WithdrawRecordItem>()

    // Clears and then refills the list, so passing an empty list empties the view.
    fun setData(data: List<WithdrawRecordItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun appendData(data: List<WithdrawRecordItem>) {
        // An empty page returns before any notification is sent.
        if (data.isEmpty()) return
        val oldSize = items.size
        items.addAll(data)
        // 原末条重新绑定，以显示其分割线
        if (oldSize > 0) notifyItemChanged(oldSize - 1)
        // Example: with 10 rows and 5 new ones, positions 10 to 14 are inserted.
        notifyItemRangeInserted(oldSize, data.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemWithdrawRecordBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], isLast = position == items.lastIndex)
    }

    override fun getItemCount() = items.size

    inner class ViewHolder(
        private val binding: ItemWithdrawRecordBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: WithdrawRecordItem, isLast: Boolean) = with(binding) {
            // 实到金额
            tvAmount.text = "￥${item.netAmount?.takeIf { it.isNotBlank() } ?: item.amount}"

            // 手续费明细行，字段缺失时整行隐藏
            val feeDetail = item.feeAmount
                ?.takeIf { it.isNotBlank() }
                ?.let { fee ->
                    val gross = item.originalAmount?.takeIf { it.isNotBlank() } ?: item.amount
                    "提现金额 ￥$gross · 手续费 ￥$fee"
                }
            // The gross figure falls back to amount when originalAmount is blank, so a non-blank
            // fee alone is enough to show the row.
            tvFeeDetail.text = feeDetail.orEmpty()
            tvFeeDetail.visibility = if (feeDetail.isNullOrEmpty()) View.GONE else View.VISIBLE

            // 状态文案，优先使用服务端返回的 statusText
            tvStatus.text = item.statusText?.takeIf { it.isNotBlank() } ?: when (item.status.lowercase()) {
                "success" -> "已到账"
                "processing" -> "处理中"
                "failed" -> "提现失败"
                "invoice_review", "pending_review" -> "发票审核中"
                else -> item.status
            }
            // Color follows the raw status even when statusText overrides the label, and unknown
            // statuses are grey.
            val statusColor = when (item.status.lowercase()) {
                "success" -> "#07C160"
                "processing", "invoice_review", "pending_review" -> "#FF9800"
                "failed" -> "#FF2442"
                else -> "#999999"
            }
            tvStatus.setTextColor(Color.parseColor(statusColor))

            // Null or whitespace-only times show a dash.
            tvTime.text = item.createdAt?.trim().orEmpty().ifEmpty { "—" }
            tvOrderNo.text = item.orderId

            val remark = item.remark?.trim().orEmpty()
            // The remark is shown only for failed records with a non-blank remark, but its text is
            // set either way.
            val showRemark = item.status.equals("failed", ignoreCase = true) && remark.isNotEmpty()
            tvRemark.visibility = if (showRemark) View.VISIBLE else View.GONE
            tvRemark.text = "失败原因：$remark"

            // 仅非成功态可点
            val clickable = !item.status.equals("success", ignoreCase = true)
            // The listener is cleared because holders are recycled and could otherwise keep an
            // earlier row's click. It goes first, since setting any listener makes the row clickable.
            root.setOnClickListener(if (clickable) View.OnClickListener { onItemClick(item) } else null)
            root.isClickable = clickable
            root.isFocusable = clickable

            divider.visibility = if (isLast) View.GONE else View.VISIBLE
        }
    }
}
