package com.obvavan.video.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.google.gson.Gson
import com.obvavan.video.R
import com.obvavan.video.ui.mall.model.RegionNode
import com.obvavan.video.utils.AppUtils

/**
 * 省 / 市 / 区 选择底部弹窗，数据来自 assets/regions.json。逐级点选，选到没有下级或第三级时回调。
 */
class RegionPickerSheet(
    context: Context,
    private val onPicked: (province: String, city: String, district: String) -> Unit
) : Dialog(context, R.style.MyDialog) {

    private val picked = mutableListOf<String>()
    private val tvTitle = TextView(context).apply {
        textSize = 16f
        typeface = android.graphics.Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#1A1F2E"))
        gravity = Gravity.CENTER
    }
    private val listView = ListView(context).apply {
        layoutParams = LinearLayout.LayoutParams(-1, AppUtils.dp2px(360))
    }

    init {
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(0, AppUtils.dp2px(16), 0, 0)
            setBackgroundColor(Color.WHITE)
            addView(tvTitle)
            addView(listView)
        })
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val json = context.assets.open("regions.json").bufferedReader().use { it.readText() }
        showLevel(Gson().fromJson(json, Array<RegionNode>::class.java).toList())
    }

    private fun showLevel(nodes: List<RegionNode>) {
        tvTitle.text = if (picked.isEmpty()) "所在地区" else picked.joinToString(" ")
        listView.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, nodes.map { it.name })
        listView.setOnItemClickListener { _, _, position, _ ->
            val node = nodes[position]
            picked += node.name
            val children = node.children.orEmpty()
            if (children.isNotEmpty() && picked.size < 3) {
                showLevel(children)
            } else {
                onPicked(picked[0], picked.getOrElse(1) { "" }, picked.getOrElse(2) { "" })
                dismiss()
            }
        }
    }
}
