/*
 * Lists tasks with a name, a description and an action button, and setData replaces the whole list
 * and refreshes it. Each bind chooses the button's text, background, text colour and click handler
 * from the task's status, and hides the divider on the last row. A click on an unclaimed task's
 * button calls onItemClick with the item and that button view.
 */
package com.obvavan.video.ui.money.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.obvavan.video.R
import com.obvavan.video.databinding.ItemTaskBinding
import com.obvavan.video.ui.money.model.TaskItem

class TaskAdapter(
    private val onItemClick: (item: TaskItem, view: TextView) -> Unit
) : RecyclerView.Adapter<TaskAdapter.ViewHolder>() {

    private val items = mutableListOf<TaskItem>()

    fun setData(data: List<TaskItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTaskBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // isLast comes from the current list size, so with 3 items only position 2 hides its
        // divider. setData rebinds every row, which keeps the hidden divider on the real last row.
        holder.bind(items[position], position == items.size - 1)
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(
        private val binding: ItemTaskBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TaskItem, isLast: Boolean) {
            binding.tvTaskName.text = item.taskName
            binding.tvTaskDesc.text = item.desc

            // 最后一个不显示分割线
            binding.divider.visibility = if (isLast) View.GONE else View.VISIBLE

            // Status 1 marks a claimed task, and any other value, including 0 or a negative
            // number, gets the active button.
            if (item.status == 1) {
                // 已领取状态
                binding.tvTaskAction.text = "已领取"
                binding.tvTaskAction.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_money_completed_btn)
                binding.tvTaskAction.setTextColor(Color.parseColor("#AEAEAE"))
                // Holders are reused, so the listener left from an earlier unclaimed task must be
                // cleared, or a claimed row would still fire the callback.
                binding.tvTaskAction.setOnClickListener(null)
            } else {
                binding.tvTaskAction.text = "点击赚"
                binding.tvTaskAction.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_common_btn)
                binding.tvTaskAction.setTextColor(Color.WHITE)

                binding.tvTaskAction.setOnClickListener {
                        onItemClick(item, binding.tvTaskAction)
                }
            }
        }
    }
}
