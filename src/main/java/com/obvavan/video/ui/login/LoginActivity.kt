/*
 * Runs the phone login screen. It checks a phone number and an agreement checkbox, then asks
 * LoginVM to send a verification code. initView wires up the clicks and the phone field watcher.
 * initData observes sendCodeResult, which disables the button while loading and re-enables it on
 * error. On success it opens VerifyCodeActivity with the phone number and closes this screen.
 */
package com.obvavan.video.ui.login

import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.obvavan.video.R
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.databinding.ActivityLoginBinding
import com.obvavan.video.network.model.onError
import com.obvavan.video.network.model.onLoading
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.ui.common.WebViewActivity
import com.obvavan.video.utils.AppUtils

class LoginActivity : BaseActivity<ActivityLoginBinding, LoginVM>(LoginVM::class.java) {

    /**
     * Only the checkbox image toggles this. It starts false, so the user must tap it once before a
     * code can be requested.
     */
    private var isAgreementChecked = false

    override fun getViewBinding(): ActivityLoginBinding{
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    override fun isStatusBarDarkFont() = true

    override fun initView() {
        // 给协议和隐私政策加下划线
        binding.tvUserProtocol.paintFlags =
            binding.tvUserProtocol.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvPrivacyPolicy.paintFlags =
            binding.tvPrivacyPolicy.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // 协议勾选框
        binding.ivAgreementCheck.setOnClickListener {
            isAgreementChecked = !isAgreementChecked

            // Each branch clears the other state's resource, so the checked image and the default
            // background never show at the same time.
            if (isAgreementChecked) {
                binding.ivAgreementCheck.setBackgroundResource(0)
                binding.ivAgreementCheck.setImageResource(R.mipmap.ic_checked)
            } else {
                binding.ivAgreementCheck.setImageResource(0) // 清除图片
                binding.ivAgreementCheck.setBackgroundResource(R.drawable.bg_checked_defaut)
            }
        }

        // 返回按钮
        binding.ivBack.setOnClickListener {
            finish()
        }

        // 获取验证码
        binding.btnGetCode.setOnClickListener {
            // The input is trimmed, so surrounding spaces do not count toward the 11-character
            // length.
            val phone = binding.etPhone.text.toString().trim()
            // An empty field is ignored without a toast. The button is only dimmed, not disabled,
            // so it can still be tapped.
            if (phone.isEmpty()) return@setOnClickListener

            // Only the length and the first character are checked. A "1" followed by ten more
            // characters passes, while a 10-character entry or one starting with "2" shows the
            // error.
            if (phone.length != 11 || !phone.startsWith("1")) {
                AppUtils.showToast("请输入正确的手机号")
                return@setOnClickListener
            }

            // This runs after the format check, so a bad number is reported before a missing
            // agreement.
            if (!isAgreementChecked) {
                AppUtils.showToast("请先同意用户协议和隐私政策")
                return@setOnClickListener
            }

            // 发送验证码
            vm.sendVerifyCode(phone)
        }

        // 清除
        binding.ivClear.setOnClickListener {
            // Clearing the field fires afterTextChanged, which hides this icon and dims the button
            // again.
            binding.etPhone.text.clear()
        }

        // 用户协议
        binding.tvUserProtocol.setOnClickListener {
            startActivity(
                WebViewActivity::class.java,
                "title" to "用户协议",
                "url" to "https://app1.legal.example/user.html"
            )
        }

        // 隐私政策
        binding.tvPrivacyPolicy.setOnClickListener {
            // 跳转到隐私政策
            startActivity(
                WebViewActivity::class.java,
                "title" to "隐私政策",
                "url" to "https://app1.legal.example/ys.html"
            )
        }

        // 监听输入框变化
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Only the visuals change here, the clear icon's visibility and the button's alpha.
            // The empty case is handled in the button's click handler.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    binding.ivClear.visibility = View.GONE
                    binding.btnGetCode.alpha = 0.5f
                } else {
                    binding.ivClear.visibility = View.VISIBLE
                    binding.btnGetCode.alpha = 1.0f
                }
            }
        })
    }

    override fun initData() {
        // The observer is tied to this activity's lifecycle, so results are delivered only while
        // it is active.
        vm.sendCodeResult.observe(this) { result ->
            result.onLoading {
                // Disabling the button during the request blocks repeated taps from starting more
                // requests.
                binding.btnGetCode.isEnabled = false
            }.onSuccess {
                binding.btnGetCode.isEnabled = true
                // The number is read again from the field when the result arrives, not taken from
                // the value sent.
                val phone = binding.etPhone.text.toString().trim()
                AppUtils.showToast("验证码已发送")
                startActivity(
                    VerifyCodeActivity::class.java,
                    "phone_num" to phone
                )
                // Closing this screen means going back from the verify screen skips the login
                // screen.
                finish()
            }.onError { _, msg ->
                binding.btnGetCode.isEnabled = true
                // The button is re-enabled so the user can retry after seeing the error message.
                AppUtils.showToast(msg)
            }
        }
    }
}
