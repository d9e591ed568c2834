/*
 * Shows a customer screen with a dark status bar font; its back icon finishes the activity, and
 * initView sets listeners without calling super.initView() first.
 */
package com.obvavan.video.ui.profile

import com.obvavan.video.base.BaseActivity
import com.obvavan.video.base.BaseVM
import com.obvavan.video.databinding.ActivityCustomerBinding

class CustomerActivity:BaseActivity<ActivityCustomerBinding, BaseVM>(BaseVM::class.java) {
    override fun isStatusBarDarkFont(): Boolean {
        return true
    }

    override fun getViewBinding() = ActivityCustomerBinding.inflate(layoutInflater)

    override fun initView() {
        binding.flBtn.setOnClickListener {
        }
        binding.ivBack.setOnClickListener { finish() }
    }
}
