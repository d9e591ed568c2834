/*
 * Shows a mall ad screen in one of two modes, chosen from intent extras. Browse mode loads an
 * interstitial and closes when the ad closes. Reward mode loads a reward video carrying gold and
 * duration parameters, then reports a claim through the view model once a reward callback arrives.
 * initView resolves the slot and calls loadAd, which waits for TTAdUtils.ensureAdReady before
 * dispatching to loadBrowseAd or loadRewardAd; each returns a cancel function kept in cancelLoad.
 * Ad errors pass through friendlyMessage and isConfigError, both built on parseAdnErrors, into
 * showError, which decides whether the retry button appears.
 */
package com.obvavan.video.ui.mall

import android.view.View
import android.widget.FrameLayout
import com.gyf.immersionbar.ImmersionBar
import com.obvavan.video.App
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.databinding.ActivityEcMallBinding
import com.obvavan.video.network.model.onError
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.utils.AppUtils
import com.obvavan.video.utils.LogUtils
import com.obvavan.video.utils.TTAdUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * 商城页：普通浏览模式加载商城插屏广告；带任务与金币入参时进入奖励模式，
 * 加载激励视频并在奖励回调后上报领奖。
 */
class EcMallActivity : BaseActivity<ActivityEcMallBinding, EcMallVM>(EcMallVM::class.java) {

    /**
     * Intent extra keys read in initView; reward mode needs both EXTRA_TASK_ID and EXTRA_GOLD to
     * be positive.
     */
    companion object {
        const val EXTRA_TASK_ID = "extra_task_id"
        const val EXTRA_GOLD = "extra_gold"
        const val EXTRA_DURATION = "extra_duration"
        const val EXTRA_SLOT_ID = "extra_slot_id"
        const val EXTRA_CODE_ID = "extra_code_id"

        /** 配置类错误码：非瞬态，重试无意义。 */
        private val CONFIG_ERROR_CODES = setOf(
            40006,    // 广告位ID无效
            40016,    // 广告位与应用不匹配
            40018,    // 应用包名与平台不一致
            40019,    // 广告位类型不匹配
            40021,    // 广告签名校验未通过
        )

        /** 各错误码对应的用户可读文案。 */
        private const val MSG_TYPE = "商城页暂未开放（广告位类型不匹配）"
        private const val MSG_PACKAGE = "应用包名与平台不一致，请联系运营"
        private const val MSG_SIGN = "广告签名校验未通过，请联系运营"
        private const val MSG_SLOT_INVALID = "广告位ID无效，请联系运营"
    }

    /**
     * Set once in initView and fixed afterwards; it picks the ad type, the fallback code id and
     * which extra supplies the slot.
     */
    private var rewardMode = false
    private var taskId = 0
    private var rewardGold = 0L
    private var requiredSeconds = 0
    private var adSlotId = ""
    /**
     * Set by grantReward before the claim request and cleared only in the view model's error
     * branch, so both reward callbacks firing still give a single report.
     */
    private var rewardRequested = false
    /** Ad network name from onAdShow, sent with the reward report. */
    private var adnName = ""
    /**
     * Cancel function returned by the latest load; it is invoked before a new load starts and in
     * onDestroy.
     */
    private var cancelLoad: (() -> Unit)? = null

    override fun getViewBinding(): ActivityEcMallBinding {
        return ActivityEcMallBinding.inflate(layoutInflater)
    }

    override fun initView() {
        taskId = getIntExtra(EXTRA_TASK_ID, 0)
        rewardGold = getLongExtra(EXTRA_GOLD, 0L)
        requiredSeconds = getIntExtra(EXTRA_DURATION, 0)
        // For example, taskId 5 with gold 0 stays in browse mode; the duration never affects the
        // mode.
        rewardMode = taskId > 0 && rewardGold > 0L
        // 入口未传广告位时，按模式回退到默认代码位
        adSlotId = if (rewardMode) {
            // Reward mode reads EXTRA_CODE_ID and browse mode reads EXTRA_SLOT_ID; an empty value
            // falls back to the matching default code id on App.
            getStringExtra(EXTRA_CODE_ID)
                .ifEmpty { App.ecMallRewardCodeId }
        } else {
            getStringExtra(EXTRA_SLOT_ID).orEmpty()
                .ifEmpty { App.ecMallBrowseCodeId }
        }

        // 返回键避开状态栏
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this) + dp(8)
        (binding.ivBack.layoutParams as? FrameLayout.LayoutParams)?.let {
            // Applied only when ivBack sits in a FrameLayout; the margin is the status bar height
            // plus 8 dp, e.g. a 24 px bar at density 3 gives 24 + 24 = 48 px.
            it.topMargin = statusBarHeight
            binding.ivBack.layoutParams = it
        }

        binding.ivBack.setOnClickListener { finish() }
        // Retry reruns the whole load, including the SDK readiness check.
        binding.btnRetry.setOnClickListener { loadAd() }
        // Stays hidden until the reward ad shows or a claim succeeds.
        binding.tvBrowseTip.visibility = View.GONE

        loadAd()
    }

    override fun initData() {
        // On failure, clearing the flag lets a later reward callback report again, and the toast
        // falls back to a generic text when the message is empty.
        vm.rewardResult.observe(this) { wrapper ->
            wrapper.onSuccess { result ->
                LogUtils.e("mall reward ok: gold=${result.gold} duration=${result.duration}")
                binding.tvBrowseTip.text = "已获得 ${result.gold} 金币"
                binding.tvBrowseTip.visibility = View.VISIBLE
                AppUtils.showToast("浏览完成，获得 ${result.gold} 金币")
            }.onError { code, msg ->
                rewardRequested = false
                AppUtils.showToast(msg.ifEmpty { "奖励领取失败，请重试" })
            }
        }
    }

    /**
     * 装载商城广告：先确认广告 SDK 就绪，再按 [rewardMode] 走插屏广告（浏览模式）
     * 或激励视频（奖励模式）。
     */
    private fun loadAd() {
        // Retries and late callbacks can reach here while the screen is closing, so no views are
        // touched then.
        if (isFinishing || isDestroyed) {
            return
        }

        binding.llError.visibility = View.GONE
        // A blank slot is a configuration problem, so the error hides the retry button.
        if (adSlotId.isBlank()) {
            showError("广告位未配置", false)
            return
        }

        LogUtils.e("ecMall load: mode=${if (rewardMode) "reward" else "browse"} slot=$adSlotId")

        binding.pbLoading.visibility = View.VISIBLE
        // Any load still pending from an earlier attempt is cancelled before the new one starts.
        cancelLoad?.invoke()

        TTAdUtils.ensureAdReady { initOk ->
            if (isFinishing || isDestroyed) return@ensureAdReady
            if (!initOk) {
                showError("广告 SDK 未就绪，请稍后重试")
                return@ensureAdReady
            }
            cancelLoad = if (rewardMode) loadRewardAd() else loadBrowseAd()
        }
    }

    /** 普通浏览：加载商城插屏广告，关闭即结束。 */
    private fun loadBrowseAd(): () -> Unit {
        return TTAdUtils.loadEcMallInterstitial(this, adSlotId, 0L, 0, object : TTAdUtils.EcMallAdCallback {
            override fun onLoaded() {
                binding.pbLoading.visibility = View.GONE
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                LogUtils.e("ecMall browse error: code=$errorCode adn=[${adnDetail(errorMsg)}]")
                showError(
                    friendlyMessage(errorCode, errorMsg),
                    retryable = !isConfigError(errorCode, errorMsg)
                )
            }

            // Closing the interstitial ends the screen.
            override fun onClose() {
                LogUtils.e("ecMall browse close")
                finish()
            }
        })
    }

    /** 浏览奖励：以激励视频加载，奖励金币与时长作为额外参数传入。 */
    private fun loadRewardAd(): () -> Unit {
        // Values travel as strings inside name/value objects, e.g. gold 100 and 30 seconds give
        // [{"name":"ec_reward_gold","value":"100"},{"name":"ec_reward_duration","value":"30"}].
        val params = JSONArray()
            .put(JSONObject().put("name", "ec_reward_gold").put("value", rewardGold.toString()))
            .put(JSONObject().put("name", "ec_reward_duration").put("value", requiredSeconds.toString()))
        return TTAdUtils.loadRewardVideoAd(this, adSlotId, params.toString(), object : TTAdUtils.RewardAdCallback {
            override fun onAdLoaded() {
                binding.pbLoading.visibility = View.GONE
            }

            override fun onAdShow(ecpm: String, slotId: String, adnName: String) {
                this@EcMallActivity.adnName = adnName
                // 广告展示后显示浏览奖励提示
                binding.tvBrowseTip.text = "浏览商城满 $requiredSeconds 秒可领 $rewardGold 金币"
                binding.tvBrowseTip.visibility = View.VISIBLE
            }

            override fun onRewarded(isRewardValid: Boolean, rewardType: Int) {
                LogUtils.e("ecMall reward arrived: valid=$isRewardValid type=$rewardType")
                // Either this callback or onRewardVerified may report valid; grantReward turns the
                // second one into a no-op.
                if (isRewardValid) grantReward()
            }

            override fun onRewardVerified(isRewardValid: Boolean) {
                LogUtils.e("ecMall reward verify: valid=$isRewardValid")
                if (isRewardValid) grantReward()
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                LogUtils.e("ecMall reward error: code=$errorCode adn=[${adnDetail(errorMsg)}]")
                showError(
                    friendlyMessage(errorCode, errorMsg),
                    retryable = !isConfigError(errorCode, errorMsg)
                )
            }

            override fun onVideoError() {
                showError("商城视频播放异常，请重试")
            }

            override fun onAdClosed() {
                // Closing the video finishes the screen whether or not a claim was sent.
                finish()
            }
        })
    }

    /** 奖励回调有效时上报领奖，同一次请求只上报一次。 */
    private fun grantReward() {
        if (rewardRequested) {
            return
        }
        rewardRequested = true
        // The result comes back through vm.rewardResult, which initData observes.
        vm.reportReward(requiredSeconds, adnName, adSlotId)
    }

    /** "adn:error_code,adn:error_code" 形式的可读字符串，用于日志。 */
    private fun adnDetail(errorMsg: String?): String =
        parseAdnErrors(errorMsg).joinToString(",") { "${it.first}:${it.second}" }

    /** 解析错误信息中的 JSON 数组：返回 [(adn_name, error_code), ...]。 */
    private fun parseAdnErrors(errorMsg: String?): List<Pair<String, Int>> {
        val text = errorMsg?.trim().orEmpty()
        // Only text that looks like a JSON array is parsed; null, plain messages or anything
        // shorter than two characters give an empty list.
        if (text.length < 2 || !text.startsWith("[")) return emptyList()
        return try {
            val arr = JSONArray(text)
            (0 until arr.length()).mapNotNull { i ->
                arr.optJSONObject(i)?.let { item ->
                    item.optString("adn_name").ifEmpty { "adn" } to item.optInt("error_code", 0)
                }
            }
        } catch (e: Throwable) {
            // Malformed JSON also yields an empty list, so logging and error classification never
            // throw.
            emptyList()
        }
    }

    /** 判定是否为配置类错误（非瞬态，重试无意义）。 */
    private fun isConfigError(errorCode: Int, errorMsg: String?): Boolean {
        if (errorCode in CONFIG_ERROR_CODES) return true
        // A wrapper code still counts as a configuration error when any child code is in the set,
        // e.g. 20005 with child 40021 hides retry.
        return parseAdnErrors(errorMsg).any { it.second in CONFIG_ERROR_CODES }
    }

    /** 拼装用户可读错误文案：错误码为 20005 时按子错误码给出提示。 */
    private fun friendlyMessage(errorCode: Int, errorMsg: String?): String {
        // Top-level codes map directly to text; only 20005 looks at child codes.
        if (errorCode != 20005) {
            return when (errorCode) {
                -10001 -> "加载超时，请重试"
                40006 -> MSG_SLOT_INVALID
                40016 -> "广告位与应用不匹配，请联系运营"
                40018 -> MSG_PACKAGE
                40019 -> MSG_TYPE
                40021 -> MSG_SIGN
                else -> "商城页加载失败，请稍后重试"
            }
        }
        val child = parseAdnErrors(errorMsg).map { it.second }
        return when {
            // Checks run in a fixed priority, so children 40006 and 40021 together show the
            // signature message; a child 40016 matches none of them and gets the generic text.
            40021 in child -> MSG_SIGN
            40019 in child -> MSG_TYPE
            40018 in child -> MSG_PACKAGE
            40006 in child -> MSG_SLOT_INVALID
            else -> "商城页暂无广告，请稍后重试"
        }
    }

    private fun showError(message: String, retryable: Boolean = true) {
        binding.pbLoading.visibility = View.GONE
        binding.tvErrorMsg.text = message
        // Retry shows by default; callers pass false for configuration errors.
        binding.btnRetry.visibility = if (retryable) View.VISIBLE else View.GONE
        binding.llError.visibility = View.VISIBLE
    }

    override fun isStatusBarDarkFont(): Boolean = false

    private fun dp(value: Int): Int {
        val density = resources.displayMetrics.density
        // Multiplies by display density and truncates, e.g. 8 at density 2.75 gives 22.
        return (value * density).toInt()
    }

    override fun onDestroy() {
        // Releases the pending ad load before the activity is torn down.
        cancelLoad?.invoke()
        cancelLoad = null
        super.onDestroy()
    }
}
