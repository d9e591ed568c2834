/*
 * Shows account and security settings: the bound phone from the stored user info, a link to the
 * unregister screen, and on/off switches for ad and content recommendation. Each switch's state
 * lives in SpUtils under its tag key. setRecommendIvBg reads that state, flips it on a click,
 * writes it back and sets the matching icon.
 */
package com.obvavan.video.ui.profile

import android.widget.ImageView
import com.obvavan.video.App
import com.obvavan.video.R
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.base.BaseVM
import com.obvavan.video.databinding.ActivityAccountSafeBinding
import com.obvavan.video.utils.SpUtils

class AccountSafeActivity: BaseActivity<ActivityAccountSafeBinding, BaseVM>(BaseVM::class.java) {
    override fun getViewBinding() = ActivityAccountSafeBinding.inflate(layoutInflater)
    override fun initView() {
        super.initView()
        binding.titleView.titleTv.text = "账号与安全"
        binding.titleView.backIv.setOnClickListener { finish() }
        binding.unregisterFl.setOnClickListener {
            startActivity(UnRegisterActivity::class.java)
        }
        setRecommendIvBg(binding.adRecommendIv, "ad_recommend")
        setRecommendIvBg(binding.contentRecommendIv, "content_recommend")
        // Shows empty text when no user info or phone is held.
        binding.bindPhoneTv.text = App.userInfo?.phone ?: ""
        binding.adRecommendIv.setOnClickListener {
            setRecommendIvBg(binding.adRecommendIv, "ad_recommend", true)
        }
        binding.contentRecommendIv.setOnClickListener {
            setRecommendIvBg(binding.contentRecommendIv, "content_recommend", true)
        }
    }


    /**
     * Any tag other than ad_recommend is treated as content_recommend. A key not yet stored counts
     * as on. For example, a stored false that is clicked becomes true, is saved, and shows the
     * open icon.
     */
    private fun setRecommendIvBg(iv: ImageView, tag: String, isClick: Boolean = false) {
        var recommend = if (tag == "ad_recommend") {
            if (!SpUtils.hasKey("ad_recommend")) true
            else {
                SpUtils.getBoolean("ad_recommend")
            }
        } else {
            if (!SpUtils.hasKey("content_recommend")) true
            else {
                SpUtils.getBoolean("content_recommend")
            }
        }
        if (isClick){
            recommend = !recommend
        }
        // Saves even when not clicked, so first opening the screen stores the default true for any
        // missing key.
        SpUtils.putBoolean(if (tag == "ad_recommend") "ad_recommend" else "content_recommend", recommend)
        iv.setImageResource(if (recommend) R.drawable.ic_btn_open else R.drawable.ic_btn_close)
    }
}
