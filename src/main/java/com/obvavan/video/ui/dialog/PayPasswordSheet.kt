package com.obvavan.video.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.obvavan.video.R
import com.obvavan.video.utils.AppUtils

/**
 * 支付密码输入底部弹窗：输满 6 位数字即关闭并回调 onInput。
 */
class PayPasswordSheet(
    context: Context,
    title: String,
    private val onInput: (pwd: String) -> Unit
) : Dialog(context, R.style.MyDialog) {

    init {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(16), dp(16), dp(16), dp(20))
            setBackgroundColor(Color.WHITE)
        }
        root.addView(TextView(context).apply {
            text = title
            textSize = 16f
            typeface = android.graphics.Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#1A1F2E"))
            gravity = Gravity.CENTER
        })
        val etPwd = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            filters = arrayOf(InputFilter.LengthFilter(6))
            textSize = 20f
            letterSpacing = 0.5f
            gravity = Gravity.CENTER
            setBackgroundColor(Color.parseColor("#F2F4F8"))
            setPadding(dp(12), dp(12), dp(12), dp(12))
            layoutParams = LinearLayout.LayoutParams(-1, -2).apply { topMargin = dp(16) }
            doAfterTextChanged { s ->
                if (s?.length == 6) {
                    dismiss()
                    onInput(s.toString())
                }
            }
        }
        root.addView(etPwd)
        setContentView(root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        etPwd.requestFocus()
    }

    private fun dp(v: Int) = AppUtils.dp2px(v)
}
