/*
 * Builds a bottom-anchored dialog for entering a delivery address, either blank or prefilled from
 * an existing Address. The init block builds the views once and then copies the edited address
 * into them. The region is held in three string fields rather than a view, and is filled either by
 * prefill or by the RegionPickerSheet callback. Saving checks the fields in a fixed order, builds
 * a new Address that keeps the edited id, hands it to onSave and closes the dialog.
 */
package com.obvavan.video.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.obvavan.video.R
import com.obvavan.video.ui.mall.model.Address
import com.obvavan.video.utils.AppUtils

/**
 * 新增/编辑收货地址底部弹窗。
 */
class AddressEditSheet(
    context: Context,
    private val editAddress: Address? = null,
    private val onSave: (Address) -> Unit
) : Dialog(context, R.style.MyDialog) {

    /**
     * These views are assigned only in build(), so any method that touches them must run after the
     * init block has called it.
     */
    private lateinit var etName: EditText
    private lateinit var etPhone: EditText
    private lateinit var tvRegion: TextView
    private lateinit var etDetail: EditText
    private lateinit var switchDefault: SwitchCompat

    /**
     * Region parts stay empty until they are prefilled or picked. These initializers run before
     * the init block because they are declared above it.
     */
    private var province = ""
    private var city = ""
    private var district = ""

    init {
        build()
        // prefill must follow build, since it writes into the lateinit views that build creates.
        if (editAddress != null) prefill(editAddress)
    }

    /**
     * Blank parts are dropped before joining, so province "A", city "" and district "C" give "A C"
     * with no double space.
     */
    private fun getRegionText(): String =
        listOf(province, city, district).filter { it.isNotBlank() }.joinToString(" ")

    private fun build() {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(16), dp(16), dp(16), dp(20))
            setBackgroundColor(Color.WHITE)
        }

        root.addView(TextView(context).apply {
            text = if (editAddress == null) "新增收货地址" else "编辑收货地址"
            textSize = 16f
            typeface = android.graphics.Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#1A1F2E"))
            gravity = Gravity.CENTER
        })

        etName = editText("收货人姓名")
        etPhone = editText("11 位手机号").apply {
            inputType = android.text.InputType.TYPE_CLASS_PHONE
        }

        // This view acts as a button rather than an input: its grey placeholder text is replaced
        // and darkened once a region is known.
        tvRegion = TextView(context).apply {
            text = "所在地区"
            textSize = 14f
            setTextColor(Color.parseColor("#999999"))
            setBackgroundColor(Color.parseColor("#F2F4F8"))
            setPadding(dp(12), dp(12), dp(12), dp(12))
            layoutParams = LinearLayout.LayoutParams(-1, -2).apply { topMargin = dp(12) }
            setOnClickListener { pickRegion() }
        }

        etDetail = editText("街道、门牌号等")

        val switchRow = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = LinearLayout.LayoutParams(-1, -2).apply { topMargin = dp(12) }
        }
        switchDefault = SwitchCompat(context)
        switchRow.addView(switchDefault)
        switchRow.addView(TextView(context).apply {
            text = "设为默认地址"
            textSize = 14f
            setTextColor(Color.parseColor("#333333"))
            setPadding(dp(8), 0, 0, 0)
        })

        val btnRow = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(-1, -2).apply { topMargin = dp(20) }
        }

        btnRow.addView(actionButton("取消", false) { dismiss() })
        btnRow.addView(actionButton("保存", true) { save() })

        root.addView(etName)
        root.addView(etPhone)
        root.addView(tvRegion)
        root.addView(etDetail)
        root.addView(switchRow)
        root.addView(btnRow)

        setContentView(root)
        // Full width and bottom gravity pin the dialog to the bottom edge. The transparent window
        // background leaves only the white root visible.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    private fun prefill(address: Address) {
        etName.setText(address.receiver)
        etPhone.setText(address.phone)
        province = address.province
        city = address.city
        district = address.district
        tvRegion.text = getRegionText()
        tvRegion.setTextColor(Color.parseColor("#333333"))
        etDetail.setText(address.detail)
        switchDefault.isChecked = address.isDefault
    }

    private fun pickRegion() {
        // The picker reports all three parts at once and replaces any earlier choice. The label is
        // then refreshed the same way prefill does it.
        RegionPickerSheet(context) { p, c, d ->
            province = p; city = c; district = d
            tvRegion.text = getRegionText()
            tvRegion.setTextColor(Color.parseColor("#333333"))
        }.show()
    }

    private fun save() {
        val name = etName.text.toString().trim()
        val phone = etPhone.text.toString().trim()
        val detail = etDetail.text.toString().trim()

        // Checks run in this order and stop at the first failure with a toast, which leaves the
        // dialog open and the fields as typed.
        if (name.isEmpty()) { AppUtils.showToast("请填写收货人姓名"); return }
        if (name.length > 20) { AppUtils.showToast("收货人姓名过长"); return }
        // Accepts exactly eleven digits starting with 1: "13800000000" passes, while a ten-digit
        // "1380000000" or a number with spaces inside fails.
        if (!Regex("^1\\d{10}$").matches(phone)) { AppUtils.showToast("请输入正确的手机号"); return }
        // Only the province is required; city and district may remain empty.
        if (province.isEmpty()) { AppUtils.showToast("请选择所在地区"); return }
        if (detail.isEmpty()) { AppUtils.showToast("请填写详细地址"); return }
        if (detail.length > 120) { AppUtils.showToast("详细地址过长"); return }

        // A new address gets id 0L, while an edit carries over the original id.
        val address = Address(
            editAddress?.id ?: 0L,
            name,
            phone,
            province,
            city,
            district,
            detail,
            switchDefault.isChecked
        )
        // The callback runs before dismiss, so it receives the address while the dialog is still
        // showing.
        onSave(address)
        dismiss()
    }

    private fun editText(hint: String): EditText {
        return EditText(context).apply {
            this.hint = hint
            textSize = 14f
            setTextColor(Color.parseColor("#1A1F2E"))
            setHintTextColor(Color.parseColor("#999999"))
            setBackgroundColor(Color.parseColor("#F2F4F8"))
            setPadding(dp(12), dp(12), dp(12), dp(12))
            layoutParams = LinearLayout.LayoutParams(-1, -2).apply { topMargin = dp(12) }
        }
    }

    private fun actionButton(text: String, primary: Boolean, action: () -> Unit): TextView {
        return TextView(context).apply {
            this.text = text
            textSize = 15f
            typeface = android.graphics.Typeface.DEFAULT_BOLD
            gravity = Gravity.CENTER
            setTextColor(if (primary) Color.WHITE else Color.parseColor("#333333"))
            setBackgroundColor(if (primary) Color.parseColor("#FE2342") else Color.WHITE)
            // Zero width with weight 1 makes the two buttons in a row split its width equally.
            layoutParams = LinearLayout.LayoutParams(0, dp(44), 1f)
            setOnClickListener { action() }
        }
    }

    /**
     * Every size and padding here goes through AppUtils.dp2px.
     */
    private fun dp(v: Int) = AppUtils.dp2px(v)
}
