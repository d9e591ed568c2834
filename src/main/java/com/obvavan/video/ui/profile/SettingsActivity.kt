/*
 * Builds the settings screen. It first stretches a placeholder view to the status bar height, then
 * wires each row either to open another screen or to show a confirmation dialog. Confirming logout
 * wipes every stored preference, drops the login result held on App and restarts the app. onResume
 * reads the "young_mode" preference again each time the screen comes back to the front, so the
 * teen-mode label follows any change to that flag made while another screen was on top.
 */
package com.obvavan.video.ui.profile

import android.app.Dialog
import com.gyf.immersionbar.ImmersionBar
import com.obvavan.video.App
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.base.BaseVM
import com.obvavan.video.databinding.ActivitySettingsBinding
import com.obvavan.video.impl.DialogClickListener
import com.obvavan.video.ui.dialog.CommonDialog
import com.obvavan.video.utils.AppUtils
import com.obvavan.video.utils.SpUtils

class SettingsActivity : BaseActivity<ActivitySettingsBinding, BaseVM>(BaseVM::class.java) {

    override fun getViewBinding() = ActivitySettingsBinding.inflate(layoutInflater)

    override fun isStatusBarDarkFont(): Boolean = true

    override fun initView() {
        // The placeholder takes the status bar's height so content starts below it, since the bar
        // is drawn over the layout.
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        binding.statusBarPlaceholder.layoutParams.height = statusBarHeight
        // The layout params were changed in place, which does not trigger a new measure by itself,
        // so a layout pass is requested explicitly.
        binding.statusBarPlaceholder.requestLayout()

        // 返回
        binding.ivBack.setOnClickListener { finish() }

        // 账号与安全
        binding.itemAccount.setOnClickListener {
            startActivity(AccountSafeActivity::class.java)
        }

        // 清除缓存
        binding.itemClearCache.setOnClickListener {
            // The confirm callback shows the toast and then dismisses the dialog it is handed.
            CommonDialog(
                context = this,
                title = "清除缓存",
                content = "是否清除缓存",
                listener = object : DialogClickListener {
                    override fun confirm(dialog: Dialog) {
                        AppUtils.showToast("清除成功！")
                        dialog.dismiss()
                    }
                }).show()
        }

        // 邀请好友
        binding.itemInvite.setOnClickListener {
        }

        // 意见反馈
        binding.itemFeedback.setOnClickListener {
            startActivity(HelpActivity::class.java)
        }

        //启用青少年模式
        binding.itemTeenMode.setOnClickListener {
            startActivity(TeenModeActivity::class.java)
        }


        // 客服
        binding.itemCustomerService.setOnClickListener {
            startActivity(CustomerActivity::class.java)
        }

        // 关于
        binding.itemAbout.setOnClickListener {
            startActivity(AboutActivity::class.java)
        }

        // 安全退出
        binding.logout.setOnClickListener {
            CommonDialog(
                context = this,
                title = "确定退出",
                content = "是否退出登录",
                listener = object : DialogClickListener {
                    override fun confirm(dialog: Dialog) {
                        // 此处调用退出登录
                        AppUtils.showToast("退出成功！")
                        // Preferences and the in-memory login result are both cleared before the
                        // restart, so the restarted app finds no stored or cached session.
                        SpUtils.clear()
                        App.loginResult = null
                        AppUtils.restartApp(this@SettingsActivity)
                        dialog.dismiss()
                    }
                }).show()
        }
    }

    /**
     * This runs on every return to the screen, not only the first, so the status text never shows
     * a value read before a visit to the teen-mode screens.
     */
    override fun onResume() {
        super.onResume()
        val isOpen = SpUtils.getBoolean("young_mode", false)
        binding.tvTeenModeStatus.text = if (isOpen) "已开启" else "未开启"
    }
}
