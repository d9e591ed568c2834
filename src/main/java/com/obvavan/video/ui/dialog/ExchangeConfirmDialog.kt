/*
 * Shows a centered confirmation dialog that summarises an exchange: product, quantity, freight,
 * total and delivery address, followed by cancel and confirm buttons. Every constructor value
 * except the callback is passed straight to build in the init block and used only as display text.
 * The dialog therefore keeps no state beyond onConfirm. Confirm closes the dialog and then invokes
 * the callback, while cancel only closes it.
 */
package com.obvavan.video.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.obvavan.video.R
import com.obvavan.video.utils.AppUtils
import java.math.BigDecimal

/**
 * 兑换确认弹窗。
 */
class ExchangeConfirmDialog(
    context: Context,
    productName: String,
    quantity: Int,
    totalAmount: String,
    freightAmount: String = "",
    receiver: String,
    phone: String,
    address: String,
    private val onConfirm: () -> Unit
) : Dialog(context, R.style.MyDialog) {

    init {
        build(productName, quantity, totalAmount, freightAmount, receiver, phone, address)
    }

    private fun build(
        productName: String,
        quantity: Int,
        totalAmount: String,
        freightAmount: String,
        receiver: String,
        phone: String,
        address: String
    ) {
        // The root takes its rounded white look from its background drawable. The window
        // background is made transparent at the end so that the drawable's shape shows.
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundResource(R.drawable.bg_white_r8)
        }

        root.addView(TextView(context).apply {
            text = "确认兑换"
            textSize = 18f
            typeface = android.graphics.Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#1A1F2E"))
            gravity = Gravity.CENTER
            setPadding(dp(20), dp(24), dp(20), 0)
        })

        root.addView(TextView(context).apply {
            text = productName
            textSize = 15f
            typeface = android.graphics.Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#1A1F2E"))
            gravity = Gravity.CENTER
            setPadding(dp(20), dp(16), dp(20), 0)
        })

        root.addView(TextView(context).apply {
            text = "数量：$quantity"
            textSize = 13f
            setTextColor(Color.parseColor("#999999"))
            gravity = Gravity.CENTER
            setPadding(dp(20), dp(4), dp(20), 0)
        })

        root.addView(TextView(context).apply {
            // Blank text shows the free-shipping label. Otherwise the label appears only when the
            // amount, with any leading yuan sign dropped, parses to zero, and compareTo ignores
            // scale, so "0.00" and "\u00A50.00" count as zero. A
            // non-numeric value such as "abc" yields null, which is not equal to 0, so it is
            // printed as given. "5" prints as a freight of 5.
            text = if (freightAmount.isNotBlank() && freightAmount.removePrefix("\u00A5").toBigDecimalOrNull()?.compareTo(BigDecimal.ZERO) != 0) {
                "运费：$freightAmount"
            } else {
                "运费：包邮"
            }
            textSize = 13f
            setTextColor(Color.parseColor("#999999"))
            gravity = Gravity.CENTER
            setPadding(dp(20), dp(4), dp(20), 0)
        })

        root.addView(TextView(context).apply {
            // The total is shown exactly as passed in, with no formatting and no check against
            // quantity or freight.
            text = "合计金额：$totalAmount"
            textSize = 18f
            typeface = android.graphics.Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#FF5722"))
            gravity = Gravity.CENTER
            setPadding(dp(20), dp(12), dp(20), 0)
        })

        root.addView(divider(dp(16)))

        root.addView(TextView(context).apply {
            text = "收货地址"
            textSize = 13f
            setTextColor(Color.parseColor("#999999"))
            setPadding(dp(20), dp(16), dp(20), 0)
        })

        root.addView(TextView(context).apply {
            // Receiver and phone share one line, separated by two spaces.
            text = "$receiver  $phone"
            textSize = 15f
            typeface = android.graphics.Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#1A1F2E"))
            setPadding(dp(20), dp(6), dp(20), 0)
        })

        root.addView(TextView(context).apply {
            text = address
            textSize = 13f
            setTextColor(Color.parseColor("#666666"))
            setLineSpacing(0f, 1.2f)
            setPadding(dp(20), dp(4), dp(20), dp(16))
        })

        // Zero margin keeps this divider flush against the address block, just above the button
        // row.
        root.addView(divider(0))

        root.addView(LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(-1, dp(52))

            addView(TextView(context).apply {
                text = "取消"
                textSize = 16f
                setTextColor(Color.parseColor("#666666"))
                gravity = Gravity.CENTER
                layoutParams = LinearLayout.LayoutParams(0, -1, 1f)
                setOnClickListener { dismiss() }
            })

            // One-dp-wide vertical line between the two equally weighted buttons.
            addView(View(context).apply {
                setBackgroundColor(Color.parseColor("#EDEFF4"))
                layoutParams = LinearLayout.LayoutParams(dp(1), -1)
            })

            addView(TextView(context).apply {
                text = "确认"
                textSize = 16f
                typeface = android.graphics.Typeface.DEFAULT_BOLD
                setTextColor(Color.parseColor("#FE2342"))
                gravity = Gravity.CENTER
                layoutParams = LinearLayout.LayoutParams(0, -1, 1f)
                // dismiss is requested before onConfirm runs, so the callback fires only from this
                // button and only after the dialog has begun closing.
                setOnClickListener {
                    dismiss()
                    onConfirm()
                }
            })
        })

        setContentView(root)
        // Width is 78 percent of the screen width, truncated: a 1080-pixel display gives 842
        // pixels. Height wraps the content.
        window?.setLayout(
            (context.resources.displayMetrics.widthPixels * 0.78).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    private fun divider(topMargin: Int): View = View(context).apply {
        setBackgroundColor(Color.parseColor("#EDEFF4"))
        layoutParams = LinearLayout.LayoutParams(-1, dp(1)).apply {
            // The margin is set only when positive, so divider(0) keeps the default zero top
            // margin.
            if (topMargin > 0) this.topMargin = topMargin
        }
    }

    /**
     * All sizes and paddings in this dialog are converted through AppUtils.dp2px.
     */
    private fun dp(v: Int) = AppUtils.dp2px(v)
}
