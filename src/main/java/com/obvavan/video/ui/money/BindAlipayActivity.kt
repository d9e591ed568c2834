/*
 * Shows the real name passed in the launching intent and lets the user start binding through the
 * view model. The activity observes the view model's binding state, mapping each state to button
 * text and enablement. When the state asks for authorization, it takes the auth info and runs the
 * SDK's authV2 off the main thread. Success and error are shown as toasts and then consumed;
 * success also returns RESULT_OK and closes the screen.
 */
package com.obvavan.video.ui.money

import com.alipay.sdk.app.AuthTask
import com.gyf.immersionbar.ImmersionBar
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.databinding.ActivityBindAlipayBinding
import com.obvavan.video.ui.money.model.AlipayBindingState
import com.obvavan.video.utils.AppUtils
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Alipay binding screen: shows the real name passed in and binds the account
 * through the Alipay authorization SDK.
 */
class BindAlipayActivity : BaseActivity<ActivityBindAlipayBinding, BindAlipayVM>(BindAlipayVM::class.java) {

    companion object {
        const val EXTRA_REAL_NAME = "realName"
    }

    /**
     * Read lazily, so the intent extra is first fetched when initView checks it.
     */
    private val realName: String by lazy { getStringExtra(EXTRA_REAL_NAME) }

    override fun getViewBinding(): ActivityBindAlipayBinding = ActivityBindAlipayBinding.inflate(layoutInflater)

    override fun isStatusBarDarkFont(): Boolean = true

    override fun initView() {
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        binding.statusBarPlaceholder.layoutParams.height = statusBarHeight
        binding.statusBarPlaceholder.requestLayout()

        // Without a name there is nothing to bind, so the screen closes before any listener is
        // attached.
        if (realName.isBlank()) {
            AppUtils.showToast("\u672a\u83b7\u53d6\u5230\u5b9e\u540d\u4fe1\u606f\uff0c\u8bf7\u91cd\u65b0\u5b8c\u6210\u5b9e\u540d\u8ba4\u8bc1")
            finish()
            return
        }

        binding.ivBack.setOnClickListener { finish() }
        binding.tvSkip.setOnClickListener { finish() }

        binding.tvRealName.text = realName
        binding.btnBind.setOnClickListener { vm.beginBinding() }
    }

    override fun initData() {
        vm.bindingState.observe(this) { state ->
            binding.btnBind.isEnabled = !state.isBusy
            binding.btnBind.text = when (state) {
                AlipayBindingState.LoadingAuthInfo -> "\u83b7\u53d6\u6388\u6743\u4e2d\u2026"
                is AlipayBindingState.AwaitingAuthorization,
                AlipayBindingState.Authorizing -> "\u6388\u6743\u4e2d\u2026"
                AlipayBindingState.Submitting -> "\u7ed1\u5b9a\u4e2d\u2026"
                else -> "\u53bb\u652f\u4ed8\u5b9d\u6388\u6743"
            }
            // Each one-off result is followed by consumeResult, so the same Success or Error is
            // handed back to the view model once handled.
            when (state) {
                is AlipayBindingState.AwaitingAuthorization -> authorizeAlipay()

                AlipayBindingState.Success -> {
                    AppUtils.showToast("\u652f\u4ed8\u5b9d\u7ed1\u5b9a\u6210\u529f")
                    vm.consumeResult()
                    setResult(RESULT_OK)
                    finish()
                }

                is AlipayBindingState.Error -> {
                    AppUtils.showToast(state.message)
                    vm.consumeResult()
                }

                else -> Unit
            }
        }
    }

    /** Runs the Alipay native authorization SDK and reports the raw result back. */
    private fun authorizeAlipay() {
        // Returns without launching when consumeAuthInfo yields null, so the SDK only runs when
        // auth info is actually handed over.
        val authInfo = vm.consumeAuthInfo() ?: return
        lifecycleScope.launch {
            try {
                // authV2 blocks until the user leaves the SDK flow, so it runs on the IO
                // dispatcher.
                val result = withContext(Dispatchers.IO) {
                    AuthTask(this@BindAlipayActivity).authV2(authInfo, true)
                }
                // If the activity finished while the SDK was open, the result is dropped and the
                // flow is reported as interrupted.
                if (!isFinishing && !isDestroyed) {
                    vm.completeAuthorization(result)
                } else {
                    vm.interruptAuthorization()
                }
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (_: Exception) {
                vm.failAuthorization()
            }
        }
    }

    override fun onDestroy() {
        // Reports an interruption on every destroy, including mid-authorization, because
        // lifecycleScope cancels the running SDK coroutine here.
        vm.interruptAuthorization()
        super.onDestroy()
    }
}
