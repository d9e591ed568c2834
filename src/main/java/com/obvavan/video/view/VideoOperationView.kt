/*
 * Builds the overlay drawn over a short-drama player: like, collect and share buttons, a seek bar,
 * title and description text, and an ICP label. setData takes a map, stores the drama fields,
 * fills the texts, shows the ICP label briefly and starts an interaction fetch. Taps on like or
 * collect flip the local flag, invoke the matching callback, call the DJXSdk service and launch a
 * report. userActionCallback then plays the like animation and adjusts the displayed counters.
 * Every coroutine runs in viewScope, whose children are cancelled when the view is detached.
 */
package com.obvavan.video.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.obvavan.video.App
import com.obvavan.video.R
import com.obvavan.video.databinding.FragmentVideoOperationBinding
import com.obvavan.video.ui.video.VideoPlayerActivity
import com.obvavan.video.utils.AppUtils
import com.obvavan.video.utils.InviteShareUtils
import com.obvavan.video.utils.LogUtils
import com.obvavan.video.utils.WeChatShareUtils
import com.obvavan.video.view.model.UserAction
import com.obvavan.video.view.model.VideoScene
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 短视频操作视图（点赞、收藏、分享、进度条等）
 *
 * 通过 [scene] 切换两种场景的UI差异：
 * - [VideoScene.FEED]   → feed流：显示“查看全部”入口及分页、描述间距
 * - [VideoScene.DETAIL] → 隐藏上述视图，显示播放间距
 */
class VideoOperationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the whole layout becomes this view's child
     * before init wires any listener.
     */
    internal val binding =
        FragmentVideoOperationBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Because of the SupervisorJob, a failing report or fetch does not cancel its siblings.
     * Because of Dispatchers.Main, a launch with no dispatcher of its own may touch views
     * directly.
     */
    private val viewScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * When true, clearScreen(false) leaves the overlays hidden, so the end of a seek drag does not
     * bring them back.
     */
    var isClearScreen = false

    /** 页面场景，设置后自动应用对应的 UI 状态 */
    var scene: VideoScene = VideoScene.FEED
        set(value) {
            // The setter reapplies visibility at once. setData reads scene to build the
            // description, so set it before setData to get the DETAIL episode prefix.
            field = value; applyScene()
        }

    /**
     * Stays 0 until setData runs, so a like, collect or title tap before then acts on drama 0.
     */
    internal var dramaId = 0L
    internal var isLiked = false
    internal var isCollected = false
    internal var isFollowed = false
    private var isPause = false

    // 业务事件
    var onLikeClick: ((Boolean) -> Unit)? = null
    var onCollectClick: ((Boolean) -> Unit)? = null
    var onFollowClick: ((Boolean) -> Unit)? = null
    var onShareClick: (() -> Unit)? = null
    var onWatchClick: (() -> Unit)? = null

    /**
     * Listeners are wired first. applyScene is called explicitly because the default FEED value
     * never passes through the scene setter.
     */
    init {
        setupLike()
        setupCollect()
        setupShare()
        setProgressBar()

        setOnClick()

        applyScene()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the children are cancelled, so the scope stays usable if the view is attached
        // again; pending reports, fetches and shares are dropped. The ICP label's hide job is one
        // of them, so the label is hidden now.
        viewScope.coroutineContext.cancelChildren()
        binding.icpNumberTv.visibility = GONE
    }

    /** 根据当前场景显示/隐藏对应子视图 */
    private fun applyScene() {
        // Only the see-all row and the three spacer views are switched here. rightView and
        // videoDescLl are left to clearScreen.
        when (scene) {
            VideoScene.FEED -> {
                binding.lookAllLl.visibility = View.VISIBLE
                binding.indexPageMarginView.visibility = View.VISIBLE
                binding.indexDescMarginView.visibility = View.VISIBLE
                binding.videoPlayMarginView.visibility = View.GONE
            }

            VideoScene.DETAIL -> {
                binding.lookAllLl.visibility = View.GONE
                binding.indexPageMarginView.visibility = View.GONE
                binding.indexDescMarginView.visibility = View.GONE
                binding.videoPlayMarginView.visibility = View.VISIBLE
            }
        }
    }

    private fun setOnClick() {
        // A title tap and a see-all tap do the same thing: both open VideoPlayerActivity with the
        // current dramaId under the "drama_id" extra.
        binding.videoNameTv.setOnClickListener {
            val intent = Intent(context, VideoPlayerActivity::class.java)
            intent.putExtra("drama_id", dramaId)
            context.startActivity(intent)
        }
        binding.lookAllLl.setOnClickListener {
            enterDetail()
        }
    }

    /** 进入播放页，播放当前短剧 */
    private fun enterDetail() {
        val intent = Intent(context, VideoPlayerActivity::class.java)
        intent.putExtra("drama_id", dramaId)
        context.startActivity(intent)
    }

    private var total = 0
    /**
     * Counted in seconds: the time label multiplies it by 1000 before formatting, so the default
     * of 100 is shown as formatMs(100000).
     */
    private var durations = 100
    private var currentEpisode = 0
    internal var title = ""
    private var type = ""  //短剧类型
    private var coverImg = ""
    /**
     * setData fills this and currentEpisode from the same "index" key. This one feeds the SDK
     * calls and the ICP check; currentEpisode feeds the reports and the description.
     */
    private var currentIndex = 0
    private var icpNumber = ""

    private var icpHideJob: Job? = null

    private fun setProgressBar() {
        binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Only user drags update the label, so programmatic progress updates never show it.
            // progress goes to formatMs unchanged, so it is read as milliseconds.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    binding.timeLl.visibility = VISIBLE
                    binding.timeTv.text = AppUtils.formatMs(progress) + " / "
                    binding.timeTv2.text = AppUtils.formatMs(durations * 1000)
                }
            }

            // When a drag starts, the overlays are hidden and the bar grows to 26dp with a 10dp
            // track, alternate drawables and zero top padding. onStopTrackingTouch restores 16dp,
            // a 2dp track and the default top padding of 10.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                clearScreen(true)
                seekBar?.isClickable=false
                if (seekBar != null) {
                    setSeekBar(seekBar, 26, R.drawable.bg_seekbar2, R.drawable.custom_seekbar_thumb_2, 10, 0)
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                clearScreen(false)
                if (seekBar != null) {
                    binding.timeLl.visibility = GONE
                    setSeekBar(seekBar, 16, R.drawable.bg_seekbar, R.drawable.custom_seekbar_thumb, 2)
                }
            }
        })
    }

    /**
     * Hiding is unconditional. Restoring is skipped while isClearScreen is true, and the see-all
     * row comes back only in FEED, matching applyScene.
     */
    fun clearScreen(isClear: Boolean) {
        if (isClear) {
            binding.rightView.visibility = GONE
            binding.videoDescLl.visibility = GONE
            binding.lookAllLl.visibility = GONE

        } else {
            if (!isClearScreen) {
                binding.rightView.visibility = VISIBLE
                binding.videoDescLl.visibility = VISIBLE
                binding.lookAllLl.visibility = if (scene == VideoScene.FEED) VISIBLE else GONE
            }
        }
    }

    private fun setVideoDesc(desc: String) {
        // A new ExpandTextView is made on every call and only renders into descTv with a margin of
        // 80.
        val expandTextView = ExpandTextView(context)
        expandTextView.setMargin(80)
        expandTextView.show(binding.descTv, desc)
    }

    private fun setupLike() {
        binding.thumbsUpIv.setOnClickListener {
            // The flag flips before anything else, so the callback, the SDK call and the report
            // all receive the new state. The counter and the icon are not touched here.
            isLiked = !isLiked
            onLikeClick?.invoke(isLiked)
            // The callback passed is null, so the SDK result is neither observed nor able to roll
            // back the local flag.
            DJXSdk.service().likeEpisode(dramaId, currentIndex, isLiked, null)
            reportLike(
                dramaId.toString(), isLiked, type, title, coverImg, total, currentEpisode,currentEpisode==total
            )

        }
    }

    private fun setupCollect() {
        binding.collectIv.setOnClickListener {
            isCollected = !isCollected
            onCollectClick?.invoke(isCollected)
            //收藏短剧
            DJXSdk.service().favorDrama(dramaId, currentIndex, isCollected, null)
            reportCollect(dramaId.toString(), isCollected, type, title, coverImg, total, currentEpisode,currentEpisode==total)
        }
    }

    /**
     * The icon is chosen from isCollected, so set that flag before calling. The count text is
     * shown exactly as given.
     */
    internal fun updateCollectIcon(collectNum: String) {
        binding.collectNumTv.text = collectNum
        binding.collectIv.setImageResource(
            if (isCollected) {
                R.mipmap.ic_collect_checked
            } else {
                R.mipmap.ic_collect
            }
        )
    }

    /**
     * 分享按钮：弹出微信分享选项
     */
    private fun setupShare() {
        binding.shareIv.setOnClickListener {
            showWeChatShareDialog()

        }
    }

    private fun showWeChatShareDialog() {
        // Item 0 maps to share scene 0; any other choice maps to 1.
        val items = arrayOf("微信好友", "微信朋友圈")
        AlertDialog.Builder(context)
            .setItems(items) { _, which ->
                shareToWeChat(if (which == 0) 0 else 1)
            }
            .show()
    }

    private fun shareToWeChat(scene: Int) {
        // The invite URL is built on the calling thread before the launch. If there is no user or
        // no invite code, an empty code is passed.
        val url = InviteShareUtils.buildInviteUrl(App.userInfo?.inviteCode.orEmpty())
        // The thumbnail is downloaded on IO. The share then runs in a Main child of that same job,
        // so a detach cancels the download and the share together. The share report is sent only
        // after the share call.
        viewScope.launch(Dispatchers.IO) {
            val thumbnail = loadShareThumbnail(coverImg)
            launch(Dispatchers.Main) {
                WeChatShareUtils.shareWebpage(
                    webpageUrl = url,
                    title = "一起来看短剧",
                    description = "这个内容不错，推荐给你！",
                    thumbnail = thumbnail,
                    scene = scene
                )
                reportShare(dramaId.toString())
            }
        }
    }

    /**
     * The function blocks while downloading, so call it off the main thread. A blank URL skips the
     * network, and any failure (bad URL, I/O error or undecodable image) yields null instead of
     * throwing.
     */
    private fun loadShareThumbnail(url: String): Bitmap? {
        return runCatching {
            if (url.isBlank()) null else URL(url).openStream().use(BitmapFactory::decodeStream)
        }.getOrNull()
    }


    private fun setSeekBar(
        seekBar: SeekBar, height: Int, backgroundId: Int, thumbId: Int, progressHeight: Int, paddingTop: Int = 10
    ) {
        // The height is changed in place on the existing layoutParams and converted from dp to px.
        seekBar.layoutParams.height = AppUtils.dp2px(height)
        seekBar.progressDrawable = ContextCompat.getDrawable(context, backgroundId)
        seekBar.thumb = ContextCompat.getDrawable(context, thumbId)
        // Setting min and max height to the same value fixes the track thickness at progressHeight
        // dp.
        seekBar.minHeight = AppUtils.dp2px(progressHeight.toFloat())
        seekBar.maxHeight = AppUtils.dp2px(progressHeight.toFloat())
        seekBar.setMinimumHeight(AppUtils.dp2px(progressHeight.toFloat()))
        seekBar.setPadding(
            AppUtils.dp2px(12f), AppUtils.dp2px(paddingTop), AppUtils.dp2px(12f), 0
        )

    }

    private fun setIcpNumber(icpNumber: String) {
        // Only episode index 1 changes the label; for any other index it is left as it was.
        if (currentIndex != 1) return
        // The earlier timer is cancelled so that an old five-second hide cannot cut short the
        // label just shown.
        icpHideJob?.cancel()
        icpHideJob = null
        if (icpNumber.isBlank()) {
            binding.icpNumberTv.visibility = GONE
        } else {
            binding.icpNumberTv.visibility = VISIBLE
            binding.icpNumberTv.text = icpNumber
            icpHideJob = viewScope.launch {
                delay(5000)
                // Checked because the job may still run while the view is off-window.
                // onDetachedFromWindow also cancels the job and hides the label.
                if (isAttachedToWindow) {
                    binding.icpNumberTv.visibility = GONE
                }
            }
        }
    }

    private fun generateRandomIcpNumber(): String {
        val provinceCodes = listOf(
            "京",
            "津",
            "沪",
            "渝",
            "冀",
            "晋",
            "辽",
            "吉",
            "黑",
            "苏",
            "浙",
            "皖",
            "闽",
            "赣",
            "鲁",
            "豫",
            "鄂",
            "湘",
            "粤",
            "桂",
            "琼",
            "川",
            "蜀",
            "贵",
            "黔",
            "云",
            "滇",
            "藏",
            "陕",
            "秦",
            "甘",
            "陇",
            "青",
            "宁",
            "新"
        )
        return "(" + provinceCodes.random() + ")" + "网微剧备字(" + (2024..2026).random() + ")第" + (1..300).random().toString()
            .padStart(3, '0') + "号"
    }

    /**
     * A null map does nothing. drama_id must be a Long when present, and index and total must be
     * Int, or the casts throw ClassCastException; missing keys fall back to 0 or "". Example in
     * DETAIL: drama_id 5L, index 3 and total 10 give the description "第3集 | …" and the button text
     * "观看完整短剧 全10集", and the ICP label is left alone because index is not 1.
     */
    fun setData(map: Map<String, Any>?) {


        if (map == null) return

            dramaId = (map["drama_id"] ?: 0L) as Long
            currentIndex = map["index"] as Int? ?: 0
            title = map["title"] as String? ?: ""
            type = map["type"] as String? ?: ""
            coverImg = map["cover_image"] as String? ?: ""
            total = map["total"] as Int? ?: 0
            currentEpisode = map["index"] as Int? ?: 0
            icpNumber = map["icp_number"] as String? ?: ""


            binding.videoNameTv.text = title
            binding.tagTv.text = type
            binding.allVideoNumTv2.text = "观看完整短剧 全" + total + "集"
            setVideoDesc(
                when (scene) {
                    VideoScene.DETAIL -> "第" + currentEpisode + "集 | " + (map["desc"] as String? ?: "")
                    VideoScene.FEED -> (map["desc"] as String? ?: "")
                }
            )
            setIcpNumber(icpNumber)
            // A fetch is launched on every setData call, and earlier fetches still in flight are
            // not cancelled.
            getVideoInteraction(dramaId)

    }

    /**
     * Pair with stopLoading, which both hides the view and clears the rotation so it stops
     * animating.
     */
    fun initLoading() {
        binding.loadingIv.visibility = VISIBLE
        //旋转加载动画
        val rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim)
        binding.loadingIv.startAnimation(rotateAnimation)
    }


    fun stopLoading() {
        binding.loadingIv.visibility = GONE
        binding.loadingIv.clearAnimation()
    }

    /**
     * Each counter is read back from its TextView with toInt, so the text must be a plain integer
     * or toInt throws NumberFormatException.
     */
    internal fun userActionCallback(action: UserAction) {
        when (action) {
            UserAction.LIKE -> {
                isLiked = true
                // A speed of 2 plays the animation forward at double speed; CANCEL_LIKE uses -2 to
                // play the same animation in reverse.
                binding.thumbsUpIv.setSpeed(2.0f)
                binding.thumbsUpIv.playAnimation()
                binding.thumbsNumTv.text =
                    (binding.thumbsNumTv.text.toString().toInt() + 1).toString()
            }

            UserAction.CANCEL_LIKE -> {
                isLiked = false
                binding.thumbsUpIv.setSpeed(-2.0f)
                binding.thumbsUpIv.playAnimation()
                // Floored at 0 as the collect count is: cancelling a like the count never held
                // (its report had failed) stays 0.
                binding.thumbsNumTv.text =
                    (binding.thumbsNumTv.text.toString().toInt() - 1).coerceAtLeast(0).toString()
            }

            UserAction.COLLECT -> {
                // This branch does not set isCollected; the icon follows whatever value the flag
                // already holds.
                updateCollectIcon((binding.collectNumTv.text.toString().toInt() + 1).toString())
            }

            UserAction.CANCEL_COLLECT -> {
                // This count is floored at 0, so cancelling from 0 still shows 0.
                var collectNum = binding.collectNumTv.text.toString().toInt()
                if (collectNum > 0) {
                    collectNum--
                } else {
                    collectNum = 0
                }
                updateCollectIcon(collectNum.toString())
            }

            else -> {}
        }
    }

    /**
     * 获取视频信息
     * @param dramaId 视频Id
     */
    private fun getVideoInfo(dramaId: Long) {
        DJXSdk.service()
            .requestDrama(mutableListOf(dramaId), object : IDJXService.IDJXCallback<List<DJXDrama>> {
                override fun onSuccess(data: List<DJXDrama>?, other: DJXOthers?) {
                    LogUtils.e("getVideoInfo: $data")
                    isCollected = data?.get(0)?.isFavor ?: false
                    val collectNum = data?.get(0)?.favoriteCount?.toString() ?: "0"
                    updateCollectIcon(collectNum)
                }

                override fun onError(error: DJXError) {
                }
            })
    }

    /**
     * 获取视频点赞、收藏状态
     * @param dramaId 视频Id
     */
    private fun getVideoInteraction(dramaId: Long) {
        // The fetch runs on the main scope and is handed this view.
        viewScope.launch {
            fetchVideoInteraction(dramaId, this@VideoOperationView)
        }
    }

    /**
     * 点赞上报
     * @param liked true=点赞 false=取消点赞
     */
    private fun reportLike(
        videoId: String,
        liked: Boolean,
        type: String,
        title: String,
        coverImg: String,
        total: Int,
        watchTimes: Int,
        completed: Boolean,
    ) {
        // The arguments are captured when the tap happens, so a later setData does not change a
        // report that is already pending.
        viewScope.launch {
            sendLikeReport(
                videoId, liked, type, title, coverImg, total, watchTimes, completed
            )
        }
    }

    /**
     * 收藏上报
     * @param collected true=收藏 false=取消收藏
     */
    private fun reportCollect(
        videoId: String,
        collected: Boolean,
        type: String,
        title: String,
        coverImg: String,
        total: Int,
        watchTimes: Int,
        completed: Boolean,
    ) {
        viewScope.launch {
            sendCollectReport(
                videoId, collected, type, title, coverImg, total, watchTimes, completed, this@VideoOperationView
            )
        }
    }

    /**
     * 关注上报
     * @param followed true=关注 false=取消关注
     */
    private fun reportFollow(
        videoId: String,
        followed: Boolean,
        type: String,
        title: String,
        coverImg: String,
        total: Int,
        watchTimes: Int,
        completed: Boolean,
    ) {
        viewScope.launch {
            sendFollowReport(
                videoId, followed, type, title, coverImg, total, watchTimes, completed
            )
        }
    }

    /**
     * 分享上报
     */
    internal fun reportShare(videoId: String) {
        // Internal, unlike the other report helpers, so the share report can be started from
        // outside this class; shareToWeChat also calls it after sharing.
        viewScope.launch {
            sendShareReport(videoId)
        }
    }
}
