package com.obvavan.video.ui.profile

import com.obvavan.video.base.BaseActivity
import com.obvavan.video.base.BaseVM
import com.obvavan.video.databinding.ActivityAboutBinding
import com.obvavan.video.ui.common.WebViewActivity

class AboutActivity: BaseActivity<ActivityAboutBinding, BaseVM>(BaseVM::class.java) {
    /**
     * Returning true asks the base activity for dark status-bar text.
     */
    override fun isStatusBarDarkFont(): Boolean {
        return true
    }
    override fun getViewBinding() = ActivityAboutBinding.inflate(layoutInflater)
    override fun initView() {
        super.initView()
        binding.titleView.titleTv.text = "关于我们"
        binding.titleView.backIv.setOnClickListener { finish() }
        binding.protectTv.setOnClickListener {
            // Both legal pages open in the in-app WebViewActivity, which receives the page title
            // and url as the "title" and "url" pairs.
            startActivity(WebViewActivity::class.java, "title" to "用户协议", "url" to "https://app1.example/user.html")
        }
        binding.privacyTv.setOnClickListener {
            startActivity(WebViewActivity::class.java, "title" to "隐私政策", "url" to "https://app1.example/ys.html")
        }
    }
}
