/*
 * Shows the about screen: a title bar with back, two links that each open the web page screen for
 * a page, the installed version name, and a button that checks for a newer release. The update
 * check runs in the activity's lifecycle coroutine scope and fetches the app config through
 * request. It then either shows an upgrade dialog or a toast.
 */
package com.obvavan.video.ui.profile

import androidx.lifecycle.lifecycleScope
import com.obvavan.video.BuildConfig
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.base.BaseVM
import com.obvavan.video.databinding.ActivityAboutBinding
import com.obvavan.video.network.api.ApiService
import com.obvavan.video.network.ext.request
import com.obvavan.video.network.model.onError
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.ui.common.WebViewActivity
import com.obvavan.video.ui.dialog.UpgradeDialog
import com.obvavan.video.utils.AppUtils
import kotlinx.coroutines.launch

class AboutActivity: BaseActivity<ActivityAboutBinding, BaseVM>(BaseVM::class.java) {
    override fun isStatusBarDarkFont(): Boolean {
        return true
    }
    override fun getViewBinding() = ActivityAboutBinding.inflate(layoutInflater)
    override fun initView() {
        super.initView()
        binding.titleView.titleTv.text = "关于我们"
        binding.titleView.backIv.setOnClickListener { finish() }
        binding.protectTv.setOnClickListener {
            // Passes the page title and address as named pairs keyed title and url; the privacy
            // link below uses the same keys.
            startActivity(WebViewActivity::class.java, "title" to "用户协议", "url" to "https://app1.example/user.html")
        }
        binding.privacyTv.setOnClickListener {
            startActivity(WebViewActivity::class.java, "title" to "隐私政策", "url" to "https://app1.example/ys.html")
        }
        binding.versionTv.text = "当前版本 v${BuildConfig.VERSION_NAME}"
        binding.appUpdateTv.setOnClickListener {
            // Runs in lifecycleScope, so the request is cancelled if the screen is destroyed
            // before the reply arrives.
            lifecycleScope.launch {
                // A failure goes to onError, whose message is shown as a toast. A success compares
                // the server's version code with this build's and shows the dialog only when the
                // server's is strictly greater.
                request { ApiService.getInstance().getAppConfig() }.onSuccess { config ->
                    // The backend sends version_code as text; one that isn't a number is no newer version.
                    if ((config.version_code.toIntOrNull() ?: 0) > BuildConfig.VERSION_CODE) UpgradeDialog(this@AboutActivity, config).show()
                    else AppUtils.showToast("已是最新版本")
                }.onError { _, msg -> AppUtils.showToast(msg) }
            }
        }
    }
}
