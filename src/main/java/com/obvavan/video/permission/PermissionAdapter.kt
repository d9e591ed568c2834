package com.obvavan.video.permission

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.obvavan.video.utils.AppUtils

/**
 * Rows of the permission explanation popup: the title in bold above its description.
 */
class PermissionAdapter(private val context: Context) : BaseAdapter() {
    private var list: MutableList<PermissionBean> = mutableListOf()

    fun setList(data: MutableList<PermissionBean>) {
        list = data
        notifyDataSetChanged()
    }

    override fun getCount() = list.size

    override fun getItem(position: Int) = list[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val row = convertView as? LinearLayout ?: LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val padding = AppUtils.dp2px(12)
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply {
                textSize = 15f
                setTextColor(Color.BLACK)
                typeface = Typeface.DEFAULT_BOLD
            })
            addView(TextView(context).apply {
                textSize = 13f
                setTextColor(Color.DKGRAY)
            })
        }
        (row.getChildAt(0) as TextView).text = list[position].title
        (row.getChildAt(1) as TextView).text = list[position].description
        return row
    }
}
