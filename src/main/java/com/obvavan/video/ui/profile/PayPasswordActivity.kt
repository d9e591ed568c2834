/*
 * Sets, changes or resets a six-digit payment password on one screen, choosing the form from the
 * account's password status. initData registers observers on the view model's status, submit and
 * send-code results, then calls loadStatus. The status result goes to switchMode, which shows the
 * matching rows and labels and records the choice in mode. submit then reads mode to pick the
 * view-model call, and observeSubmit reads it again to pick the success text. A successful SMS
 * send starts a timer kept in countDownTimer, which is cancelled when a new one starts and in
 * onDestroy.
 */
package com.obvavan.video.ui.profile

import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.obvavan.video.App
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.databinding.ActivityPayPasswordBinding
import com.obvavan.video.network.model.onError
import com.obvavan.video.network.model.onLoading
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.utils.AppUtils

/**
 * 支付密码相关页面。
 * 复用一个 Activity，按支付密码状态切换 set / modify / reset 三种状态。
 */
class PayPasswordActivity : BaseActivity<ActivityPayPasswordBinding, PayPasswordVM>(
    PayPasswordVM::class.java
) {

    private companion object {
        // 短信验证码倒计时配置
        const val COUNTDOWN_MILLIS = 60_000L
        const val COUNTDOWN_INTERVAL = 1000L
        /**
         * Matches exactly eleven digits, the first being 1. A leading plus sign, a country prefix
         * or a length of ten digits all fail.
         */
        val PHONE_REGEX = Regex("^1\\d{10}$")
        /**
         * Exactly six digits; "12345" or "12345a" are rejected. The same rule is applied to both
         * the new password and the old password.
         */
        val PASSWORD_REGEX = Regex("^\\d{6}$")
    }

    private enum class Mode {
        SET,
        MODIFY,
        RESET
    }

    /**
     * Stays SET until the status result arrives. The status loading callback disables submit until
     * then.
     */
    private var mode = Mode.SET
    /**
     * Kept so that a restarted countdown or onDestroy can cancel the running timer.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun getViewBinding(): ActivityPayPasswordBinding = ActivityPayPasswordBinding.inflate(layoutInflater)

    override fun initView() {
        // 让占位高度等于状态栏高度
        binding.statusBarPlaceholder.layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        // The height is changed on the existing layout params, so requestLayout is needed for the
        // new height to take effect.
        binding.statusBarPlaceholder.requestLayout()

        binding.ivBack.setOnClickListener { finish() }
        // 忘记密码 → 跳到重置模式
        binding.tvForgot.setOnClickListener { switchMode(Mode.RESET) }
        binding.tvSendCode.setOnClickListener { sendCode() }
        binding.btnSubmit.setOnClickListener { submit() }
    }

    override fun initData() {
        observeStatus()
        observeSubmit()
        observeSendCode()
        // Called after all three observers are attached, and its result drives the first
        // switchMode.
        vm.loadStatus()
    }

    /**
     * 首次进入后根据账号真实支付密码状态切换模式。
     */
    private fun observeStatus() {
        // A status error shows the message and closes the screen, because no mode can be chosen
        // without the status.
        vm.statusResult.observe(this) { result ->
            result.onLoading { binding.tvLoading.visibility = View.VISIBLE; binding.btnSubmit.isEnabled = false }
                .onSuccess {
                    binding.tvLoading.visibility = View.GONE
                    binding.btnSubmit.isEnabled = true
                    // 已设置密码进入修改模式，未设置则进入设置模式。
                    switchMode(if (it.pwdSet) Mode.MODIFY else Mode.SET)
                }
                .onError { _, msg ->
                    binding.tvLoading.visibility = View.GONE
                    AppUtils.showToast(msg)
                    finish()
                }
        }
    }

    /**
     * 支付密码提交成功后返回成功结果，并把成功文案按当前模式区分。
     */
    private fun observeSubmit() {
        vm.submitResult.observe(this) { result ->
            result.onLoading { binding.btnSubmit.isEnabled = false }
                .onSuccess {
                    binding.btnSubmit.isEnabled = true
                    // The text follows the current mode, which switchMode alone sets.
                    val text = when (mode) {
                        Mode.SET -> "支付密码设置成功"
                        Mode.MODIFY -> "支付密码修改成功"
                        Mode.RESET -> "支付密码重置成功"
                    }
                    AppUtils.showToast(text)
                    // RESULT_OK tells the caller that the password operation succeeded before the
                    // screen closes.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                .onError { _, msg ->
                    binding.btnSubmit.isEnabled = true
                    AppUtils.showToast(msg)
                }
        }
    }

    /**
     * 短信验证码只在重置模式可用，发送成功后开始 60 秒倒计时。
     */
    private fun observeSendCode() {
        // The send link is disabled while the request runs. On success it stays disabled, because
        // startCountdown keeps it off until onFinish. On error it is re-enabled right away.
        vm.sendCodeResult.observe(this) { result ->
            result.onLoading { binding.tvSendCode.isEnabled = false }
                .onSuccess {
                    AppUtils.showToast("验证码已发送")
                    startCountdown()
                }
                .onError { _, msg ->
                    binding.tvSendCode.isEnabled = true
                    AppUtils.showToast(msg)
                }
        }
    }

    /**
     * 根据当前 mode 控制输入框显隐、标题文案和提交按钮文案。
     */
    private fun switchMode(target: Mode) {
        mode = target
        val isReset = target == Mode.RESET
        val isModify = target == Mode.MODIFY
        // The phone and code rows appear only in RESET; the old-password row and forgot link
        // appear only in MODIFY. In SET mode, only the new and confirm fields show.
        binding.llPhoneRow.visibility = if (isReset) View.VISIBLE else View.GONE
        binding.divPhone.visibility = if (isReset) View.VISIBLE else View.GONE
        binding.llCodeRow.visibility = if (isReset) View.VISIBLE else View.GONE
        binding.divCode.visibility = if (isReset) View.VISIBLE else View.GONE
        binding.llOldPwdRow.visibility = if (isModify) View.VISIBLE else View.GONE
        binding.divOldPwd.visibility = if (isModify) View.VISIBLE else View.GONE
        binding.tvForgot.visibility = if (isModify) View.VISIBLE else View.GONE

        binding.tvNewPwdLabel.text = if (target == Mode.SET) "支付密码" else "新支付密码"
        binding.etNewPassword.hint = if (target == Mode.SET) "请设置 6 位数字支付密码" else "请输入 6 位数字新密码"
        binding.btnSubmit.text = when (target) {
            Mode.SET -> "确认设置"
            Mode.MODIFY -> "确认修改"
            Mode.RESET -> "确认重置"
        }
        binding.tvTip.text = when (target) {
            Mode.SET -> "请设置 6 位数字支付密码，用于商城兑换等资金操作"
            Mode.MODIFY -> "请输入原支付密码，并设置新的 6 位数字支付密码"
            Mode.RESET -> "验证手机号后重置支付密码"
        }
        // Clearing runs before the prefill, or the prefill would be wiped. The phone falls back to
        // an empty string when there is no userInfo or phone.
        clearInputs()
        if (isReset) binding.etPhone.setText(App.userInfo?.phone ?: "")
    }

    private fun clearInputs() {
        binding.etPhone.text?.clear()
        binding.etSmsCode.text?.clear()
        binding.etOldPassword.text?.clear()
        binding.etNewPassword.text?.clear()
        binding.etConfirmPassword.text?.clear()
    }

    private fun sendCode() {
        // Whitespace is trimmed before the format check, so surrounding spaces do not cause a
        // rejection.
        val phone = binding.etPhone.text.toString().trim()
        if (!PHONE_REGEX.matches(phone)) {
            AppUtils.showToast("请输入正确的手机号")
            return
        }
        vm.sendCode(phone)
    }

    private fun submit() {
        // Ignores taps while the view model reports a request in flight, so repeated taps cannot
        // send duplicate submissions.
        if (vm.submitting) return
        val newPassword = binding.etNewPassword.text.toString()
        val confirmPassword = binding.etConfirmPassword.text.toString()
        // The new and confirm checks run first for every mode. The mode-specific checks follow, so
        // in MODIFY a bad old password is reported only after the new pair passes.
        if (!PASSWORD_REGEX.matches(newPassword)) {
            AppUtils.showToast("请输入 6 位数字支付密码")
            return
        }
        if (newPassword != confirmPassword) {
            AppUtils.showToast("两次输入的密码不一致")
            return
        }
        when (mode) {
            Mode.SET -> vm.setPassword(newPassword)
            Mode.MODIFY -> {
                val oldPassword = binding.etOldPassword.text.toString()
                if (!PASSWORD_REGEX.matches(oldPassword)) {
                    AppUtils.showToast("请输入原支付密码")
                    return
                }
                // The new password is passed first and the old one second.
                vm.changePassword(newPassword, oldPassword)
            }
            Mode.RESET -> {
                val phone = binding.etPhone.text.toString().trim()
                val smsCode = binding.etSmsCode.text.toString().trim()
                if (!PHONE_REGEX.matches(phone)) {
                    AppUtils.showToast("请输入正确的手机号")
                    return
                }
                // The SMS code is only required to be non-blank; no length or digit rule is
                // applied here.
                if (smsCode.isBlank()) {
                    AppUtils.showToast("请输入验证码")
                    return
                }
                vm.resetPassword(phone, smsCode, newPassword)
            }
        }
    }

    /**
     * 发送验证码成功后的本地倒计时。
     */
    private fun startCountdown() {
        binding.tvSendCode.isEnabled = false
        // Cancelling the previous timer stops two timers from writing to the same label.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(COUNTDOWN_MILLIS, COUNTDOWN_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates the remaining time, so 59,400 ms remaining shows
                // "59s".
                binding.tvSendCode.text = "${millisUntilFinished / 1000}s 后重新获取"
                binding.tvSendCode.setTextColor(0xFFBDBDBD.toInt())
            }

            // Restores the label and color and re-enables the link, so another code can be
            // requested.
            override fun onFinish() {
                binding.tvSendCode.text = "重新获取验证码"
                binding.tvSendCode.setTextColor(0xFFFF2442.toInt())
                binding.tvSendCode.isEnabled = true
            }
        }.start()
    }

    override fun isStatusBarDarkFont(): Boolean = true

    override fun onDestroy() {
        // Activity 销毁时取消倒计时。
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
