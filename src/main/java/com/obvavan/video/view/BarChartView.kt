/*
 * Draws a grouped bar chart straight onto the canvas. setData stores the labels and series and
 * asks for a redraw. onDraw then paints a legend row at the top, a baseline, bars scaled against
 * the largest value of all series, and labels under the baseline, thinned when they would overlap.
 * The three paints are reused on every draw, and barPaint is recoloured before each square or bar
 * it fills.
 */
package com.obvavan.video.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.obvavan.video.utils.AppUtils
import kotlin.math.ceil

/**
 * Grouped bar chart of the data dashboard: one group per label, one bar per series in the series'
 * colour, a legend of series names on top and the labels under the baseline.
 */
class BarChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * values[i] is drawn in the group of labels[i]; a value missing for a label is drawn as 0, and
     * values past the end of labels are not drawn.
     */
    class Series(val name: String, val color: Int, val values: List<Float>)

    private var labels: List<String> = emptyList()
    private var series: List<Series> = emptyList()

    /**
     * Shared by legend squares and bars, so its colour must be set right before each drawRect.
     */
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF999999")
        textSize = AppUtils.dp2px(10f).toFloat()
    }
    private val axisPaint = Paint().apply {
        color = Color.parseColor("#FFEDEDED")
        strokeWidth = AppUtils.dp2px(1f).toFloat()
    }

    /**
     * Both lists are held as passed; invalidate schedules onDraw, which reads them afresh.
     */
    fun setData(labels: List<String>, series: List<Series>) {
        this.labels = labels
        this.series = series
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val gap = AppUtils.dp2px(6f).toFloat()
        val textH = textPaint.textSize
        // Legend: a colour square and the series name, side by side.
        var x = paddingLeft.toFloat()
        series.forEach {
            barPaint.color = it.color
            canvas.drawRect(x, paddingTop.toFloat(), x + textH, paddingTop + textH, barPaint)
            // Moves past the square (as wide as the text is tall) and a half gap before the name.
            x += textH + gap / 2
            canvas.drawText(it.name, x, paddingTop + textH * 0.9f, textPaint)
            x += textPaint.measureText(it.name) + gap * 2
        }
        // The chart area starts below the legend row, leaving another text height and two gaps of
        // space above the tallest bar.
        val top = paddingTop + textH * 2 + gap * 2
        // Reserves one text height plus a gap under the baseline for the label row.
        val bottom = height - paddingBottom - textH - gap
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        // The baseline is drawn before the empty check, so an empty chart still shows its axis.
        canvas.drawLine(left, bottom, right, bottom, axisPaint)
        // bottom <= top happens when the view is too short for legend and labels; nothing more is
        // drawn then.
        if (labels.isEmpty() || series.isEmpty() || bottom <= top) return

        // Largest value of every series; when there are none or the largest is not above 0 it is
        // 1, so the division below never divides by zero.
        val max = series.flatMap { it.values }.maxOrNull()?.takeIf { it > 0f } ?: 1f
        // E.g. 300 px wide with 6 labels gives groupW 50, and 2 series give barW 50 * 0.7 / 2 =
        // 17.5.
        val groupW = (right - left) / labels.size
        val barW = groupW * 0.7f / series.size
        // Labels that would overlap are thinned out to every step-th one.
        val step = ceil(labels.maxOf { textPaint.measureText(it) + gap } / groupW).toInt().coerceAtLeast(1)
        labels.forEachIndexed { i, label ->
            val groupLeft = left + groupW * i + groupW * 0.15f
            series.forEachIndexed { s, ser ->
                val v = ser.values.getOrNull(i) ?: 0f
                // E.g. bottom 400, top 100, v 5 and max 10 give barTop 400 - 300 * 0.5 = 250.
                val barTop = bottom - (bottom - top) * v / max
                barPaint.color = ser.color
                canvas.drawRect(groupLeft + barW * s, barTop, groupLeft + barW * (s + 1), bottom, barPaint)
                // Values are written over the bars only when there is a single series, and not for
                // zero or negative bars.
                if (series.size == 1 && v > 0f) {
                    // Whole numbers lose their decimals: 3f prints "3", 2.5f prints "2.5".
                    val text = if (v % 1f == 0f) v.toInt().toString() else v.toString()
                    canvas.drawText(text, groupLeft + barW * s + (barW - textPaint.measureText(text)) / 2, barTop - gap / 2, textPaint)
                }
            }
            // Only every step-th label is drawn, centred under its whole group; bars are drawn for
            // every group.
            if (i % step == 0) {
                val w = textPaint.measureText(label)
                canvas.drawText(label, left + groupW * i + (groupW - w) / 2, bottom + gap + textH * 0.9f, textPaint)
            }
        }
    }
}
