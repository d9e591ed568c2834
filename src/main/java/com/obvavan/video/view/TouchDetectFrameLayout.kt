/*
 * Tells onSeekBarTouchChanged whether the user is pressing any seek bar inside this layout. The
 * seek bars are found by walking the view tree on every global layout pass. attachSeekBarListeners
 * starts this at once if attached, or on the next attach otherwise, and isListening then makes the
 * layout listener follow later detaches and reattaches.
 */
package com.obvavan.video.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AbsSeekBar
import android.widget.FrameLayout

class TouchDetectFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var onSeekBarTouchChanged: ((isTouching: Boolean) -> Unit)? = null

    /**
     * Set add returns false for a known bar, so repeated layout passes do not set its listener
     * again; clearing on detach means each bar gets it again after reattach.
     */
    private val attachedSeekBars = mutableSetOf<AbsSeekBar>()

    fun attachSeekBarListeners() {
        if (isAttachedToWindow) {
            registerGlobalLayoutListener()
        } else {
            // The one-shot listener removes itself, so later attaches go through
            // onAttachedToWindow.
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    registerGlobalLayoutListener()
                }
                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        }
    }

    /**
     * Walking from this layout on each pass picks up seek bars added after the first pass.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { findAndAttach(this) }
    private var isListening = false

    private fun registerGlobalLayoutListener() {
        isListening = true
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener removed at detach is added again on reattach.
        if (isListening) viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The window's observer would otherwise keep this view and scan it on every layout.
        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        attachedSeekBars.clear()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun findAndAttach(view: View) {
        if (view is AbsSeekBar && attachedSeekBars.add(view)) {
            // Replaces any earlier touch listener on the bar; returning false leaves the event to
            // the seek bar's own handling, so dragging still works.
            view.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> onSeekBarTouchChanged?.invoke(true)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onSeekBarTouchChanged?.invoke(false)
                }
                false
            }
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findAndAttach(view.getChildAt(i))
            }
        }
    }
}
