/*
 * Shows a full-screen bottom sheet that lists fixed playback speeds, highlights the one equal to
 * currentSpeed, and passes a tapped speed to the callback before closing. Every touch goes through
 * dispatchTouchEvent first. A downward drag that starts on the sheet is taken over, cancelled for
 * the children, and moves the sheet. Releasing it past a third of the sheet's height dismisses the
 * dialog; otherwise the sheet springs back. Mask taps, the arrow, back presses and long drags all
 * go through dismissWithAnimation.
 */
package com.obvavan.video.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView

import com.obvavan.video.R

class SpeedSelectDialog(
    context: Context,
    private val currentSpeed: Float = 1.0f,
    private val onSpeedSelected: (Float) -> Unit
) : Dialog(context, R.style.dialog) {

    companion object {
        private const val COLOR_SELECTED = "#E8853A"
        private const val COLOR_NORMAL   = "#1A1A1A"

        /**
         * SPEEDS and SPEED_LABELS are paired by index, so both lists must keep the same length and
         * order; setupSpeedItems reads the label at each speed's position.
         */
        private val SPEEDS       = listOf(3.0f, 2.0f, 1.5f, 1.25f, 1.0f, 0.75f)
        private val SPEED_LABELS = listOf("3.0x", "2.0x", "1.5x", "1.25x", "1.0x（默认）", "0.75x")
    }

    private lateinit var sheetLl: LinearLayout
    private var dragStartY   = 0f
    private var isDragging   = false
    /**
     * Set on every ACTION_DOWN; only a touch at or below the sheet's top edge may start a drag, so
     * drags that begin on the mask above never move the sheet.
     */
    private var dragOnSheet  = false
    private val touchSlop by lazy { ViewConfiguration.get(context).scaledTouchSlop.toFloat() }
    /**
     * Makes dismissWithAnimation run once, so repeated triggers during the slide-out do not start
     * another animation.
     */
    private var isDismissing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_speed_select)
        window?.apply {
            // The window fills the screen so the mask view can catch taps outside the sheet.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setWindowAnimations(R.style.bottomToTopAnim)
        }
        // Must be assigned here, because dispatchTouchEvent reads it on every ACTION_DOWN.
        sheetLl = findViewById(R.id.speed_sheet_ll)
        findViewById<View>(R.id.mask_view).setOnClickListener { dismissWithAnimation() }
        findViewById<View>(R.id.iv_down_arrow).setOnClickListener { dismissWithAnimation() }
        setupSpeedItems()
    }

    /**
     * Intercept TOUCH events at the Dialog level to power drag-to-dismiss gesture
     * (dragging the sheet down past 1/3 of its height dismisses the dialog).
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates keep the offset correct while the sheet moves under the
                // finger.
                dragStartY = ev.rawY
                isDragging = false
                val loc = IntArray(2)
                sheetLl.getLocationOnScreen(loc)
                // For example, with the sheet's top at y=1200, a down at 1300 may drag and a down
                // at 900 may not.
                dragOnSheet = ev.rawY >= loc[1]
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.rawY - dragStartY
                // A drag starts only once the downward offset passes the touch slop; upward moves
                // have a negative dy and never start one.
                if (!isDragging && dragOnSheet && dy > touchSlop) {
                    isDragging = true
                    // A copy of the move with action CANCEL is sent to the children so a pressed
                    // speed item drops its pending click.
                    val cancel = MotionEvent.obtain(ev)
                    cancel.action = MotionEvent.ACTION_CANCEL
                    super.dispatchTouchEvent(cancel)
                    cancel.recycle()
                }
                if (isDragging) {
                    // Clamped so the sheet never rises above its resting place: a dy of -30
                    // becomes 0.
                    sheetLl.translationY = dy.coerceAtLeast(0f)
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    val dy = (ev.rawY - dragStartY).coerceAtLeast(0f)
                    // For a 900px sheet, a release at dy 300 or more dismisses, and at 299 the
                    // sheet springs back over 200 ms.
                    if (dy >= sheetLl.height / 3f) {
                        dismissWithAnimation()
                    } else {
                        sheetLl.animate().translationY(0f).setDuration(200)
                            .setInterpolator(DecelerateInterpolator()).start()
                    }
                    isDragging = false
                    // Consumed so no child sees the release that ends a drag.
                    return true
                }
                isDragging = false
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onBackPressed() = dismissWithAnimation()

    private fun dismissWithAnimation() {
        if (isDismissing) return
        isDismissing = true
        // Clears the window's exit animation so it does not play on top of the sheet's slide.
        window?.setWindowAnimations(0)
        // Slides the sheet down by its own height and calls dismiss only when the animation ends.
        sheetLl.animate()
            .translationY(sheetLl.height.toFloat())
            .setDuration(240)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction { dismiss() }
            .start()
    }

    private fun setupSpeedItems() {
        val container = findViewById<LinearLayout>(R.id.speed_list_ll)
        val inflater = LayoutInflater.from(context)
        SPEEDS.forEachIndexed { i, speed ->
            val item = inflater.inflate(R.layout.item_speed_option, container, false)
            val tvLabel = item.findViewById<TextView>(R.id.tv_speed_label)
            val tvCheck = item.findViewById<TextView>(R.id.tv_check)
            // Exact float equality: a currentSpeed outside SPEEDS, such as 1.1f, leaves no item
            // highlighted.
            val selected = speed == currentSpeed
            tvLabel.text = SPEED_LABELS[i]
            tvLabel.setTextColor(Color.parseColor(if (selected) COLOR_SELECTED else COLOR_NORMAL))
            tvCheck.visibility = if (selected) View.VISIBLE else View.GONE
            tvCheck.setTextColor(Color.parseColor(COLOR_SELECTED))
            item.setOnClickListener {
                onSpeedSelected(speed)
                // Runs the callback, then closes with a plain dismiss and no slide animation.
                dismiss()
            }
            container.addView(item)
        }
    }
}
