/*
 * Hosts an external identity-verification page in a WebView and finishes with RESULT_OK or
 * RESULT_CANCELED depending on results from FaceVerifyVM. initView checks the URL, configures the
 * WebView, asks for camera permission and loads the page, while initData observes vm.result and
 * starts polling by certifyId. When navigation leaves the first host for a host outside the Alipay
 * suffix list, a confirming overlay appears and the view model is asked for one extra query. Both
 * close paths run at most once, so the first result that reaches one of them decides the outcome.
 */
package com.obvavan.video.ui.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.databinding.ActivityFaceVerifyBinding
import com.obvavan.video.network.model.onError
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.utils.AppUtils
import com.obvavan.video.utils.BreathAnim

class FaceVerifyActivity : BaseActivity<ActivityFaceVerifyBinding, FaceVerifyVM>(FaceVerifyVM::class.java) {

    companion object {
        const val EXTRA_CERTIFY_ID = "certifyId"
        const val EXTRA_CERTIFY_URL = "certifyUrl"

        private const val REQ_CAMERA = 1201
        private const val STATUS_PASS = "PASS"
        private const val LOADING_DELAY_MS = 300L

        private val ALIPAY_HOST_SUFFIXES = listOf("alipay.com", "alipay.cn", "alipayobjects.com", "alicdn.com")
    }

    /**
     * Read lazily on first use in initView, once the launching intent is available.
     */
    private val certifyId: String by lazy { getStringExtra(EXTRA_CERTIFY_ID) }
    private val certifyUrl: String by lazy { getStringExtra(EXTRA_CERTIFY_URL) }

    /**
     * Host of the first page started; every later page host is compared against it.
     */
    private var firstHost: String = ""
    /**
     * Set once when the flow leaves the first host, so onCertifyReturned runs only once and
     * onPageFinished no longer hides the confirming overlay.
     */
    private var returned: Boolean = false
    /**
     * Set by the close methods; it also stops a late delayed showLoading from reappearing after
     * finish.
     */
    private var closed: Boolean = false
    /**
     * True only after setupWebView, so onDestroy skips teardown when initView closed early on a
     * blank URL.
     */
    private var webViewReady: Boolean = false

    private val brandAnim by lazy { BreathAnim(binding.ivBrand) }
    /**
     * A single instance, so removeCallbacks can cancel exactly the pending post.
     */
    private val showLoadingRunnable = Runnable { showLoading() }

    override fun getViewBinding(): ActivityFaceVerifyBinding = ActivityFaceVerifyBinding.inflate(layoutInflater)

    override fun initView() {
        binding.titleView.titleTv.text = "实名认证"
        binding.titleView.backIv.setOnClickListener { closeWithCancel() }

        // A blank URL closes at once, and initData checks the same condition to skip polling.
        if (certifyUrl.isBlank()) {
            AppUtils.showToast("认证地址无效，请重新发起")
            closeWithCancel()
            return
        }
        setupWebView()
        binding.btnRetry.setOnClickListener { retryLoad() }
        requestCameraPermissionIfNeeded()
        // The overlay is scheduled before loading, so a page that finishes within 300 ms never
        // shows it.
        showLoadingDelayed()
        binding.webView.loadUrl(certifyUrl)
    }

    override fun initData() {
        vm.result.observe(this) { payload ->
            payload.onSuccess { data ->
                val passed = data.passed || data.status.equals(STATUS_PASS, ignoreCase = true)
                if (passed) {
                    closeWithSuccess()
                } else {
                    // A null or blank failReason falls back to the default message.
                    AppUtils.showToast(data.failReason?.takeIf { it.isNotBlank() } ?: "认证未通过，请重试")
                    closeWithCancel()
                }
            }.onError { code, msg ->
                if (code != 401) {
                    AppUtils.showToast(msg)
                    closeWithCancel()
                }
            }
        }
        if (certifyUrl.isNotBlank()) {
            vm.startPolling(certifyId)
        }
    }

    private fun setupWebView() {
        webViewReady = true
        binding.webView.overScrollMode = View.OVER_SCROLL_NEVER
        binding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            // Lets the page start media playback without a user tap.
            mediaPlaybackRequiresUserGesture = false
            allowFileAccess = false
            allowContentAccess = false
            mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest) {
                // Null resources count as no video request. Only video capture is granted, and
                // only while the app holds CAMERA; any other request is denied whole.
                val wantVideo = request.resources?.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE) ?: false
                if (wantVideo && hasCameraPermission()) request.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
                else {
                    request.deny()
                    if (wantVideo) AppUtils.showToast("请允许使用摄像头后重试")
                }
            }
        }

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding.topProgress.visibility = View.VISIBLE
                binding.errorLayer.visibility = View.GONE
                showLoadingDelayed()

                // Leaving the first host for a non-Alipay host means the flow has returned
                val host = url?.let { runCatching { Uri.parse(it).host }.getOrNull().orEmpty() }.orEmpty()
                // Pages without a host, such as about:blank, leave the tracking unchanged.
                if (host.isBlank()) return
                // If the first page is on m.alipay.com, later pages on any alipay or alicdn host
                // keep the flow open, while a page on example.org marks it returned.
                if (firstHost.isBlank()) firstHost = host
                else if (!returned && host != firstHost && !isAlipayHost(host)) {
                    returned = true
                    onCertifyReturned()
                }
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                binding.topProgress.visibility = View.GONE
                // After the return, the confirming overlay stays visible until the activity
                // closes.
                if (!returned) hideLoading()
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val target = request.url.toString()
                // http and https links stay in the WebView. Any other scheme is handed to
                // openExternal, and the WebView load is cancelled.
                if (target.startsWith("http://") || target.startsWith("https://")) return false
                openExternal(target)
                return true
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Sub-resource failures are ignored; only a main-frame failure replaces the
                // loading overlay with the error layer.
                if (!request.isForMainFrame) return
                binding.topProgress.visibility = View.GONE
                hideLoading()
                binding.errorLayer.visibility = View.VISIBLE
            }
        }
    }

    private fun onCertifyReturned() {
        binding.tvTip.text = "正在确认认证结果，请稍候…"
        showConfirming()
        vm.queryOnce(certifyId)
    }

    private fun showLoadingDelayed() {
        // Removing before posting keeps one pending show, timed from the latest call.
        binding.webView.removeCallbacks(showLoadingRunnable)
        binding.webView.postDelayed(showLoadingRunnable, LOADING_DELAY_MS)
    }

    private fun showLoading() {
        // The delayed post can fire after a close has already begun, or after the return, when the
        // confirming overlay is shown.
        if (closed || returned) return
        binding.tvLoadingText.text = "正在加载安全认证页…"
        binding.tvLoadingHint.visibility = View.VISIBLE
        binding.loadingLayer.visibility = View.VISIBLE
        startBrandAnim()
    }

    private fun hideLoading() {
        binding.webView.removeCallbacks(showLoadingRunnable)
        binding.loadingLayer.visibility = View.GONE
        stopBrandAnim()
    }

    private fun showConfirming() {
        // Cancels a pending show so that its loading text cannot overwrite the confirming text.
        binding.webView.removeCallbacks(showLoadingRunnable)
        binding.tvLoadingText.text = "正在确认认证结果，请稍候…"
        binding.tvLoadingHint.visibility = View.GONE
        binding.loadingLayer.visibility = View.VISIBLE
        startBrandAnim()
    }

    private fun retryLoad() {
        binding.errorLayer.visibility = View.GONE
        binding.topProgress.visibility = View.VISIBLE
        showLoadingDelayed()
        binding.webView.reload()
    }

    private fun startBrandAnim() { brandAnim.start() }
    private fun stopBrandAnim() { brandAnim.stop() }

    private fun isAlipayHost(host: String): Boolean {
        // Requires an exact match or a dot-separated suffix, so m.alipay.com matches but
        // myalipay.com does not.
        return ALIPAY_HOST_SUFFIXES.any { host == it || host.endsWith(".$it") }
    }

    private fun openExternal(url: String) {
        if (url.isBlank()) return
        // When no installed app handles the scheme, the exception is caught and a toast is shown.
        try { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
        catch (_: Exception) { AppUtils.showToast("未安装对应应用，无法完成认证") }
    }

    private fun hasCameraPermission(): Boolean =
        ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    private fun requestCameraPermissionIfNeeded() {
        // The grant is checked again each time the page asks for video in onPermissionRequest.
        if (!hasCameraPermission()) ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQ_CAMERA)
    }

    private fun closeWithSuccess() {
        // Guards against a second setResult and finish when several results arrive.
        if (closed) return
        closed = true
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun closeWithCancel() {
        if (closed) return
        closed = true
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onDestroy() {
        binding.webView.removeCallbacks(showLoadingRunnable)
        stopBrandAnim()
        // Stops the page and loads a blank one before destroying the WebView.
        if (webViewReady) {
            binding.webView.stopLoading()
            binding.webView.loadUrl("about:blank")
            binding.webView.destroy()
            webViewReady = false
        }
        super.onDestroy()
    }

    override fun isStatusBarDarkFont(): Boolean = true
}
