/*
 * Lets the user enter a login code sent to a phone number, runs a resend countdown, and logs in
 * through the view model. Filling the last of four single-character boxes joins their text and
 * calls vm.login. A successful result goes to DJXHolder.handleLogin, and only when that callback
 * succeeds is the user saved and MainActivity opened. The resend label's tag works as a flag:
 * startCountdown sets it false, the timer's onFinish sets it true, and clicks resend only while it
 * is true.
 */
package com.obvavan.video.ui.login

import android.content.Context
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.djx.model.DJXUser
import com.obvavan.video.App
import com.obvavan.video.MainActivity
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.databinding.ActivityVerifyCodeBinding
import com.obvavan.video.network.model.onError
import com.obvavan.video.network.model.onLoading
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.utils.AppUtils
import com.obvavan.video.utils.DJXHolder
import com.obvavan.video.utils.SpUtils
import com.obvavan.video.utils.TTAdUtils

class VerifyCodeActivity :
    BaseActivity<ActivityVerifyCodeBinding, VerifyCodeVM>(VerifyCodeVM::class.java) {

    companion object {
        private const val COUNTDOWN_MILLIS = 59 * 1000L
        private const val COUNTDOWN_INTERVAL = 1000L
    }

    /**
     * Kept so a restarted countdown or onDestroy can cancel the timer that is already running.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun getViewBinding(): ActivityVerifyCodeBinding {
        return ActivityVerifyCodeBinding.inflate(layoutInflater)
    }


    /**
     * Read lazily on first use, which is the hint text in initData or a later resend or login
     * call.
     */
    private val phone by lazy {
        getStringExtra("phone_num")
    }

    override fun initView() {
        AppUtils.initBugly()
        binding.ivBack.setOnClickListener {
            finish()
        }
        setupOtpInputs()
        // Starts at once, so the resend label stays disabled for the first 59 seconds on this
        // screen.
        startCountdown()
        TTAdUtils.initAd()
        TTAdUtils.startAd()
        binding.tvResend.setOnClickListener {
            // A null tag also fails this check, but the countdown in initView has already set it
            // to false.
            if (binding.tvResend.tag == true) {
                vm.sendVerifyCode(phone)
                startCountdown()
            }
        }
    }

    override fun initData() {
        // takeLast returns the whole string when the number has fewer than four characters.
        binding.tvPhoneHint.text = "已发送至尾号 ${phone.takeLast(4)}"

        vm.loginResult.observe(this) {
            it.onLoading {
            }.onSuccess {
                // Inside the callback, it still refers to the outer login result, because the
                // callback's own parameters are named user and others. If this call fails, only a
                // toast is shown and nothing is saved.
                DJXHolder.handleLogin(it.userId,object : IDJXService.IDJXCallback<DJXUser>{
                    override fun onSuccess(user: DJXUser?, others: DJXOthers?) {
                        SpUtils.saveUserInfo(it)
                        App.loginResult = it
                        startActivity(MainActivity::class.java)
                        finish()
                    }

                    override fun onError(error: DJXError) {
                        AppUtils.showToast(error.msg ?: "登录失败")
                    }
                })
            }.onError { _, msg ->
                AppUtils.showToast(msg)
            }
        }
        vm.sendCodeResult.observe(this) {
            it.onSuccess { AppUtils.showToast("验证码已发送") }.onError { _, msg -> AppUtils.showToast(msg) }
        }
    }

    private fun setupOtpInputs() {
        val otpInputs = listOf(binding.etCode1, binding.etCode2, binding.etCode3, binding.etCode4)
        otpInputs.forEachIndexed { index, editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Only a box that now holds one character moves focus, so clearing a box does
                    // nothing. The fourth box has no next box, so the elvis branch runs: for
                    // example, "1", "2", "3" and "4" join into "1234".
                    if (s?.length == 1) {
                        otpInputs.getOrNull(index + 1)?.requestFocus() ?: run {
                            hideKeyboard(editText)
                            onCodeComplete(otpInputs.joinToString("") { it.text.toString() })
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            // Backspace in an empty box moves back to the previous box and clears it
            editText.setOnKeyListener { _, keyCode, event ->
                if (keyCode == android.view.KeyEvent.KEYCODE_DEL
                    && event.action == android.view.KeyEvent.ACTION_DOWN
                    && editText.text.isEmpty()
                ) {
                    // In the first box getOrNull(-1) is null, but the key is still consumed by
                    // returning true.
                    otpInputs.getOrNull(index - 1)?.let { prev ->
                        prev.requestFocus()
                        // Clearing the previous box lets the next digit typed there replace it.
                        prev.text.clear()
                    }
                    true
                } else false
            }
        }
        // Focus and the soft keyboard are requested on the first box after a 200 ms delay, posted
        // through the view.
        otpInputs[0].postDelayed({
            otpInputs[0].requestFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(otpInputs[0], InputMethodManager.SHOW_IMPLICIT)
        }, 200)
    }

    private fun startCountdown() {
        // Resend is disabled before the old timer is cancelled, so two timers never write to the
        // label.
        binding.tvResend.tag = false
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(COUNTDOWN_MILLIS, COUNTDOWN_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates: 58900 ms remaining shows as 58s.
                val seconds = (millisUntilFinished / 1000)
                binding.tvResend.text = "${seconds}s 后重新获取"
                binding.tvResend.setTextColor(0xFFBDBDBD.toInt())
            }

            override fun onFinish() {
                binding.tvResend.text = "重新获取验证码"
                binding.tvResend.setTextColor(0xFFFF5C7A.toInt())
                binding.tvResend.tag = true
            }
        }.start()
    }

    private fun onCodeComplete(code: String) {
        vm.login(phone, code)
    }

    private fun hideKeyboard(view: EditText) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops later ticks from writing to the binding after the activity is destroyed.
        countDownTimer?.cancel()
    }

    override fun isStatusBarDarkFont() = true
}
