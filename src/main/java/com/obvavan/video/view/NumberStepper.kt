/*
 * Builds a row of three equal TextViews, minus, value and plus, whose two buttons go through step.
 * step ignores clicks while locked, stops at 1, and at max calls onLimitReached instead of
 * counting up; otherwise it stores the new value, redraws and calls onValueChanged. reset and
 * setLocked change state from outside and only redraw, without notifying. render is the one place
 * the shown text and the dimmed look are updated.
 */
package com.obvavan.video.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.obvavan.video.utils.AppUtils

/**
 * A "-  n  +" quantity picker kept within 1..max. Pressing + at max calls the limit listener
 * instead; a locked stepper ignores both buttons.
 */
class NumberStepper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Readable from outside but changed only through reset and step.
     */
    var value = 1
        private set
    private var max = 1
    private var locked = false
    private var onLimitReached: (() -> Unit)? = null
    private var onValueChanged: ((Int) -> Unit)? = null

    /**
     * Created as a field, before init runs, so init can place it between the two buttons.
     */
    private val tvValue = cell("1")

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(cell("-").apply { setOnClickListener { step(-1) } })
        addView(tvValue)
        addView(cell("+").apply { setOnClickListener { step(1) } })
    }

    /**
     * Stores value and max as given, without checking them against each other or 1, and does not
     * call onValueChanged.
     */
    fun reset(value: Int, max: Int) {
        this.max = max
        this.value = value
        render()
    }

    fun setLocked(locked: Boolean) {
        this.locked = locked
        render()
    }

    fun setOnLimitReached(block: () -> Unit) {
        onLimitReached = block
    }

    fun setOnValueChanged(block: (Int) -> Unit) {
        onValueChanged = block
    }

    private fun step(delta: Int) {
        if (locked) return
        val next = value + delta
        // E.g. max 3 at value 3: + gives 4, so the limit listener runs and the value stays 3.
        if (next > max) { onLimitReached?.invoke(); return }
        // - at 1 is dropped without any callback.
        if (next < 1) return
        value = next
        render()
        // Runs after render, so the listener sees the text already updated.
        onValueChanged?.invoke(value)
    }

    private fun render() {
        tvValue.text = value.toString()
        // Lock state is shown only by dimming the whole row to half opacity.
        alpha = if (locked) 0.5f else 1f
    }

    private fun cell(text: String) = TextView(context).apply {
        this.text = text
        textSize = 15f
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#1A1F2E"))
        setBackgroundColor(Color.parseColor("#F2F4F8"))
        // Each cell is 32 x 28 dp with a 2 dp gap after it.
        layoutParams = LayoutParams(AppUtils.dp2px(32f), AppUtils.dp2px(28f)).apply {
            marginEnd = AppUtils.dp2px(2f)
        }
    }
}
