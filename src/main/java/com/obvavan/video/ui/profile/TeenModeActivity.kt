/*
 * Lets the user turn teen mode on or off; both paths lead to SetPasswordActivity. youngModeStatus
 * is read from preferences once, when the activity is built, and it fixes the layout and the
 * button rule for this visit. When the mode is off, the agreement row is shown and the checkbox,
 * tracked in isChecked, must be ticked before continuing. When the mode is on, the row is hidden
 * and the button goes straight on. System back and the back icon both go through handleBack.
 */
package com.obvavan.video.ui.profile

import android.animation.ObjectAnimator
import android.view.View
import androidx.activity.addCallback
import com.gyf.immersionbar.ImmersionBar
import com.obvavan.video.App
import com.obvavan.video.MainActivity
import com.obvavan.video.R
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.base.BaseVM
import com.obvavan.video.databinding.ActivityTeenModeBinding
import com.obvavan.video.utils.AppUtils
import com.obvavan.video.utils.SpUtils

class TeenModeActivity : BaseActivity<ActivityTeenModeBinding, BaseVM>(BaseVM::class.java) {

    override fun getViewBinding() = ActivityTeenModeBinding.inflate(layoutInflater)

    /**
     * This flag alone records whether the agreement is ticked; the checkbox image only mirrors it.
     */
    private var isChecked = false

    /**
     * This is read during construction, so SpUtils must be usable before the activity is created,
     * and later preference changes are not seen until the screen is opened again.
     */
    private val youngModeStatus = SpUtils.getBoolean("young_mode", false)

    override fun isStatusBarDarkFont() = true

    override fun initView() {
        // 计算状态栏高度
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        // 设置占位View高度等于状态栏高度
        binding.statusBarPlaceholder.layoutParams.height = statusBarHeight
        binding.statusBarPlaceholder.requestLayout()

        // The agreement row is shown only when turning the mode on, since turning it off needs no
        // consent.
        binding.ysLl.visibility = if (youngModeStatus) View.GONE else View.VISIBLE
        binding.btnEnable.text = if (youngModeStatus) "关闭青少年模式" else "开启青少年模式"

        // This callback takes over the system back action, so it follows the same route as the
        // back icon instead of only finishing.
        onBackPressedDispatcher.addCallback(this) {
            handleBack()
        }

        binding.ivBack.setOnClickListener {
            handleBack()
        }

        binding.ivCheckbox.setOnClickListener {
            isChecked = !isChecked
            if (isChecked) {
                binding.ivCheckbox.setImageResource(R.mipmap.ic_checked)
            } else {
                binding.ivCheckbox.setImageResource(R.drawable.bg_teen_mode_checkbox)
            }
        }

        binding.btnEnable.setOnClickListener {
            // This blocks only the case where the mode is off and the agreement is unticked; with
            // the mode on, the checkbox is ignored.
            if (!youngModeStatus && !isChecked) {
                AppUtils.showToast("请先同意隐私协议")
                // 抖动动画提示
                val animator = ObjectAnimator.ofFloat(
                    binding.ysLl, "translationX",
                    0f, -20f, 20f, -20f, 20f, 0f
                )
                // 500 ms per cycle, and repeatCount 3 means four runs in all, so the row shakes by
                // ±20 px for about 2 s.
                animator.duration = 500
                animator.repeatCount = 3
                animator.start()
                return@setOnClickListener
            }

            // 已选中协议或已在青少年模式，跳转设置密码界面
            startActivity(SetPasswordActivity::class.java)
            // Finishing here means backing out of the password screen does not land on this screen
            // again.
            finish()
        }
    }

    private fun handleBack() {
        // This checks the in-memory App.isYoungMode, not the youngModeStatus field read from
        // preferences.
        if (App.isYoungMode) {
            startActivity(MainActivity::class.java, MainActivity.EXTRA_TAB_ID to R.id.nav_home)
        }
        finish()
    }
}
