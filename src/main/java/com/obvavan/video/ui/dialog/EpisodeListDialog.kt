/*
 * Shows a bottom sheet for one drama, with a synopsis page and an episode grid page, whose height
 * follows the user's drag. onCreate makes the window full-screen and transparent, collapses the
 * sheet to zero, builds the two-page pager and then requests episode statuses. onStart grows the
 * sheet to half the screen. Two touch paths share currentState, screenHeight, halfHeight and
 * threshold: dispatchTouchEvent handles drags off the grid and taps outside the sheet, while an
 * item touch listener on the grid takes over vertical swipes the list should not scroll. Both
 * settle through snapTo or dismissWithAnimation.
 */
package com.obvavan.video.ui.dialog

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import coil.load

import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXEpisodeStatus
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.obvavan.video.R
import com.obvavan.video.ui.dialog.adapter.EpisodeDialogPagerAdapter
import com.obvavan.video.ui.dialog.adapter.EpisodeGridAdapter
import com.obvavan.video.ui.video.VideoPlayerActivity
import com.obvavan.video.utils.LogUtils
import com.obvavan.video.utils.getUsableScreenHeight

import kotlin.math.abs

/**
 * The sheet is built from the constructor arguments: status 0 or 1 picks the label prefix, and
 * playingIndex becomes the grid's initial selected episode.
 */
class EpisodeListDialog(
    var activity: Activity,
    private val desc: String = "",
    private val dramaId : Long = 0L,
    private val title : String = "",
    private val status : Int = 0,
    private val coverImg : String = "",
    private val playingIndex : Int = 1,
) : Dialog(activity) {

    /**
     * Replaced, not mutated, when statuses arrive, so the grid adapter only sees the new data
     * through updateData.
     */
    private var episodeStatusList: MutableList<DJXEpisodeStatus> = mutableListOf()

    /**
     * Receives whatever index the grid adapter reports; the dialog stays open after a click.
     */
    var onEpisodeClick: ((Int) -> Unit)? = null

    private lateinit var sheetLl: LinearLayout
    private lateinit var viewPager: ViewPager2
    private lateinit var tvTabSynopsis: TextView
    private lateinit var tvTabEpisode: TextView
    private lateinit var indicatorSynopsis: View
    private lateinit var indicatorEpisode: View
    private lateinit var downArrowIv: ImageView
    private lateinit var dragHandleView: View
    private lateinit var titleTv : TextView
    private lateinit var statusTv : TextView
    private lateinit var coverIv : ImageView
    private lateinit var episodeRv : RecyclerView
    private var gridAdapter: EpisodeGridAdapter? = null
    private var buildRangeChips: () -> Unit = {}

    /**
     * Lazy because activity resources are read on first touch rather than at construction.
     */
    private val touchSlop by lazy { ViewConfiguration.get(activity).scaledTouchSlop.toFloat() }
    private var touchStartY = 0f
    private var touchStartX = 0f
    /**
     * Sheet height at ACTION_DOWN, so a drag resizes relative to where the gesture began.
     */
    private var touchStartHeight = 0
    private var screenHeight = 0
    private var halfHeight = 0
    /**
     * With screenHeight 2000, halfHeight is 1000 and threshold is 500, the travel a release needs
     * before it expands or dismisses.
     */
    private var threshold = 0

    /**
     * Changes only in snapTo, so it still holds the pre-drag state while a finger is moving.
     */
    internal var currentState = STATE_HALF

    /**
     * Set on every ACTION_DOWN and read by the MOVE and UP branches of the same gesture.
     */
    private var touchOnSheet = false
    private var touchOnRv = false
    private var isDraggingDialog = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_episode_list)

        window?.apply {
            // A full-screen window lets dispatchTouchEvent see taps above the sheet, while the
            // transparent, undimmed background keeps the activity visible there.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        screenHeight = activity.getUsableScreenHeight()
        halfHeight = screenHeight / 2
        threshold = screenHeight / 4

        sheetLl = findViewById(R.id.sheet_ll)
        viewPager = findViewById(R.id.view_pager)
        tvTabSynopsis = findViewById(R.id.tv_tab_synopsis)
        tvTabEpisode = findViewById(R.id.tv_tab_episode)
        indicatorSynopsis = findViewById(R.id.indicator_synopsis)
        indicatorEpisode = findViewById(R.id.indicator_episode)
        downArrowIv = findViewById(R.id.down_arrow_iv)
        dragHandleView = findViewById(R.id.drag_handle)
        titleTv = findViewById(R.id.title_tv)
        titleTv.text = title
        statusTv = findViewById(R.id.status_tv)
        coverIv = findViewById(R.id.cover_iv)
        coverIv.load(coverImg)

        // Starts collapsed so the animation in onStart can grow it; sheetLl must already be
        // assigned.
        setSheetHeight(0)
        setupViewPager()
        setupTabs()
        initClick()
        // Runs after setupViewPager so gridAdapter and buildRangeChips exist; if the callback came
        // first, both would be no-ops.
        initData()
    }

    private fun initData(){
        // Works only on the callback's arguments; the dialog does not track the request.
        DJXSdk.service().getEpisodesStatus(dramaId, 20, object : IDJXService.IDJXCallback<List<DJXEpisodeStatus>>{
            override fun onSuccess(data: List<DJXEpisodeStatus>?, others: DJXOthers?) {
                // Null data becomes an empty list, giving a count of zero and no range chips.
                episodeStatusList = data?.toMutableList() ?: mutableListOf()
                // Status 0 and 1 each map to a label followed by the episode count; any other
                // status leaves the text empty.
                statusTv.text = when (status){
                    0 -> "已完结·共${episodeStatusList.size}集"
                    1 -> "连载中·共${episodeStatusList.size}集"
                    else -> ""
                }
                gridAdapter?.updateData(episodeStatusList)
                buildRangeChips()
            }

            override fun onError(error: DJXError) {
                LogUtils.e("getEpisodesStatus error: $error")
            }

        })
    }

    private fun initClick() {
        titleTv.setOnClickListener {
            // Opens the player for this drama without dismissing the dialog.
            activity.startActivity(Intent(activity, VideoPlayerActivity::class.java).putExtra("drama_id", dramaId))
        }
    }

    override fun onStart() {
        super.onStart()
        // Animates from zero because onCreate collapsed the sheet.
        animateHeight(0, halfHeight)
    }

    override fun onBackPressed() {
        // Collapses the sheet before dismissing instead of closing at once.
        dismissWithAnimation()
    }

    internal fun setSheetHeight(height: Int) {
        // Reassigning layoutParams, not only mutating them, makes the view lay itself out again.
        sheetLl.layoutParams = sheetLl.layoutParams.apply { this.height = height }
    }

    /**
     * Each animation frame writes the current value as the sheet height; onEnd runs only when the
     * animation finishes.
     */
    private fun animateHeight(from: Int, to: Int, onEnd: (() -> Unit)? = null) {
        ValueAnimator.ofInt(from, to).apply {
            duration = ANIM_DURATION
            interpolator = DecelerateInterpolator()
            addUpdateListener { setSheetHeight(it.animatedValue as Int) }
            if (onEnd != null) {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) = onEnd()
                })
            }
            start()
        }
    }

    private fun setupViewPager() {
        val inflater = LayoutInflater.from(activity)
        val matchParent = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Inflated with no parent, so MATCH_PARENT params are set here for the pager pages.
        val synopsisView = inflater.inflate(R.layout.fragment_episode_synopsis, null).also {
            it.layoutParams = matchParent
        }
        val episodeView = inflater.inflate(R.layout.fragment_episode_grid, null).also {
            it.layoutParams = matchParent
        }

        viewPager.adapter = EpisodeDialogPagerAdapter(synopsisView, episodeView)
        viewPager.offscreenPageLimit = 1

        // Opens on the episode page; setupTabs styles tab 1 to match.
        viewPager.currentItem = 1

        // Keeps the tab highlight in step with swipes between pages.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = updateTabStyle(position)
        })

        synopsisView.findViewById<TextView>(R.id.synopsis_tv).text = desc
        episodeRv = episodeView.findViewById(R.id.episode_rv)
        setupEpisodePage(episodeView)
        // Added after setupEpisodePage, so the range-chip scroll listener is registered before the
        // interceptor's.
        setupEpisodeRvTouchInterceptor(episodeRv)
    }

    private fun setupEpisodePage(episodeView: View) {
        val rangeChipContainer = episodeView.findViewById<LinearLayout>(R.id.range_chip_container)

        // Built with the still-empty list; data arrives later through updateData in initData.
        gridAdapter = EpisodeGridAdapter(episodeStatusList).also { adapter ->
            adapter.selectedEpisode = playingIndex
            // Reads the dialog's onEpisodeClick at click time, so callers may set it after the
            // dialog is created.
            adapter.onEpisodeClick = { episodeIndex -> onEpisodeClick?.invoke(episodeIndex) }
        }

        val gridManager = GridLayoutManager(activity, 6)
        episodeRv.layoutManager = gridManager
        episodeRv.adapter = gridAdapter

        // Highlights the range chip whose first episode is visible, falling back to the range of the first visible item
        episodeRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val firstVisible = gridManager.findFirstVisibleItemPosition()
                val lastVisible = gridManager.findLastVisibleItemPosition()
                if (firstVisible == RecyclerView.NO_POSITION) return
                // Chip i covers positions from i*30; scanning from the last chip picks the highest
                // range start on screen. With items 25 to 70 visible, chip 2 (start 60) wins; with
                // 35 to 50 visible no start shows, so the fallback gives 35/30 = chip 1.
                val activeChipIndex = (rangeChipContainer.childCount - 1 downTo 0).firstOrNull { index ->
                    val rangeStart = index * RANGE_SIZE
                    firstVisible <= rangeStart && rangeStart <= lastVisible
                } ?: (firstVisible / RANGE_SIZE)

                for (index in 0 until rangeChipContainer.childCount) {
                    applyRangeChipStyle(
                        rangeChipContainer.getChildAt(index) as TextView,
                        selected = index == activeChipIndex
                    )
                }
            }
        })

        // Built once the episode statuses arrive, since the ranges follow their count.
        buildRangeChips = { generateRanges(episodeStatusList.size, RANGE_SIZE).forEachIndexed { chipIndex, (rangeFirst, rangeLast) ->
            val chip = TextView(activity).apply {
                // Labels use 1-based episode numbers such as 31-60.
                text = "$rangeFirst-$rangeLast"
                textSize = 13f
                setPadding(dpToPx(10), dpToPx(4), dpToPx(10), dpToPx(4))
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { marginEnd = dpToPx(8) }
                // The first range is highlighted when the chips are built, before any scroll.
                applyRangeChipStyle(this, selected = chipIndex == 0)
                setOnClickListener {
                    for (resetIndex in 0 until rangeChipContainer.childCount) {
                        applyRangeChipStyle(rangeChipContainer.getChildAt(resetIndex) as TextView, selected = false)
                    }
                    applyRangeChipStyle(this, selected = true)
                    // Converts the 1-based first episode to an adapter position and caps it at the
                    // last item.
                    val target = (rangeFirst - 1).coerceAtMost(episodeStatusList.size - 1)
                    episodeRv.smoothScrollToPosition(target)
                }
            }
            rangeChipContainer.addView(chip)
        } }
    }

    /**
     * Selected chips get dark bold text; others get grey normal text.
     */
    internal fun applyRangeChipStyle(chip: TextView, selected: Boolean) {
        chip.setTextColor(
            Color.parseColor(
                if (selected) "#333333" else "#999999"
            )
        )
        chip.setTypeface(Typeface.create(chip.typeface, if (selected) Typeface.BOLD else Typeface.NORMAL))
    }

    /**
     * Splits 1..total into blocks of step; total 65 and step 30 gives (1,30), (31,60), (61,65),
     * and total 0 gives an empty list.
     */
    private fun generateRanges(total: Int, step: Int): List<Pair<Int, Int>> {
        val rangeList = mutableListOf<Pair<Int, Int>>()
        var start = 1
        while (start <= total) {
            rangeList.add(Pair(start, minOf(start + step - 1, total)))
            start += step
        }
        return rangeList
    }

    private fun setupTabs() {
        findViewById<LinearLayout>(R.id.tab_synopsis).setOnClickListener { viewPager.currentItem = 0 }
        findViewById<LinearLayout>(R.id.tab_episode).setOnClickListener { viewPager.currentItem = 1 }
        updateTabStyle(1)
    }

    /**
     * Index 0 highlights the synopsis tab; any other index highlights the episode tab.
     */
    private fun updateTabStyle(selectedIndex: Int) {
        if (selectedIndex == 0) {
            tvTabSynopsis.setTextColor(Color.parseColor("#333333"))
            indicatorSynopsis.visibility = View.VISIBLE
            tvTabEpisode.setTextColor(Color.parseColor("#999999"))
            indicatorEpisode.visibility = View.INVISIBLE
        } else {
            tvTabSynopsis.setTextColor(Color.parseColor("#999999"))
            indicatorSynopsis.visibility = View.INVISIBLE
            tvTabEpisode.setTextColor(Color.parseColor("#333333"))
            indicatorEpisode.visibility = View.VISIBLE
        }
    }

    /**
     * Takes every gesture first, so it can resize the sheet before its children scroll or click.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = ev.rawX
                touchStartY = ev.rawY
                touchStartHeight = sheetLl.height
                isDraggingDialog = false

                val sheetLocation = IntArray(2)
                sheetLl.getLocationOnScreen(sheetLocation)
                // The sheet sits at the bottom, so any rawY at or below its top counts as on the
                // sheet.
                touchOnSheet = ev.rawY >= sheetLocation[1].toFloat()

                // Touches inside the grid's bounds are left to the grid's own item touch listener
                // for dragging.
                touchOnRv = if (!touchOnSheet || !::episodeRv.isInitialized) false else {
                    val rvLocation = IntArray(2)
                    episodeRv.getLocationOnScreen(rvLocation)
                    ev.rawY in rvLocation[1].toFloat()..(rvLocation[1] + episodeRv.height).toFloat() &&
                    ev.rawX in rvLocation[0].toFloat()..(rvLocation[0] + episodeRv.width).toFloat()
                }

                // A gesture that starts outside the sheet is consumed whole and never reaches the
                // views.
                if (!touchOnSheet) return true
                // Children see the down event, but true is returned regardless so later events
                // still come here.
                super.dispatchTouchEvent(ev)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (!touchOnSheet) return true

                // A drag starts once vertical travel passes the slop and exceeds horizontal
                // travel.
                if (!isDraggingDialog && !touchOnRv) {
                    val deltaY = ev.rawY - touchStartY
                    val deltaX = abs(ev.rawX - touchStartX)
                    if (abs(deltaY) > touchSlop && abs(deltaY) > deltaX) {
                        isDraggingDialog = true
                        // The cancel tells child views to drop their pressed state, so lifting
                        // after a drag does not click.
                        val cancelEvent = MotionEvent.obtain(ev).apply { action = MotionEvent.ACTION_CANCEL }
                        super.dispatchTouchEvent(cancelEvent)
                        cancelEvent.recycle()
                    }
                }

                if (isDraggingDialog) {
                    val deltaY = ev.rawY - touchStartY
                    // Dragging up gives a negative delta, which grows the sheet: start 1000 and a
                    // 300 px upward move gives 1300, clamped to 0..screenHeight.
                    val newHeight = (touchStartHeight - deltaY).toInt().coerceIn(0, screenHeight)
                    setSheetHeight(newHeight)
                    return true
                }
                return super.dispatchTouchEvent(ev)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!touchOnSheet) {
                    // Only a tap, with travel under the slop on both axes, dismisses; drags
                    // outside the sheet do nothing.
                    val isTap = abs(ev.rawY - touchStartY) < touchSlop &&
                            abs(ev.rawX - touchStartX) < touchSlop
                    if (isTap) dismissWithAnimation()
                    return true
                }

                if (isDraggingDialog) {
                    val deltaY = ev.rawY - touchStartY
                    // With threshold 500: from half, 600 up goes full and 600 down dismisses; from
                    // full, 600 down dismisses; smaller moves, or moving up from full, snap back.
                    when {
                        currentState == STATE_HALF && deltaY < -threshold -> snapTo(STATE_FULL)
                        currentState == STATE_HALF && deltaY > threshold -> dismissWithAnimation()
                        currentState == STATE_FULL && deltaY > threshold -> dismissWithAnimation()
                        else -> snapTo(currentState)
                    }
                    isDraggingDialog = false
                    return true
                }

                isDraggingDialog = false
                return super.dispatchTouchEvent(ev)
            }
        }
        // Other actions, such as extra pointers, go straight to the views.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Animates from the current height, so it works both after a drag and from rest.
     */
    internal fun snapTo(state: Int) {
        currentState = state
        val targetHeight = if (state == STATE_FULL) screenHeight else halfHeight
        animateHeight(sheetLl.height, targetHeight)

        // The full state shows the down arrow in place of the drag handle.
        if (state == STATE_FULL) {
            downArrowIv.visibility = View.VISIBLE
            dragHandleView.visibility = View.INVISIBLE
        } else {
            downArrowIv.visibility = View.GONE
            dragHandleView.visibility = View.VISIBLE
        }
    }

    /**
     * Uses 240 ms and an accelerating curve, shorter than ANIM_DURATION, and calls dismiss only
     * after the height reaches zero.
     */
    internal fun dismissWithAnimation() {
        ValueAnimator.ofInt(sheetLl.height, 0).apply {
            duration = 240L
            interpolator = AccelerateInterpolator()
            addUpdateListener { setSheetHeight(it.animatedValue as Int) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = this@EpisodeListDialog.dismiss()
            })
            start()
        }
    }

    // Lets a vertical swipe on the episode grid drag the sheet instead of scrolling the list
    @SuppressLint("ClickableViewAccessibility")
    private fun setupEpisodeRvTouchInterceptor(episodeRv: RecyclerView) {
        // An integer slop kept locally, separate from the float field used by dispatchTouchEvent.
        val touchSlop = ViewConfiguration.get(activity).scaledTouchSlop

        var gestureStartX = 0f
        var gestureStartY = 0f
        var draggingStartY = 0f
        var draggingStartHeight = 0

        var isTakingOver = false
        var gestureDirectionDecided = false
        var gestureIsVertical = false

        // Lets a downward swipe that scrolls the list to its top then drag the sheet within the
        // same gesture.
        var rvReachedTopThisSwipe = false
        episodeRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(-1)) rvReachedTopThisSwipe = true
            }
        })

        episodeRv.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {

            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        gestureStartX = e.rawX
                        gestureStartY = e.rawY
                        isTakingOver = false
                        gestureDirectionDecided = false
                        gestureIsVertical = false
                        rvReachedTopThisSwipe = false
                        // Keeps the parent from stealing the gesture until its direction is known.
                        rv.parent.requestDisallowInterceptTouchEvent(true)
                        return false
                    }

                    MotionEvent.ACTION_MOVE -> {
                        if (!gestureDirectionDecided) {
                            val deltaX = abs(e.rawX - gestureStartX)
                            val deltaY = abs(e.rawY - gestureStartY)
                            if (deltaX > touchSlop || deltaY > touchSlop) {
                                gestureDirectionDecided = true
                                gestureIsVertical = deltaY >= deltaX
                                if (!gestureIsVertical) {
                                    // A horizontal gesture goes back to the parent so ViewPager2
                                    // can change pages.
                                    rv.parent.requestDisallowInterceptTouchEvent(false)
                                    return false
                                }
                            }
                        }

                        if (gestureDirectionDecided && !gestureIsVertical) return false

                        if (!isTakingOver) {
                            if (!gestureDirectionDecided) return false

                            val deltaY = e.rawY - gestureStartY
                            val isSwipingUp = deltaY < 0f
                            val rvCannotScrollUpRightNow = !rv.canScrollVertically(-1)

                            // Upward swipes take over only in the half state so the sheet expands;
                            // in the full state they scroll the list. Downward swipes take over
                            // once the list is at its top.
                            val shouldTakeOver =
                                (isSwipingUp && currentState == STATE_HALF) ||
                                (!isSwipingUp && (rvCannotScrollUpRightNow || rvReachedTopThisSwipe))

                            if (!shouldTakeOver) return false
                            isTakingOver = true
                            // The start point is taken at takeover, not at ACTION_DOWN, so the
                            // sheet does not jump by the distance already scrolled.
                            draggingStartY = e.rawY
                            draggingStartHeight = sheetLl.height
                            // Returning true routes the rest of the gesture to onTouchEvent.
                            return true
                        }

                        return true
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        val wasTakingOver = isTakingOver
                        isTakingOver = false
                        gestureDirectionDecided = false
                        gestureIsVertical = false
                        rvReachedTopThisSwipe = false
                        // Reports whether this listener owned the gesture, and clears all gesture
                        // flags in either case.
                        return wasTakingOver
                    }

                    else -> return false
                }
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                // Measured from the takeover point set in onInterceptTouchEvent.
                val deltaY = e.rawY - draggingStartY
                when (e.action) {
                    MotionEvent.ACTION_MOVE -> {
                        // Uses the same formula and clamp as dispatchTouchEvent.
                        val newHeight = (draggingStartHeight - deltaY).toInt().coerceIn(0, screenHeight)
                        setSheetHeight(newHeight)
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // Uses the same release rules as dispatchTouchEvent, with travel counted
                        // from the takeover point.
                        when {
                            currentState == STATE_HALF && deltaY < -threshold -> snapTo(STATE_FULL)
                            currentState == STATE_HALF && deltaY > threshold -> dismissWithAnimation()
                            currentState == STATE_FULL && deltaY > threshold -> dismissWithAnimation()
                            else -> snapTo(currentState)
                        }
                        isTakingOver = false
                        rvReachedTopThisSwipe = false
                    }
                }
            }

            // Deliberately empty, so the listener ignores disallow requests.
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
    }

    /**
     * Truncates; at density 2.75, 10 dp gives 27 px.
     */
    private fun dpToPx(dp: Int): Int = (dp * activity.resources.displayMetrics.density).toInt()

    /**
     * RANGE_SIZE is the number of episodes per range chip, and ANIM_DURATION is the time in ms for
     * opening and snapping.
     */
    private companion object {
        const val STATE_HALF = 0
        const val STATE_FULL = 1
        const val RANGE_SIZE = 30
        const val ANIM_DURATION = 280L
    }
}
