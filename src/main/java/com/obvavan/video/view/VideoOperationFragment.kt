/*
 * Draws the control layer over a video: like, collect and share buttons, a description, a seek bar
 * and a tap-to-pause area, laid out for the scene given at creation. newInstance stores the scene
 * in the arguments, getScene reads it back, and initView wires the listeners, binds an initial
 * VideoOperationData and then applies the scene. Taps flip local flags (isLiked, isCollected,
 * isPause), update the views and report the new state through nullable callbacks that the host
 * assigns. setSeekBar swaps the bar among three looks (playing, paused, dragging), and a drag also
 * hides the side panel and description through clearScreen.
 */
package com.obvavan.video.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.obvavan.video.R
import com.obvavan.video.base.BaseFragment
import com.obvavan.video.base.BaseVM
import com.obvavan.video.databinding.FragmentVideoOperationBinding
import com.obvavan.video.ui.video.VideoPlayerActivity
import com.obvavan.video.utils.AppUtils
import com.obvavan.video.view.model.VideoOperationData
import com.obvavan.video.view.model.VideoScene

class VideoOperationFragment : BaseFragment<FragmentVideoOperationBinding, BaseVM>(BaseVM::class.java) {

    /**
     * Treated as seconds: it is multiplied by 1000 before formatting for the total-time label, so
     * 100 gives 100000.
     */
    private var durations: Int = 100

    private var isCollected = false
    private var isLiked = false

    private var isDescExpanded = false

    private var isClearScreen = false

    companion object {
        private const val KEY_SCENE = "key_scene"
        private const val MAX_LINES_COLLAPSED = 2

        /**
         * The scene is stored by enum name in the arguments Bundle, so it is still there when the
         * fragment is recreated.
         */
        fun newInstance(scene: VideoScene = VideoScene.FEED): VideoOperationFragment {
            return VideoOperationFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_SCENE, scene.name)
                }
            }
        }
    }

    /**
     * A missing bundle, a missing key or a name that matches no constant makes valueOf throw.
     * runCatching turns that into null, so the result falls back to FEED.
     */
    private fun getScene(): VideoScene {
        val name = arguments?.getString(KEY_SCENE)
        return runCatching { VideoScene.valueOf(name ?: "") }
            .getOrNull()
            ?: VideoScene.FEED
    }

    /**
     * Each Boolean callback receives the state after the toggle. A null callback means the tap
     * only changes this fragment's views.
     */
    var onLikeClick: ((Boolean) -> Unit)? = null
    var onCollectClick: ((Boolean) -> Unit)? = null
    var onShareClick: (() -> Unit)? = null
    var onWatchClick: (() -> Unit)? = null

    /**
     * Needs binding, so it can only be called once the view exists. It pauses any running like
     * animation and jumps to its end or start frame, so the liked state shows without playing.
     */
    fun bindData(data: VideoOperationData) {
        isLiked = data.isLiked
        isCollected = data.isCollected
        binding.thumbsNumTv.text = data.likeCount
        binding.collectNumTv.text = data.collectCount
        binding.thumbsUpIv.pauseAnimation()
        binding.thumbsUpIv.progress = if (isLiked) 1f else 0f
        updateCollectIcon()
        setVideoDesc(data.description)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentVideoOperationBinding {
        return FragmentVideoOperationBinding.inflate(inflater, container, false)
    }

    override fun isStatusBarDarkFont(): Boolean {
        return false
    }

    /**
     * applyScene runs after bindData so the scene decides lookAllLl's visibility last.
     */
    override fun initView() {
        setupLike()
        setupCollect()
        setupShare()
        setupDescExpand()
        setupWatch()
        bindData(
            data = VideoOperationData(
                likeCount = "100",
                collectCount = "23",
                description = "直流电机阿拉丁杰拉德捡垃圾十大垃圾啊倒垃圾啊阿拉基阿来得及拉德季发啦拉断阀久啊垃圾"
            )
        )
        setProgressBar()
        setOnClick()
        applyScene()
    }

    /**
     * FEED shows the look-all entry and the index margin. DETAIL hides both and shows the play
     * margin instead.
     */
    private fun applyScene() {
        when (getScene()) {
            VideoScene.FEED -> {
                binding.lookAllLl.visibility = View.VISIBLE
                binding.indexDescMarginView.visibility = View.VISIBLE
                binding.playDescMarginView.visibility = View.GONE
            }

            VideoScene.DETAIL -> {
                binding.lookAllLl.visibility = View.GONE
                binding.indexDescMarginView.visibility = View.GONE
                binding.playDescMarginView.visibility = View.VISIBLE
            }
        }
    }

    private var isPause = false

    /**
     * Each tap on bodyFl flips isPause. When paused, the play icon appears and the bar grows to 18
     * dp with a 4 dp track; when resumed, it goes back to 16 dp with a 2 dp track.
     */
    private fun setOnClick() {
        binding.bodyFl.setOnClickListener {
            isPause = !isPause
            if (isPause) {
                binding.playIv.visibility = View.VISIBLE
                setSeekBar(binding.seekbar, 18, R.drawable.bg_seekbar_3, R.drawable.custom_seekbar_thumb_3, 4)
            } else {
                binding.playIv.visibility = View.GONE
                setSeekBar(binding.seekbar, 16, R.drawable.bg_seekbar, R.drawable.custom_seekbar_thumb, 2)
            }
        }
        binding.videoNameTv.setOnClickListener {
            startActivity(VideoPlayerActivity::class.java)
        }
    }

    private fun setProgressBar() {
        binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Only user drags update the labels, so programmatic progress changes leave the
                // time row as it is. onStopTrackingTouch hides the row again.
                if (fromUser) {
                    binding.timeLl.visibility = View.VISIBLE
                    binding.timeTv.text = "${AppUtils.formatMs(progress)} / "
                    binding.timeTv2.text = AppUtils.formatMs(durations * 1000)
                }
            }

            // While dragging, the bar is 26 dp with a 10 dp track. A top padding of 0 replaces
            // setSeekBar's default of 10.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                clearScreen(true)
                seekBar?.isClickable = false
                seekBar?.let {
                    setSeekBar(it, 26, R.drawable.bg_seekbar2, R.drawable.custom_seekbar_thumb_2, 10, 0)
                }
            }

            // Stopping a drag restores the style of the current state: 18 dp with a 4 dp track
            // when paused, else 16 dp with a 2 dp track.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                clearScreen(false)
                seekBar?.let {
                    binding.timeLl.visibility = View.GONE
                    if (isPause) setSeekBar(it, 18, R.drawable.bg_seekbar_3, R.drawable.custom_seekbar_thumb_3, 4)
                    else setSeekBar(it, 16, R.drawable.bg_seekbar, R.drawable.custom_seekbar_thumb, 2)
                }
            }
        })
    }

    private fun clearScreen(isClear: Boolean) {
        binding.rightView.visibility = if (isClear) View.GONE else View.VISIBLE
        binding.videoDescLl.visibility = if (isClear) View.GONE else View.VISIBLE
        // The look-all entry comes back only in FEED, as applyScene shows it.
        binding.lookAllLl.visibility = if (!isClear && getScene() == VideoScene.FEED) View.VISIBLE else View.GONE
    }

    /**
     * If the fragment has no context, the description is left unchanged. Otherwise ExpandTextView,
     * set with a margin of 80, renders desc into descTv.
     */
    private fun setVideoDesc(desc: String) {
        context?.let {
            ExpandTextView(it).apply {
                setMargin(80)
                show(binding.descTv, desc)
            }
        }
    }

    private fun setupLike() {
        binding.thumbsUpIv.setOnClickListener {
            isLiked = !isLiked

            // The sign of speed sets the direction: 2 plays forward at double rate to the liked
            // frame, and -2 runs back toward the start.
            binding.thumbsUpIv.speed = if (isLiked) 2f else -2f
            binding.thumbsUpIv.playAnimation()

            onLikeClick?.invoke(isLiked)
        }
    }

    private fun setupCollect() {
        binding.collectIv.setOnClickListener {
            isCollected = !isCollected
            updateCollectIcon()
            onCollectClick?.invoke(isCollected)
        }
    }

    /**
     * Called both from bindData and from the tap handler, so the icon always follows isCollected.
     */
    private fun updateCollectIcon() {
        binding.collectIv.setImageResource(
            if (isCollected) R.mipmap.ic_collect_checked
            else R.mipmap.ic_collect
        )
    }

    private fun setupShare() {
        binding.shareIv.setOnClickListener {
            onShareClick?.invoke()
        }
    }

    private fun setupDescExpand() {

    }

    /**
     * height, progressHeight and paddingTop are in dp. Setting minHeight and maxHeight to the same
     * value fixes the track thickness. For example, the paused call gives an 18 dp view with a 4
     * dp track, 12 dp side padding, a 10 dp top and 0 at the bottom.
     */
    private fun setSeekBar(
        seekBar: SeekBar,
        height: Int,
        backgroundId: Int,
        thumbId: Int,
        progressHeight: Int,
        paddingTop: Int = 10
    ) {
        seekBar.layoutParams.height = AppUtils.dp2px(height)
        seekBar.progressDrawable = ContextCompat.getDrawable(requireContext(), backgroundId)
        seekBar.thumb = ContextCompat.getDrawable(requireContext(), thumbId)
        seekBar.minHeight = AppUtils.dp2px(progressHeight.toFloat())
        seekBar.maxHeight = AppUtils.dp2px(progressHeight.toFloat())
        seekBar.minimumHeight = AppUtils.dp2px(progressHeight.toFloat())
        seekBar.setPadding(
            AppUtils.dp2px(12f),
            AppUtils.dp2px(paddingTop),
            AppUtils.dp2px(12f),
            0
        )
    }

    /**
     * Shows loadingIv spinning with rotate_anim. stopLoading hides it and clears the animation.
     */
    private fun initLoading() {
        binding.loadingIv.visibility = View.VISIBLE
        val spin = AnimationUtils.loadAnimation(
            context,
            R.anim.rotate_anim
        )
        binding.loadingIv.startAnimation(spin)
    }

    private fun stopLoading() {
        binding.loadingIv.visibility = View.GONE
        binding.loadingIv.clearAnimation()
    }

    private fun setupWatch() {

    }
}
