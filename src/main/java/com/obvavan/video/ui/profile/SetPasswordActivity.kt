/*
 * A four-box PIN screen that either sets a teen-mode password in two passes or, when the stored
 * young_mode flag is on, takes the existing password to turn teen mode off. initView picks the
 * starting step from that flag and wires the Next button to a three-way step switch.
 * setupPwdInputs links the boxes so focus moves forward on each character and back on delete. Next
 * submits through SetPasswordVM, and initData observes its two results, updates App.isYoungMode
 * and SpUtils, then closes the screen. The back arrow and system back share handleBack.
 */
package com.obvavan.video.ui.profile

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.addCallback
import com.gyf.immersionbar.ImmersionBar
import com.obvavan.video.App
import com.obvavan.video.MainActivity
import com.obvavan.video.R
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.databinding.ActivitySetPasswordBinding
import com.obvavan.video.network.model.onError
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.ui.profile.model.SetPasswordVM
import com.obvavan.video.utils.AppUtils
import com.obvavan.video.utils.SpUtils

class SetPasswordActivity : BaseActivity<ActivitySetPasswordBinding, SetPasswordVM>(SetPasswordVM::class.java) {

    // 0 输入新密码 1 确认新密码 2 输入旧密码
    private var currentStep = 0
    /**
     * Holds the step-0 entry until step 1 compares the second entry against it.
     */
    private var firstPassword: String = ""
    // 如果开启了青少年模式需要来解锁的，标记默认这个页面currentStep=2
    private val youngModeStatus = SpUtils.getBoolean("young_mode", false)

    override fun getViewBinding(): ActivitySetPasswordBinding =
        ActivitySetPasswordBinding.inflate(layoutInflater)

    override fun initData() {
        // On error, only a toast is shown and the screen stays on step 1 with the digits still
        // entered.
        vm.setPasswordResult.observe(this) {
            it.onSuccess { _ ->
                AppUtils.showToast("青少年模式已开启")
                // App.isYoungMode is backed by the same "young_mode" key, which decides this
                // screen's mode on its next launch.
                App.isYoungMode = true
                SpUtils.putBoolean("young_mode", true)
                // 这里直接跳转首页
                startActivity(MainActivity::class.java, MainActivity.EXTRA_TAB_ID to R.id.nav_home)
                // Finishing after starting MainActivity removes this screen from the back stack.
                finish()
            }
            it.onError { code, msg ->
                AppUtils.showToast(msg)
            }
        }

        // On success, the flag is cleared and the stored young_pwd key is dropped. On error, the
        // screen stays on step 2.
        vm.removeTeenModeResult.observe(this) {
            it.onSuccess { _ ->
                AppUtils.showToast("关闭青少年模式成功")
                App.isYoungMode = false
                SpUtils.putBoolean("young_mode", false)
                SpUtils.remove("young_pwd")
                finish()
            }
            it.onError { code, msg ->
                AppUtils.showToast(msg)
            }
        }

    }


    override fun isStatusBarDarkFont(): Boolean = true

    override fun initView() {
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        binding.statusBarPlaceholder.layoutParams.height = statusBarHeight
        binding.statusBarPlaceholder.requestLayout()
        // Step 2 is the unlock path and step 0 starts the set path. The value is chosen once here
        // from the flag read when the activity was built.
        currentStep = if( youngModeStatus) 2 else 0
        binding.setTitleTv.text = if( youngModeStatus) "关闭青少年模式" else  "设置密码"
        binding.noticeTv.text = if( youngModeStatus) "请输入开启青少年模式时设置的密码" else  "开启青少年模式，需要先设置独立密码"
        binding.btnNext.text = if(youngModeStatus) "确定" else  "下一步"
        binding.resetPsTv.visibility = if(youngModeStatus) View.VISIBLE else View.GONE
        binding.ivBack.setOnClickListener {
            handleBack()
        }
        onBackPressedDispatcher.addCallback(this) {
            handleBack()
        }
        binding.resetPsTv.setOnClickListener {

        }
        // Step 0 stores the first entry and moves to step 1. Step 1 submits only on a match. Any
        // other step, in practice 2, submits whatever is entered with no length check.
        binding.btnNext.setOnClickListener {
            when (currentStep) {
                0 -> {
                    val pwd = getPwd()
                    // Fewer than 4 characters ends the tap silently with no toast. For example,
                    // three filled boxes give "123", length 3.
                    if (pwd.length < 4) return@setOnClickListener
                    firstPassword = pwd
                    binding.setTitleTv.text = "确认密码"
                    binding.btnNext.text = "开启青少年模式"
                    clearPwd()
                    currentStep = 1
                }
                1 -> {
                    val pwd = getPwd()
                    // On a mismatch, currentStep stays 1 and the boxes are not cleared, so the
                    // user edits the second entry rather than starting over.
                    if (pwd == firstPassword) {
                        vm.setPassword(pwd)
                    } else {
                        AppUtils.showToast("两次输入的密码不一致，请重新输入！")
                    }
                }
                else -> {
                    val pwd = getPwd()
                    vm.removeTeenMode(pwd)
                }
            }
        }
        setupPwdInputs()
    }

    private fun setupPwdInputs() {
        val inputs = listOf(
            binding.etPwd1,
            binding.etPwd2,
            binding.etPwd3,
            binding.etPwd4
        )

        inputs.forEachIndexed { index, editText ->

            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // When a box reaches one character, focus moves to the next box. The last box
                    // hides the keyboard instead.
                    if (s?.length == 1) {
                        if (index + 1 < inputs.size) {
                            inputs[index + 1].requestFocus()
                        } else {
                            hideKeyboard(editText)
                        }
                    }
                    // Only the last box can raise the button to full alpha. Any change in boxes 1
                    // to 3 dims it to 0.5. The alpha is visual only, because the click handler
                    // checks the length itself.
                    if (index == inputs.size - 1) {
                        binding.btnNext.alpha = if (s?.length == 1) 1.0f else 0.5f
                    } else {
                        binding.btnNext.alpha = 0.5f
                    }
                }

            })

            // 处理删除空位退格跳回上一个
            editText.setOnDeleteEmpty {
                // Moves focus to the previous box and clears it. The first box has no previous
                // box, so nothing happens there.
                if (index - 1 >= 0) {
                    inputs[index - 1].apply {
                        requestFocus()
                        text?.clear()
                    }
                }
            }
        }

        // Posted with a 200 ms delay, so focus and the keyboard request run after initView has
        // returned.
        inputs[0].postDelayed({
            inputs[0].requestFocus()
            val imm = getSystemService(INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
            imm.showSoftInput(inputs[0], android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
        }, 200)
    }

    /**
     * Clearing each box fires its watcher. The explicit 0.5 alpha also covers the case where no
     * watcher changes it.
     */
    private fun clearPwd() {
        listOf(
            binding.etPwd1,
            binding.etPwd2,
            binding.etPwd3,
            binding.etPwd4
        ).forEach { it.text?.clear()  }
        binding.btnNext.alpha = 0.5f
        // 延迟后重新聚焦第一个输入框
        binding.etPwd1.postDelayed({
            binding.etPwd1.requestFocus()
            val imm =
                getSystemService(INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
            imm.showSoftInput(binding.etPwd1, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
        }, 100)
    }

    /**
     * Boxes are concatenated in order and empty boxes add nothing. For example, "12" can come from
     * any two filled boxes.
     */
    private fun getPwd(): String = listOf(
        binding.etPwd1,
        binding.etPwd2,
        binding.etPwd3,
        binding.etPwd4
    ).joinToString("") { it.text.toString() }

    fun hideKeyboard(view: EditText) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * This reads the live App.isYoungMode, not the value captured at launch. It is true after a
     * successful set, and also in unlock mode until removal succeeds.
     */
    private fun handleBack() {
        // 如果开启了青少年模式，则直接进入主页
        if (App.isYoungMode) {
            startActivity(MainActivity::class.java, MainActivity.EXTRA_TAB_ID to R.id.nav_home)
        }
        finish()
    }
}
