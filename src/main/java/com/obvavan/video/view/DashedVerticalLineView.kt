/*
 * Draws one dashed line straight down the horizontal middle of the view, from its top edge to its
 * bottom edge, with a 1 dp stroke and paint built once and reused on each draw.
 */
package com.obvavan.video.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.obvavan.video.utils.AppUtils

/**
 * Draws a vertical dashed line centred in its width; the timeline of WithdrawSuccessActivity.
 */
class DashedVerticalLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FE2342")
        style = Paint.Style.STROKE
        strokeWidth = AppUtils.dp2px(1f).toFloat()
        // Intervals alternate on and off: 3 dp dashes with 3 dp gaps, starting at phase 0 from the
        // top.
        pathEffect = DashPathEffect(floatArrayOf(AppUtils.dp2px(3f).toFloat(), AppUtils.dp2px(3f).toFloat()), 0f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Dividing by 2f keeps the half pixel, so the line stays centred in odd widths.
        val x = width / 2f
        canvas.drawLine(x, 0f, x, height.toFloat(), paint)
    }
}
