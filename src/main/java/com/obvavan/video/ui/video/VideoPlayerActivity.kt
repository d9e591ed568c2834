/*
 * Hosts a short-drama player. The drama id and episode index come from the intent, and initData
 * asks DJXHolder for a widget whose fragment fills the player container. The widget's callbacks
 * feed back into the activity. The drama listener stores the description, title, status and cover
 * that the episode sheet reads, and it tracks the episode on screen. The unlock listener answers
 * unlock requests with a reward ad shown through TTAdUtils and forwards the ad's outcome. Each
 * overlay the widget creates is collected, so the clear-screen toggle and seek-bar touches can act
 * on all of them.
 */
package com.obvavan.video.ui.video

import android.content.Intent
import com.bytedance.sdk.djx.DJXPlaySpeedScope
import com.bytedance.sdk.djx.DJXRewardAdResult
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod
import com.obvavan.video.R
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.databinding.ActivityVideoPlayerBinding
import com.obvavan.video.ui.dialog.EpisodeListDialog
import com.obvavan.video.ui.dialog.SpeedSelectDialog
import com.obvavan.video.utils.DJXHolder
import com.obvavan.video.utils.LogUtils
import com.obvavan.video.utils.TTAdUtils
import com.obvavan.video.view.VideoOperationView

class VideoPlayerActivity : BaseActivity<ActivityVideoPlayerBinding, VideoDetailVM>(VideoDetailVM::class.java) {

    /**
     * Replaced on every initData call and null before the first one and after onDestroy, so each
     * use goes through a safe call.
     */
    private var djxWidget: IDJXWidget? = null
    /**
     * Holds only the most recently created overlay; the toggles act on the list below instead.
     */
    private var videoOperationView: VideoOperationView? = null
    /**
     * Grows with every overlay the widget hands back, including after reloads from onNewIntent,
     * and is emptied only in onDestroy.
     */
    private val allOperationViews = mutableListOf<VideoOperationView>()
    private var dramaId: Long = 0
    private var episodeIndex: Int = 0
    /**
     * The user's clear-screen choice; overlays created later take it on as well as existing ones.
     */
    private var isClearScreen = false
    /**
     * Set once a reward is reported valid, so a later skip does not send a second, failing
     * verification for the same ad.
     */
    private var isRewardArrived = false
    /**
     * Passed to the speed dialog as its starting value.
     */
    private var currentSpeed = 1.0f
    /**
     * These four stay at their defaults until the first play callback fills them, and they are
     * passed as they stand to the episode sheet.
     */
    private var dramaDesc = ""
    private var title = ""
    private var coverImg = ""
    private var status = 0


    companion object {
        /**
         * Intent extra keys read in initView and onNewIntent.
         */
        const val KEY_DRAMA_ID = "drama_id"
        const val KEY_EPISODE_INDEX = "episode_index"
    }

    /**
     * A reused activity reloads the player for the new drama. Missing extras fall back to 0. The
     * new intent is kept, so a recreated activity reads it in initView.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        dramaId = intent?.getLongExtra(KEY_DRAMA_ID, 0) ?: 0
        episodeIndex = intent?.getIntExtra(KEY_EPISODE_INDEX, 0) ?: 0
        initData()
    }

    override fun getViewBinding(): ActivityVideoPlayerBinding {
        return ActivityVideoPlayerBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // These set only the starting drama and episode; loading happens in initData, which reads
        // these fields.
        dramaId = getLongExtra(KEY_DRAMA_ID)
        episodeIndex = getIntExtra(KEY_EPISODE_INDEX, 0)
        binding.anthologyLl.setOnClickListener {
            val episodeListDialog =
                EpisodeListDialog(this, dramaDesc, dramaId, title, status, coverImg, episodeIndex)
            // Choosing an episode only moves the widget; the page-change callback then updates
            // episodeIndex.
            episodeListDialog.onEpisodeClick = {
                djxWidget?.setCurrentDramaIndex(it)
                episodeListDialog.dismiss()
            }
            episodeListDialog.show()
        }
        binding.clearTv.setOnClickListener {
            // Flips the label and pushes the new state to every overlay collected so far.
            isClearScreen = !isClearScreen
            binding.clearTv.text = if (isClearScreen) "显示" else "清屏"
            allOperationViews.forEach {
                it.isClearScreen = isClearScreen
                it.clearScreen(isClearScreen)
            }
        }
        binding.speedTv.setOnClickListener {
            // The dialog opens on the stored speed; the chosen value is stored so the next dialog
            // shows it, and it is applied with drama scope.
            val speedSelectDialog = SpeedSelectDialog(this, currentSpeed) { speed ->
                LogUtils.e("setPlaybackSpeed: $speed")
                currentSpeed = speed
                djxWidget?.setSpeedPlay(speed, DJXPlaySpeedScope.DJX_VIDEO_SPEED_SCOPE_DRAMA)
            }
            speedSelectDialog.show()
        }
    }

    override fun initData() {
        // Each call builds a new widget whose fragment replaces the old one in the container,
        // which is how onNewIntent reloads the player in place.
        djxWidget = DJXHolder.loadDramaDetail(
            dramaId = dramaId,
            index = episodeIndex,
            unlockListener = object : IDJXDramaUnlockListener {
                override fun unlockFlowStart(
                    drama: DJXDrama, callback: IDJXDramaUnlockListener.UnlockCallback,
                    map: Map<String?, Any?>?
                ) {
                    LogUtils.e("unlockFlowStart: $drama map:$map")
                    // Every unlock request is confirmed at once as an ad unlock for this drama,
                    // with the count and flag passed as written.
                    callback.onConfirm(
                        DJXDramaUnlockInfo(
                            drama.id,
                            10,
                            DJXDramaUnlockMethod.METHOD_AD,
                            false
                        )
                    )
                }

                override fun unlockFlowEnd(
                    drama: DJXDrama,
                    errCode: IDJXDramaUnlockListener.UnlockErrorStatus?,
                    map: Map<String?, Any?>?
                ) {
                    LogUtils.e("unlockFlowEnd: $drama map:$map")
                }

                override fun showCustomAd(
                    drama: DJXDrama,
                    callback: IDJXDramaUnlockListener.CustomAdCallback
                ) {
                    LogUtils.e("showCustomAd: $drama")
                    // Reset before each ad so a reward from an earlier ad cannot hold back the
                    // failure result on a skip.
                    isRewardArrived = false
                    TTAdUtils.loadRewardVideoAd(this@VideoPlayerActivity,
                        "104170882", object : TTAdUtils.RewardAdCallback {
                            override fun onRewarded(
                                isRewardValid: Boolean,
                                rewardType: Int
                            ) {
                                // Every reward report is forwarded, valid or not.
                                val result = DJXRewardAdResult(isRewardValid)
                                isRewardArrived = isRewardValid
                                callback.onRewardVerify(result)
                            }

                            override fun onSkippedVideo() {
                                // A skip after a valid reward keeps the success already sent;
                                // otherwise the SDK is told the reward failed.
                                if (!isRewardArrived) {
                                    callback.onRewardVerify(DJXRewardAdResult(false))
                                }
                            }

                            override fun onVideoError() {
                                callback.onRewardVerify(DJXRewardAdResult(false))
                            }

                            override fun onError(
                                errorCode: Int,
                                errorMsg: String?
                            ) {
                                // Load and show errors go to the SDK's error path rather than to a
                                // failed verification.
                                callback.onError()
                            }

                            override fun onAdClosed() {

                            }

                            override fun onAdShow(ecpm: String) {
                                // The ecpm string from the ad is passed straight to the SDK.
                                callback.onShow(ecpm)
                            }

                            override fun onAdLoaded() {
                            }

                        })
                }
            },
            listener = object : IDJXDramaListener{
                override fun onDJXVideoPlay(map: Map<String?, Any?>?) {
                    super.onDJXVideoPlay(map)
                    // Each cast needs its key to be present with exactly that type.
                    dramaDesc = map?.get("desc") as String
                    title = map.get("title") as String
                    status = map.get("status") as Int
                    coverImg = map.get("cover_image") as String
                    // The total value is put into the label as it is.
                    binding.allVideoNumTv.text = "选集·全${map.get("total")}集"
                }

                override fun onDJXPageChange(position: Int, map: Map<String?, Any?>?) {
                    super.onDJXPageChange(position, map)
                    val index = map?.get("index") as Int
                    // The sheet marks the episode on screen.
                    episodeIndex = index
                    val total = map.get("total") as Int
                    val dramaId = map.get("drama_id") as Long
                    // Reports the drama as fully watched when the page index equals total, for
                    // example index 20 of total 20. The local dramaId here comes from the map and
                    // shadows the field.
                    if (index == total) {
                        vm.reportWatchedAll(dramaId.toString())
                    }
                }
            },
            videoOperationViewListener = { view ->
                videoOperationView = view
                allOperationViews.add(view)
                view.isClearScreen = isClearScreen
                view.clearScreen(isClearScreen)
            }
        )
        djxWidget?.let {
            // Attaches the fragment synchronously, even if the activity's state has already been
            // saved.
            supportFragmentManager.beginTransaction()
                .replace(R.id.player_container, it.fragment)
                .commitNowAllowingStateLoss()
        }
        binding.playerContainer.onSeekBarTouchChanged = { isTouching ->
            LogUtils.e("SeekBar touching: $isTouching")
            // The overlays are hidden while the seek bar is dragged and shown again on release,
            // unless the user has cleared the screen.
            allOperationViews.forEach {
                it.isClearScreen = isClearScreen || isTouching
                it.clearScreen(isTouching)
            }
        }
        binding.playerContainer.attachSeekBarListeners() // Ensure listeners are attached
    }

    override fun isStatusBarDarkFont(): Boolean {
        return false
    }

    // region Fragment生命周期与播放器同步
    override fun onResume() {
        super.onResume()
        // Forwards the activity's resume and pause to the widget's fragment so playback follows
        // the activity's lifecycle.
        djxWidget?.fragment?.onResume()
    }

    override fun onPause() {
        super.onPause()
        djxWidget?.fragment?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the widget and overlay references, leaving the overlay list empty once the
        // activity is gone.
        djxWidget = null
        videoOperationView = null
        allOperationViews.clear()

    }


}
