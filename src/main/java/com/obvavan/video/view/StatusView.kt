/*
 * Lays a centred column of spinner, message and retry button over whatever it covers, and starts
 * hidden. Each show call sets the visibility of all three children and then shows the whole view,
 * so calls can follow one another in any order. showContent only hides the whole view and leaves
 * the children as the last show call set them.
 */
package com.obvavan.video.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.obvavan.video.utils.AppUtils

/**
 * Covers a list with its loading, empty or error state; showContent hides it. Only the error state
 * shows the retry button, which calls the listener given to setOnRetry.
 */
class StatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Null until setOnRetry is called; a retry tap then does nothing.
     */
    private var onRetry: (() -> Unit)? = null
    private val progress = ProgressBar(context)
    private val tvMsg = TextView(context).apply {
        textSize = 14f
        setTextColor(Color.parseColor("#999999"))
        gravity = Gravity.CENTER
    }
    private val tvRetry = TextView(context).apply {
        text = "重试"
        textSize = 14f
        setTextColor(Color.parseColor("#FE2342"))
        val p = AppUtils.dp2px(8f)
        setPadding(p * 3, p, p * 3, p)
        // onRetry is read at tap time, so setOnRetry may be called after the view is built.
        setOnClickListener { onRetry?.invoke() }
    }

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(progress)
            addView(tvMsg)
            addView(tvRetry)
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Hidden until one of the show calls.
        visibility = View.GONE
    }

    fun setOnRetry(block: () -> Unit) {
        onRetry = block
    }

    /**
     * The message is set to empty and hidden; only the spinner is visible.
     */
    fun showLoading() = show(true, "", false)

    fun showEmpty(msg: String) = show(false, msg, false)

    fun showError(msg: String) = show(false, msg, true)

    fun showContent() {
        visibility = View.GONE
    }

    private fun show(loading: Boolean, msg: String, retry: Boolean) {
        progress.visibility = if (loading) View.VISIBLE else View.GONE
        tvMsg.text = msg
        // The message is hidden while loading and shown, even when empty, otherwise.
        tvMsg.visibility = if (loading) View.GONE else View.VISIBLE
        tvRetry.visibility = if (retry) View.VISIBLE else View.GONE
        visibility = View.VISIBLE
    }
}
