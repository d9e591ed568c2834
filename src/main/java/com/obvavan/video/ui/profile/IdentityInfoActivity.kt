/*
 * Shows the user's real-name verification status. When not in read-only mode, it also drives a
 * submission chain: form check, face-certify request, the face verification screen, an Alipay
 * auth-info request, Alipay SDK authorization and a final submit. Each step starts from the
 * previous step's view-model LiveData result or from onActivityResult, so the chain runs through
 * observers rather than one method. The pending fields carry name, ID number, certifyId and
 * authCode across these asynchronous steps, and every vm.submit call reads them. With readonlyMode
 * set, only the identity query is observed and loaded.
 */
package com.obvavan.video.ui.profile

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.AuthTask
import com.gyf.immersionbar.ImmersionBar
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.databinding.ActivityIdentityInfoBinding
import com.obvavan.video.network.model.onError
import com.obvavan.video.network.model.onLoading
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.ui.money.BindAlipayActivity
import com.obvavan.video.ui.profile.model.IdentityInfo
import com.obvavan.video.utils.AlipayAuthResult
import com.obvavan.video.utils.AppUtils
import com.obvavan.video.utils.IdCardValidator
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 身份信息页：展示实名认证结果；非只读模式下可提交实名（姓名+身份证 → 人脸认证 → 支付宝授权 → 提交）。
 *
 * 流程：
 *  1. 填写姓名+身份证，点提交 → VM.startFaceCertify()
 *  2. 拿到 certifyId → 打开人脸认证页
 *  3. 认证页返回 RESULT_OK → 请求支付宝授权信息
 *  4. 调支付宝 SDK 授权拿 authCode（失败则为空）
 *  5. VM.submit() 把姓名+身份证+certifyId+authCode 一次性提交
 *  6. alipayBound=false → 跳转绑定支付宝页
 */
class IdentityInfoActivity : BaseActivity<ActivityIdentityInfoBinding, IdentityInfoVM>(
    IdentityInfoVM::class.java
) {

    private companion object {
        /**
         * Request code for the face verification screen; onActivityResult only acts on results
         * carrying this value.
         */
        const val REQ_FACE_VERIFY = 1101

        /**
         * Values of IdentityInfo.status: STATUS_SUCCESS selects the masked result block,
         * STATUS_FAIL also allows the last failure reason to show, and any other value renders as
         * not verified.
         */
        const val STATUS_SUCCESS = 1
        const val STATUS_FAIL = 2

        /** 姓名：中文、中点、英文字母和空格，2-20 位 */
        val NAME_REGEX = Regex("^[\\u4e00-\\u9fa5\u00b7A-Za-z ]{2,20}$")
    }

    /** 只读模式：只展示认证结果，不开放提交 */
    private val readonlyMode = true

    /** 防止支付宝 SDK 并发重入 */
    private var authorizing = false

    /**
     * submit() sets name and ID and clears certifyId and authCode, so a new attempt never reuses
     * values from a previous round; openFaceVerify and the authorization step fill in the last
     * two.
     */
    private var pendingRealName = ""
    private var pendingIdCard = ""
    private var pendingCertifyId = ""
    private var pendingAuthCode = ""

    /** The button text as the page opens; later reads restore the button to that text. */
    private lateinit var submitBtnText: CharSequence

    override fun getViewBinding(): ActivityIdentityInfoBinding =
        ActivityIdentityInfoBinding.inflate(layoutInflater)

    override fun isStatusBarDarkFont(): Boolean = true

    override fun initView() {
        // Sizes the placeholder to the status bar height so content starts below it; requestLayout
        // is needed because the existing params object is changed in place.
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        binding.statusBarPlaceholder.layoutParams.height = statusBarHeight
        binding.statusBarPlaceholder.requestLayout()

        binding.ivBack.setOnClickListener { finish() }
        submitBtnText = binding.btnSubmit.text
        binding.btnSubmit.setOnClickListener { submit() }
    }

    override fun initData() {
        // 查询结果 → 渲染
        vm.identityResult.observe(this) { result ->
            result.onLoading {
                // Loading hides both the form and the result block so neither shows stale content
                // while the query runs.
                binding.tvLoading.visibility = View.VISIBLE
                binding.llForm.visibility = View.GONE
                binding.llResult.visibility = View.GONE
            }.onSuccess { info ->
                binding.tvLoading.visibility = View.GONE
                render(info)
            }.onError { code, _ ->
                binding.tvLoading.visibility = View.GONE
                // A 401 returns without rendering, so form and result stay hidden as the loading
                // step left them.
                if (code == 401) return@onError
                // 查询失败：按未认证态展示
                render(IdentityInfo())
            }
        }

        // Returns before the submission observers are attached, so in read-only mode only
        // identityResult is observed.
        if (readonlyMode) {
            vm.loadInfo()
            return
        }

        // 提交实名 → 启动人脸认证
        vm.faceCertifyResult.observe(this) { result ->
            result.onLoading {
                // Disabling the button while the request runs blocks a second tap; both success
                // and error re-enable it.
                binding.btnSubmit.isEnabled = false
            }.onSuccess { info ->
                binding.btnSubmit.isEnabled = true
                // A null certifyId becomes blank, which openFaceVerify rejects with a toast
                // instead of opening the screen.
                val certifyId = info.certifyId ?: ""
                openFaceVerify(certifyId, info.certifyUrl ?: "")
            }.onError { code, msg ->
                binding.btnSubmit.isEnabled = true
                if (code == 401) return@onError
                AppUtils.showToast(msg)
            }
        }

        // 支付宝授权信息 → 调支付宝 SDK 授权
        vm.alipayAuthInfoResult.observe(this) { result ->
            result.onLoading {
                // On success the button stays disabled; authorizeAlipay keeps it disabled while
                // the SDK runs and re-enables it afterwards.
                binding.btnSubmit.isEnabled = false
            }.onSuccess { info ->
                authorizeAlipay(info.authInfo ?: "")
            }.onError { code, _ ->
                if (code == 401) return@onError
                binding.btnSubmit.isEnabled = true
                // 授权信息获取失败也提交（不带 authCode）
                vm.submit(pendingRealName, pendingIdCard, pendingCertifyId, "")
            }
        }

        // 认证 + 绑定 结果
        vm.submitResult.observe(this) { result ->
            result.onLoading {
                binding.btnSubmit.isEnabled = false
            }.onSuccess { bind ->
                binding.btnSubmit.isEnabled = true
                binding.btnSubmit.text = submitBtnText
                if (bind.alipayBound) {
                    AppUtils.showToast("实名认证成功，支付宝已绑定")
                } else {
                    // 支付宝未绑定：跳转绑定支付宝页
                    val msg = bind.alipayBindMsg?.takeIf { it.isNotBlank() } ?: "实名认证成功"
                    AppUtils.showToast(msg)
                    // Passes the submitted name to the bind screen under the key realName; the
                    // activity finishes in both branches.
                    startActivity(
                        BindAlipayActivity::class.java,
                        BindAlipayActivity.EXTRA_REAL_NAME to pendingRealName,
                    )
                }
                finish()
            }.onError { code, msg ->
                binding.btnSubmit.isEnabled = true
                binding.btnSubmit.text = submitBtnText
                if (code == 401) return@onError
                AppUtils.showToast(msg)
                // Reloading after a failed submit re-renders from the server's current status,
                // which may now include a failure reason.
                vm.loadInfo()
            }
        }

        vm.loadInfo()
    }

    /** 人脸认证页回调（[REQ_FACE_VERIFY]） */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Read-only mode ignores every result, since it never opens the face verification screen.
        if (readonlyMode) return

        // ── 人脸认证页回调（RESULT_OK 表示认证完成） ──
        if (requestCode == REQ_FACE_VERIFY) {
            // Re-enabled for every result code, so a cancelled verification leaves the button
            // usable.
            binding.btnSubmit.isEnabled = true
            if (resultCode == Activity.RESULT_OK) {
                // Cleared so the authorization step starts without an authCode from an earlier
                // round.
                pendingAuthCode = ""
                // 人脸认证完成 → 请求支付宝授权信息
                vm.requestAlipayAuthInfo()
            } else {
                // Any result other than RESULT_OK skips authorization and only refreshes the
                // displayed status.
                vm.loadInfo()
            }
        }
    }

    // ---- 支付宝授权 ----

    /**
     * 调用支付宝 SDK 授权，拿到 authCode 后连同实名信息一起提交。
     * authInfo 为空时跳过授权直接提交。
     */
    private fun authorizeAlipay(authInfo: String) {
        // A blank authInfo submits at once without an authCode. A call made while authorizing is
        // true returns without submitting, so only the running authorization submits.
        if (authInfo.isBlank() || authorizing) {
            if (authInfo.isBlank()) {
                // authInfo 为空 → 跳过授权，直接提交（无 authCode）
                vm.submit(pendingRealName, pendingIdCard, pendingCertifyId, "")
            }
            return
        }

        authorizing = true
        binding.btnSubmit.isEnabled = false
        binding.btnSubmit.text = "正在授权支付宝…"

        // lifecycleScope cancels this coroutine when the activity is destroyed.
        lifecycleScope.launch {
            var authResult: Map<String, String>? = null
            try {
                // 授权调用会阻塞线程，放到 IO 线程执行
                authResult = withContext(Dispatchers.IO) {
                    AuthTask(this@IdentityInfoActivity).authV2(authInfo, true)
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops. Other exceptions are swallowed
                // and leave authResult null, which still goes through parse and submit.
                throw e
            } catch (e: Exception) {
                // 授权异常按未授权处理，继续提交
            }
            // Reset before the finishing check so the flag is cleared on every completed path.
            // Once the activity is finishing or destroyed, neither the binding nor submit is
            // touched.
            authorizing = false
            if (isFinishing || isDestroyed) return@launch

            binding.btnSubmit.text = submitBtnText
            binding.btnSubmit.isEnabled = true

            val parsed = AlipayAuthResult.parse(authResult)
            // 授权失败时 authCode 为空，照样提交
            pendingAuthCode = parsed.takeIf { it.isSuccess }?.authCode ?: ""

            // 一次性提交：姓名+身份证+certifyId+authCode
            vm.submit(pendingRealName, pendingIdCard, pendingCertifyId, pendingAuthCode)
        }
    }

    // ---- 渲染 ----

    /** 根据 status 决定渲染哪个区块 */
    private fun render(info: IdentityInfo) {
        val success = info.status == STATUS_SUCCESS
        binding.tvLoading.visibility = View.GONE

        if (readonlyMode) {
            binding.llForm.visibility = View.GONE
            binding.llResult.visibility = if (success) View.VISIBLE else View.GONE
            binding.tvNoVerifyTip.visibility = if (success) View.GONE else View.VISIBLE
            if (success) {
                binding.tvName.text = IdCardValidator.maskName(info.realName ?: "")
                binding.tvIdCard.text = IdCardValidator.maskIdCard(info.idCard ?: "")
                binding.tvVerifiedHint.visibility = View.VISIBLE
            }
            return
        }

        binding.llForm.visibility = if (success) View.GONE else View.VISIBLE
        binding.llResult.visibility = if (success) View.VISIBLE else View.GONE

        if (success) {
            binding.tvName.text = IdCardValidator.maskName(info.realName ?: "")
            binding.tvIdCard.text = IdCardValidator.maskIdCard(info.idCard ?: "")
            binding.tvVerifiedHint.visibility = View.VISIBLE
        } else {
            val reason = info.failReason ?: ""
            // Example: STATUS_FAIL with a blank reason hides the line, and a non-blank reason
            // under any other status is hidden too.
            val showFailReason = info.status == STATUS_FAIL && reason.isNotBlank()
            binding.tvFailReason.visibility =
                if (showFailReason) View.VISIBLE else View.GONE
            if (showFailReason) {
                binding.tvFailReason.text = "上次认证未通过：$reason"
            }
        }
    }

    /**
     * 用后端下发的 certifyId 打开人脸认证页，结果在 onActivityResult 中处理。
     */
    private fun openFaceVerify(certifyId: String, certifyUrl: String) {
        // A blank certifyId toasts and returns, leaving pendingCertifyId empty as submit() left
        // it.
        if (certifyId.isBlank()) {
            AppUtils.showToast("获取认证信息失败，请重试")
            return
        }
        // Stored before launching so the later submit, which runs after authorization, can send
        // it.
        pendingCertifyId = certifyId

        startActivityForResult(
            FaceSdkVerifyActivity::class.java,
            REQ_FACE_VERIFY,
            FaceSdkVerifyActivity.EXTRA_CERTIFY_ID to certifyId,
            FaceSdkVerifyActivity.EXTRA_CERTIFY_URL to certifyUrl,
        )
    }

    // ─── 提交（点击事件内做表单校验） ───

    private fun submit() {
        if (readonlyMode) return
        // vm.submitting stops a second chain from starting while one is in progress.
        if (vm.submitting) return

        val name = binding.etRealName.text.toString().trim()
        // Example: a one-character name, or one containing digits, fails the 2-20 character
        // pattern.
        if (!NAME_REGEX.matches(name)) {
            AppUtils.showToast("请输入真实姓名")
            return
        }
        // Uppercased with Locale.ROOT so letters convert the same way on any device locale.
        // validate returns an error message to toast, or null when the number passes.
        val idCard = binding.etIdCard.text.toString().trim().uppercase(Locale.ROOT)
        IdCardValidator.validate(idCard)?.let {
            AppUtils.showToast(it)
            return
        }

        pendingRealName = name
        pendingIdCard = idCard
        pendingCertifyId = ""
        pendingAuthCode = ""

        // 启动人脸认证
        vm.startFaceCertify(name, idCard)
    }
}
