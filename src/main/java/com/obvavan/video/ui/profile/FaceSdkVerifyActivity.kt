/*
 * Runs real-name face verification. Once camera permission is granted, it loads the face SDK by
 * reflection and starts verify with a dynamic-proxy callback. When the SDK reports a pass, it asks
 * the view model to confirm the result with the backend. The observer on vm.result is the only
 * place a backend answer becomes success or cancel; polling starts alongside the SDK call. Every
 * exit goes through the closed flag, so the result is set and finish runs once. If reflection
 * fails and a URL is present, the H5 page takes over and its result is passed up unchanged.
 */
package com.obvavan.video.ui.profile

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.databinding.ActivityFaceSdkVerifyBinding
import com.obvavan.video.network.model.onError
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.utils.AppUtils
import com.obvavan.video.utils.BreathAnim
import java.lang.reflect.Proxy

/**
 * 实名认证——原生 SDK 人脸识别页。
 *
 * 1. 通过 intent 拿到 `certifyId`（以及 H5 兜底用的 `certifyUrl`）。
 * 2. 反射调用 `com.alipay.face.api.ZIMFacadeBuilder.create` 拿到 facade 实例，
 *    `verify(certifyId, true, callback)` 触发人脸识别。callback 用 [java.lang.reflect.Proxy]
 *    动态代理实现，避免直接 import SDK 类名。
 * 3. SDK 回调带回 ZIMResponse，含 `code`（等于 1000 表示通过）。通过后再向后端查询一次结果确认。
 * 4. 通过 → setResult(RESULT_OK) 关闭自己；失败/取消 → setResult(RESULT_CANCELED)。
 *
 * SDK 类加载或反射调用失败时回退到 H5 [FaceVerifyActivity]。
 */
class FaceSdkVerifyActivity : BaseActivity<ActivityFaceSdkVerifyBinding, FaceVerifyVM>(FaceVerifyVM::class.java) {

    /** 延迟到首次使用时才读 intent。 */
    private val certifyId: String by lazy { getStringExtra(EXTRA_CERTIFY_ID) }

    /** H5 兜底跳转用，SDK 初始化失败时透传。 */
    private val certifyUrl: String by lazy { getStringExtra(EXTRA_CERTIFY_URL) }

    /**
     * Lazy so binding is already inflated when initView starts it; onDestroy stops it.
     */
    private val brandAnim: BreathAnim by lazy { BreathAnim(binding.ivBrand) }

    /** 标记是否进入终态（成功/取消/失败），避免 SDK 重复回调或返回键连锁 finish。 */
    private var closed = false

    /** 标记是否已经启动过 SDK 认证，避免重复启动。 */
    private var started = false

    override fun getViewBinding(): ActivityFaceSdkVerifyBinding {
        return ActivityFaceSdkVerifyBinding.inflate(layoutInflater)
    }

    override fun isStatusBarDarkFont(): Boolean {
        return true
    }

    override fun initView() {
        binding.titleView.titleTv.text = "实名认证"
        binding.titleView.backIv.setOnClickListener { closeWithCancel() }
        brandAnim.start()
    }

    override fun initData() {
        // Registered before ensureCameraThenVerify on the last line, so answers from polling or
        // queryOnce always have a listener.
        vm.result.observe(this) {
            it.onSuccess { data ->
                if (data.passed || data.status.equals(STATUS_PASS, ignoreCase = true)) {
                    closeWithSuccess()
                } else {
                    // A null or blank failReason falls back to the default text.
                    AppUtils.showToast(data.failReason?.takeIf { reason -> reason.isNotBlank() } ?: "认证未通过，请重试")
                    closeWithCancel()
                }
            }.onError { code, msg ->
                // 401 不在这里处理；其它错误直接提示后退出
                if (code != 401) {
                    // The toast shows before finishing, because closeWithCancel returns early once
                    // closed is set.
                    AppUtils.showToast(msg)
                    closeWithCancel()
                }
            }
        }
        // If permission is missing, verification resumes from onRequestPermissionsResult instead
        // of here.
        ensureCameraThenVerify()
    }

    private fun ensureCameraThenVerify() {
        if (hasCameraPermission()) {
            startSdkVerify()
            return
        }
        binding.tvTip.text = "需要相机权限才能完成实名认证"
        // The answer arrives in onRequestPermissionsResult tagged with REQ_CAMERA.
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQ_CAMERA)
    }

    private fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQ_CAMERA) return
        // Empty grantResults count as a denial and fall to the else branch.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            binding.tvTip.text = "正在启动人脸识别…"
            startSdkVerify()
        } else {
            // shouldShowRequestPermissionRationale 返回 false 表示用户已选"不再询问"，
            // 只能去设置中手动开启；返回 true 只是暂时拒绝，下次仍可继续请求。两种都直接退出。
            val rationale = ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.CAMERA
            )
            AppUtils.showToast(if (rationale) "需要相机权限才能完成实名认证" else "请在系统设置中开启相机权限后重试")
            closeWithCancel()
        }
    }

    private fun startSdkVerify() {
        // started is set only after the id check, so a blank id closes without ever marking a
        // start.
        if (started) return
        if (certifyId.isBlank()) {
            AppUtils.showToast("认证信息无效，请重新发起")
            closeWithCancel()
            return
        }
        // Set before the reflective calls, and the catch never resets it, so the fallback path
        // can't restart the SDK.
        started = true
        // 轮询交给 ViewModel 持有。
        vm.startPolling(certifyId, MAX_WAIT_MS)

        try {
            // Throws if the SDK classes are absent; the catch below turns that into the H5
            // fallback.
            val builderCls = Class.forName("com.alipay.face.api.ZIMFacadeBuilder")
            val callbackCls = Class.forName("com.alipay.face.api.ZIMCallback")
            val create = builderCls.getMethod("create", Context::class.java)
            // create is static, hence the null receiver.
            val facade = create.invoke(null, this)
            // Object methods are answered locally: equality and hash go by proxy identity, so the
            // SDK can store or compare the callback.
            val callback = Proxy.newProxyInstance(
                callbackCls.classLoader,
                arrayOf(callbackCls)
            ) { proxy, method, args ->
                when (method.name) {
                    "response" -> {
                        // 从 ZIMResponse 反射读取 code(int) + reason(String)。
                        // 读取失败兜底成 -1，配合 onSdkResult 的 else 分支直接退出。
                        val response = args?.getOrNull(0)
                        // For example, a code of 1000 means a pass, while a missing or non-numeric
                        // field becomes -1 and leads to cancel.
                        val code = (readSdkResponse(response, "code") as? Number)?.toInt() ?: -1
                        val reason = readSdkResponse(response, "reason") as? String
                        // onSdkResult hops to the UI thread itself, so the proxy may be called
                        // from any thread.
                        onSdkResult(code, reason)
                        true
                    }
                    "equals" -> proxy === args?.getOrNull(0)
                    "hashCode" -> System.identityHashCode(proxy)
                    "toString" -> "FaceVerifyCallback"
                    else -> null
                }
            }
            // The lookup must match exact parameter types, so a primitive boolean is used rather
            // than java.lang.Boolean.
            val verify = facade.javaClass.getMethod(
                "verify",
                String::class.java,
                Boolean::class.javaPrimitiveType,
                callbackCls
            )
            verify.invoke(facade, certifyId, true, callback)
        } catch (t: Throwable) {
            // SDK 类加载/反射调用失败 → 切回 H5 兜底，至少保留业务入口可用。
            fallbackToWebView()
        }
    }

    /**
     * Tries a public field first, then a getter; for "code" the getter is getCode. Any failure
     * yields null.
     */
    private fun readSdkResponse(response: Any?, field: String): Any? {
        if (response == null) return null
        // 先读公开字段，读取失败时再尝试 getter
        return runCatching { response.javaClass.getField(field).get(response) }.getOrElse {
            runCatching {
                response.javaClass.getMethod("get${field.replaceFirstChar { ch -> ch.uppercase() }}")
                    .invoke(response)
            }.getOrNull()
        }
    }

    private fun onSdkResult(code: Int, sdkReason: String?) {
        // Runs on the main thread so that closed and the views are touched only there, alongside
        // the other close paths.
        runOnUiThread {
            if (closed) return@runOnUiThread
            if (code == RESULT_CODE_PASS) {
                // SDK 通过后再向后端查询一次确认结果。
                binding.tvTip.text = "认证完成，正在确认结果…"
                binding.progressBar.visibility = android.view.View.VISIBLE
                // The final decision comes from the vm.result observer, not from the SDK code.
                vm.queryOnce(certifyId)
            } else {
                AppUtils.showToast(sdkReason?.takeIf { it.isNotBlank() } ?: "认证未通过，请重试")
                closeWithCancel()
            }
        }
    }

    private fun fallbackToWebView() {
        if (closed) return
        // Without a URL there is nothing to fall back to, so the page closes.
        if (certifyUrl.isBlank()) {
            AppUtils.showToast("人脸识别组件初始化失败，请重试")
            closeWithCancel()
            return
        }
        // 停止本页的轮询
        vm.stopPolling()
        // The result returns in onActivityResult under REQ_H5.
        startActivityForResult(
            FaceVerifyActivity::class.java,
            REQ_H5,
            EXTRA_CERTIFY_ID to certifyId,
            EXTRA_CERTIFY_URL to certifyUrl
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQ_H5) return
        // H5 兜底页结束后把结果透传给上层
        closed = true
        // resultCode is forwarded unchanged, so RESULT_OK from the H5 page becomes this page's
        // RESULT_OK.
        setResult(resultCode, data)
        finish()
    }

    /** 成功关闭：返回 RESULT_OK 并 finish。 */
    private fun closeWithSuccess() {
        // Whichever close runs first wins; later calls return here.
        if (closed) return
        closed = true
        setResult(Activity.RESULT_OK)
        finish()
    }

    /** 失败/取消统一返回 RESULT_CANCELED。 */
    private fun closeWithCancel() {
        if (closed) return
        closed = true
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onDestroy() {
        brandAnim.stop()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_CERTIFY_ID = "certifyId"
        const val EXTRA_CERTIFY_URL = "certifyUrl"

        /** SDK 回调中表示通过的 code。 */
        private const val RESULT_CODE_PASS = 1000

        /** 最长轮询兜底时长（10 分钟）。 */
        private const val MAX_WAIT_MS = 10 * 60 * 1000L

        /**
         * Request codes that tell the permission answer and the H5 result apart in their
         * callbacks.
         */
        private const val REQ_CAMERA = 1203
        private const val REQ_H5 = 1202
        private const val STATUS_PASS = "PASS"
    }
}
