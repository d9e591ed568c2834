/*
 * Shows a web page inside the app, reading the "title" and "url" string extras from the launching
 * intent. initView sets up the title bar and configures the WebView. It then exposes a
 * WebAppInterface bridge to page scripts and loads the URL with an app=1 query flag added.
 */
package com.obvavan.video.ui.common

import android.view.View
import android.webkit.WebViewClient
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.base.BaseVM
import com.obvavan.video.databinding.ActivityWebViewBinding

class WebViewActivity : BaseActivity<ActivityWebViewBinding, BaseVM>(BaseVM::class.java) {
    override fun getViewBinding(): ActivityWebViewBinding {
        return ActivityWebViewBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val title = getStringExtra("title")
        val url = getStringExtra("url")
        binding.apply {
            titleView.apply {
                titleTv.text = title
                backIv.setOnClickListener { finish() }
            }
            webView.apply {
                overScrollMode = View.OVER_SCROLL_NEVER
                settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                }
                // A plain WebViewClient keeps link navigation inside this WebView rather than
                // handing it to another app.
                webViewClient = WebViewClient()
                // Page script can reach the bridge only because JavaScript is enabled above; the
                // bridge receives both this activity and the WebView.
                addJavascriptInterface(WebAppInterface(this@WebViewActivity, this), WebAppInterface.JS_BRIDGE_NAME)
                loadUrl(appendAppFlag(url))
            }
        }

    }

    /**
     * 给 URL 追加 app=1 参数
     */
    private fun appendAppFlag(url: String): String {
        // Picks the separator by whether a query already exists, so "/page" becomes "/page?app=1"
        // and "/page?id=3" becomes "/page?id=3&app=1".
        val separator = if (url.contains("?")) "&" else "?"
        return "$url${separator}app=1"
    }

    override fun isStatusBarDarkFont(): Boolean {
        return true
    }
}
