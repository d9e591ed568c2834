/*
 * Wraps the ad SDK. Startup runs through a SdkStartupGate whose dispatcher posts to the main
 * looper. initAd initializes the ad SDK and the short-drama SDK together, and startAd starts the
 * ad SDK and then the short-drama SDK. Each ad loader builds an AdSlot and passes it to one
 * private load helper, which calls TTAdSdk.loadAd and, on success, runs a show step that is
 * specific to the format and forwards interaction events to the caller's callback. The reward and
 * interstitial loaders return the helper's cancel function.
 */
package com.obvavan.video.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAd
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.obvavan.video.App
import org.json.JSONArray
import org.json.JSONObject

/**
 * 广告 SDK 封装：初始化与启动（启动后再启动短剧 SDK）、激励视频、Banner、商城插屏
 * Every callback comes on the main thread.
 */
object TTAdUtils {

    /**
     * Main-looper handler that the gate uses as its dispatcher.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val startupGate = SdkStartupGate(
        dispatch = { handler.post(it) },
        initialize = { TTAdSdk.init(App.context) },
        start = { done ->
            TTAdSdk.start(object : TTAdSdk.StartCallback {
                override fun success() = done(Result.success(Unit))

                override fun fail(code: Int, msg: String?) =
                    done(Result.failure(IllegalStateException("$code $msg")))
            })
        },
    )

    fun initAd() {
        startupGate.initialize()
        // Both SDKs are initialized here. Starting them is a separate step, done in startAd.
        DJXHolder.init()
    }

    /** The short-drama SDK starts after the ad SDK, whatever the ad SDK's outcome. */
    fun startAd() = startupGate.ensureStarted { result ->
        LogUtils.e("ad start: $result")
        DJXHolder.start()
    }

    /**
     * Reduces the start result to a Boolean success flag.
     */
    fun ensureAdReady(callback: (Boolean) -> Unit) = startupGate.ensureStarted { callback(it.isSuccess) }

    fun loadRewardVideoAd(activity: Activity, codeId: String, callback: RewardAdCallback) {
        // Uses an empty mediaExtra and drops the returned cancel function, so this overload cannot
        // cancel.
        loadRewardVideoAd(activity, codeId, "", callback)
    }

    /** mediaExtra goes with the ad request; the returned function cancels the load and drops the ad. */
    fun loadRewardVideoAd(
        activity: Activity,
        codeId: String,
        mediaExtra: String,
        callback: RewardAdCallback
    ): () -> Unit = load(AdSlot(codeId, AdSlot.TYPE_REWARD_VIDEO, mediaExtra), callback::onError) { ad ->
        callback.onAdLoaded()
        // The listener is attached before show, so events raised by showing the ad reach the
        // callback.
        ad.setInteractionListener(object : TTAd.InteractionListener {
            override fun onAdShow() {
                // Both onAdShow overloads are called, and each has an empty default, so an
                // implementer overrides only the one it needs.
                callback.onAdShow(ad.ecpm)
                callback.onAdShow(ad.ecpm, ad.slotId, TTAd.ADN_NAME)
            }

            override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int) =
                callback.onRewarded(isRewardValid, rewardType)

            override fun onRewardVerify(isRewardValid: Boolean) = callback.onRewardVerified(isRewardValid)

            override fun onSkippedVideo() = callback.onSkippedVideo()

            override fun onVideoError() = callback.onVideoError()

            override fun onAdClose() = callback.onAdClosed()
        })
        // The ad is shown in the given activity as soon as it loads.
        ad.show(activity)
    }

    /** Banner: its view replaces the container's content and the container is shown. */
    fun loadBannerAd(activity: Activity, codeId: String, container: FrameLayout, callback: AdLoadCallback) {
        // Banners use an empty extra, and their cancel function is not kept. Old container content
        // is removed before the new view is added, so repeated loads don't stack views.
        load(AdSlot(codeId, AdSlot.TYPE_BANNER, ""), callback::onAdFailed) { ad ->
            container.removeAllViews()
            container.addView(ad.getAdView(activity))
            // The container is made visible only after a successful load, so a failed load leaves
            // it as it was.
            container.visibility = View.VISIBLE
            callback.onAdLoaded(ad.ecpm)
        }
    }

    /** 商城插屏：金币与时长随请求传出，格式同商城激励视频 */
    fun loadEcMallInterstitial(
        activity: Activity,
        codeId: String,
        gold: Long,
        durationSec: Int,
        callback: EcMallAdCallback
    ): () -> Unit {
        // The extra is a JSON array of name/value objects. For example, gold 50 and 30 seconds
        // give
        // [{"name":"ec_reward_gold","value":"50"},{"name":"ec_reward_duration","value":"30"}],
        // with both numbers sent as strings.
        val extra = JSONArray()
            .put(JSONObject().put("name", "ec_reward_gold").put("value", gold.toString()))
            .put(JSONObject().put("name", "ec_reward_duration").put("value", durationSec.toString()))
        return load(AdSlot(codeId, AdSlot.TYPE_INTERSTITIAL, extra.toString()), callback::onError) { ad ->
            callback.onLoaded()
            ad.setInteractionListener(object : TTAd.InteractionListener {
                override fun onAdShow() {}

                // This callback has no separate video-error method, so a video error is reported
                // through onError with code -1.
                override fun onVideoError() = callback.onError(-1, "ad could not show")

                override fun onAdClose() = callback.onClose()
            })
            ad.show(activity)
        }
    }

    /**
     * cancelled and loaded are shared by the SDK listener and the returned lambda. After
     * cancelling, a late error is swallowed and a late ad is neither kept nor shown. An ad that
     * had already loaded is destroyed.
     */
    private fun load(slot: AdSlot, fail: (Int, String?) -> Unit, show: (TTAd) -> Unit): () -> Unit {
        var cancelled = false
        var loaded: TTAd? = null
        TTAdSdk.loadAd(slot, object : TTAdSdk.LoadListener {
            override fun onError(code: Int, message: String?) {
                if (!cancelled) fail(code, message)
            }

            override fun onAdLoaded(ad: TTAd) {
                if (cancelled) return
                loaded = ad
                show(ad)
            }
        })
        return {
            cancelled = true
            loaded?.destroy()
        }
    }

    /**
     * Only onAdLoaded, onAdClosed, onRewarded, onVideoError and onError must be implemented. The
     * other methods have empty defaults.
     */
    interface RewardAdCallback {
        fun onAdLoaded()

        fun onAdShow(ecpm: String) {}

        fun onAdShow(ecpm: String, slotId: String, adnName: String) {}

        fun onAdClosed()

        fun onSkippedVideo() {}

        fun onRewarded(isRewardValid: Boolean, rewardType: Int)

        /** The network's server-side confirmation, after or instead of onRewarded. */
        fun onRewardVerified(isRewardValid: Boolean) {}

        fun onVideoError()

        fun onError(errorCode: Int, errorMsg: String?)
    }

    interface AdLoadCallback {
        fun onAdLoaded(ecpm: String)

        fun onAdFailed(code: Int, msg: String?)
    }

    /**
     * onError receives both load failures and a video error raised while the ad is showing.
     */
    interface EcMallAdCallback {
        fun onLoaded()

        fun onError(errorCode: Int, errorMsg: String?)

        fun onClose()
    }
}
