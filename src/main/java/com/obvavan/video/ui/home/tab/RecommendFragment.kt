/*
 * Hosts a widget fragment from the SDK inside fl_container and relays lifecycle and visibility
 * events to it. Setup runs only when DJXSdk reports a successful start. Otherwise djxWidget stays
 * null, and each relay becomes a no-op through its safe call. When the seek bar's touch state
 * changes, the code searches the container's view tree for a visible VideoOperationView and
 * toggles its clear-screen mode.
 */
package com.obvavan.video.ui.home.tab

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.obvavan.video.R
import com.obvavan.video.base.BaseFragment
import com.obvavan.video.base.BaseVM
import com.obvavan.video.databinding.FragmentRecommendBinding
import com.obvavan.video.utils.DJXHolder
import com.obvavan.video.utils.LogUtils
import com.obvavan.video.view.VideoOperationView

class RecommendFragment : BaseFragment<FragmentRecommendBinding, BaseVM>(BaseVM::class.java) {

    /**
     * Null until init runs, and it stays null if the SDK never started, so every use goes through
     * a safe call.
     */
    private var djxWidget: IDJXWidget? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRecommendBinding {
        return FragmentRecommendBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (DJXSdk.isStartSuccess()) {
            init()
        }
    }

    private fun init() {
        djxWidget = DJXHolder.loadDramaDraw(null, null, null)

        // Copies this fragment's current hint before the widget is attached, so the widget starts
        // with the same visibility state. Later changes reach it through setUserVisibleHint.
        djxWidget?.fragment?.userVisibleHint = userVisibleHint

        // The transaction runs synchronously, so the widget's views are in fl_container right
        // after this call returns.
        djxWidget?.let { widget ->
            childFragmentManager.beginTransaction()
                .replace(R.id.fl_container, widget.fragment)
                .commitNowAllowingStateLoss()
        }
        
        // 进度条触摸状态变化时，从 SDK Fragment 的视图树中找到 VideoOperationView 并切换清屏。
        binding.flContainer.onSeekBarTouchChanged = { isTouching ->
            LogUtils.e("SeekBar touching: $isTouching")
            val operationView = findVideoOperationView(binding.flContainer)
            operationView?.clearScreen(isTouching)
        }
        // The callback is assigned first, so it is already in place when the listeners are
        // attached.
        binding.flContainer.attachSeekBarListeners()
    }

    /**
     * Searches depth-first in child order and returns the first VideoOperationView whose
     * getGlobalVisibleRect reports some part visible on screen. A fully hidden or clipped instance
     * is skipped in favour of later ones, and null comes back if none qualifies.
     */
    private fun findVideoOperationView(view: View): VideoOperationView? {
        if (view is VideoOperationView && view.getGlobalVisibleRect(Rect())) {
            return view
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val result = findVideoOperationView(view.getChildAt(i))
                if (result != null) return result
            }
        }
        return null
    }

    /**
     * onResume, onPause, onHiddenChanged and setUserVisibleHint each call the same method on the
     * widget's fragment directly, after calling super.
     */
    override fun onResume() {
        super.onResume()
        djxWidget?.fragment?.onResume()
    }

    override fun onPause() {
        super.onPause()
        djxWidget?.fragment?.onPause()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        djxWidget?.fragment?.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        djxWidget?.fragment?.userVisibleHint = isVisibleToUser
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
