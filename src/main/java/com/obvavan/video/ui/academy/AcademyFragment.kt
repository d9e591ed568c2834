/*
 * Shows a web page in a fragment. It first sizes a placeholder view to the status bar height so
 * the content starts below the bar. It then sets up a WebView with JavaScript and DOM storage
 * turned on and loads a fixed page. A plain WebViewClient keeps link navigation inside the
 * WebView.
 */
package com.obvavan.video.ui.academy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import com.gyf.immersionbar.ImmersionBar
import com.obvavan.video.base.BaseFragment
import com.obvavan.video.base.BaseVM
import com.obvavan.video.databinding.FragmentAcademyBinding

/**
 * 学苑
 */
class AcademyFragment : BaseFragment<FragmentAcademyBinding, BaseVM>(BaseVM::class.java) {

    companion object {
        const val TAG = "AcademyFragment"
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentAcademyBinding.inflate(inflater, container, false)

    override fun isStatusBarDarkFont() = true

    override fun initView() {
        // 设置状态栏占位高度
        val statusBarHeight = ImmersionBar.getStatusBarHeight(requireActivity())
        binding.statusBarPlaceholder.layoutParams.height = statusBarHeight
        // Changing layoutParams.height in place takes effect only after a new layout pass, which
        // this call asks for.
        binding.statusBarPlaceholder.requestLayout()

        // 关闭 WebView 越界滚动效果
        binding.webView.overScrollMode = View.OVER_SCROLL_NEVER

        // 配置 WebView 设置
        binding.webView.settings.apply {
            javaScriptEnabled = true
            // DOM storage lets the page use localStorage and sessionStorage.
            domStorageEnabled = true
        }

        // 设置 WebViewClient
        binding.webView.webViewClient = WebViewClient()

        // 加载网页
        binding.webView.loadUrl("https://app.example/academy.html")
    }
}
