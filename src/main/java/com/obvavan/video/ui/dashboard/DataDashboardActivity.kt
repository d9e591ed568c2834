/*
 * Drives a dashboard with two independent filtered bar charts: direct-fan growth and fan activity.
 * Each chart keeps its own range id plus start and end date strings. A chip tap or a custom pick
 * updates that state, restyles the chips, rewrites the range label and asks the view model to
 * load. The observers registered in initData then render each result into its chart and summary,
 * or show the error message as a toast.
 */
package com.obvavan.video.ui.dashboard

import android.app.Dialog
import android.graphics.Color
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.obvavan.video.R
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.databinding.ActivityDataDashboardBinding
import com.obvavan.video.network.model.onError
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.ui.dashboard.model.FansActivityData
import com.obvavan.video.ui.dashboard.model.FansGrowthData
import com.obvavan.video.ui.dialog.DatePickDialog
import com.obvavan.video.utils.AppUtils
import com.obvavan.video.view.BarChartView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 数据看板页：
 * 1. 直推粉丝增长统计：每日新增粉丝数（柱状图），支持今日/7/15/30 天或自定义。
 * 2. 粉丝活跃度统计：某段时间粉丝总数、点击广告人数、完成任务人数（分组柱状图），
 *    支持今日/最近7/15 天或自定义；首次进页默认今日。
 */
class DataDashboardActivity : BaseActivity<ActivityDataDashboardBinding, DataDashboardVM>(DataDashboardVM::class.java) {

    /**
     * Used both to build request dates and to find today's growth entry. Zero-padded yyyy-MM-dd
     * strings sort in date order, which the custom-range check relies on.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /** 活跃度筛选状态：RANGE_TODAY / RANGE_7 / RANGE_15 / RANGE_CUSTOM */
    private var activityRange = RANGE_TODAY
    /**
     * Empty only until initView applies the defaults. After that it holds the range last sent to
     * the view model and seeds the start picker.
     */
    private var activityStart = ""
    private var activityEnd = ""

    /** 增长统计筛选状态：RANGE_TODAY / RANGE_7 / RANGE_15 / RANGE_30 / RANGE_CUSTOM */
    private var growthRange = RANGE_30
    /**
     * Growth counterpart of the activity start and end. It seeds the custom pickers for the growth
     * chart.
     */
    private var growthStart = ""
    private var growthEnd = ""

    override fun getViewBinding() = ActivityDataDashboardBinding.inflate(layoutInflater)

    override fun isStatusBarDarkFont() = true

    override fun initView() {
        // Sizes the placeholder to the status bar height, so the content starts below the system
        // bar.
        binding.statusBarPlaceholder.layoutParams = binding.statusBarPlaceholder.layoutParams.apply {
            height = ImmersionBar.getStatusBarHeight(this@DataDashboardActivity)
        }
        binding.ivBack.setOnClickListener { finish() }

        initActivityFilter()
        initGrowthFilter()
        // 默认：活跃度=今日，增长统计=最近30天
        applyActivityDays(RANGE_TODAY)
        applyGrowthDays(RANGE_30)
    }

    /**
     * Both observers follow one pattern: success renders the chart, and error toasts only the
     * message and ignores the code.
     */
    override fun initData() {
        vm.growth.observe(this) { result ->
            result.onSuccess { renderGrowth(it) }
                .onError { _, msg -> AppUtils.showToast(msg) }
        }
        vm.activityData.observe(this) { result ->
            result.onSuccess { renderActivity(it) }
                .onError { _, msg -> AppUtils.showToast(msg) }
        }
    }

    // ===== 粉丝活跃度：今日 / 7 / 15 / 自定义 =====

    private fun initActivityFilter() {
        binding.tvActivityToday.setOnClickListener { applyActivityDays(RANGE_TODAY) }
        binding.tvActivity7.setOnClickListener { applyActivityDays(RANGE_7) }
        binding.tvActivity15.setOnClickListener { applyActivityDays(RANGE_15) }
        binding.tvActivityCustom.setOnClickListener {
            // State changes only after both dates are picked and valid. A rejected end date leaves
            // the previous range, chip highlight and label untouched.
            pickCustomRange(activityStart, activityEnd) { start, end ->
                activityRange = RANGE_CUSTOM
                activityStart = start
                activityEnd = end
                refreshActivityChips()
                binding.tvActivityDateRange.text = "统计区间：$start ~ $end"
                vm.loadActivity(start, end)
            }
        }
    }

    /**
     * The range id doubles as the day count for resolveRange. RANGE_CUSTOM is never passed here;
     * custom ranges go through pickCustomRange instead.
     */
    private fun applyActivityDays(days: Int) {
        activityRange = days
        val (start, end) = resolveRange(days)
        activityStart = start
        activityEnd = end
        refreshActivityChips()
        binding.tvActivityDateRange.text = "统计区间：$start ~ $end"
        vm.loadActivity(start, end)
    }

    /**
     * Since activityRange holds one value, exactly one chip is highlighted at a time.
     */
    private fun refreshActivityChips() {
        styleChip(binding.tvActivityToday, activityRange == RANGE_TODAY)
        styleChip(binding.tvActivity7, activityRange == RANGE_7)
        styleChip(binding.tvActivity15, activityRange == RANGE_15)
        styleChip(binding.tvActivityCustom, activityRange == RANGE_CUSTOM)
    }

    // ===== 直推粉丝增长：今日 / 7 / 15 / 30 / 自定义 =====

    private fun initGrowthFilter() {
        binding.tvGrowthToday.setOnClickListener { applyGrowthDays(RANGE_TODAY) }
        binding.tvGrowth7.setOnClickListener { applyGrowthDays(RANGE_7) }
        binding.tvGrowth15.setOnClickListener { applyGrowthDays(RANGE_15) }
        binding.tvGrowth30.setOnClickListener { applyGrowthDays(RANGE_30) }
        binding.tvGrowthCustom.setOnClickListener {
            pickCustomRange(growthStart, growthEnd) { start, end ->
                growthRange = RANGE_CUSTOM
                growthStart = start
                growthEnd = end
                refreshGrowthChips()
                binding.tvGrowthDateRange.text = "统计区间：$start ~ $end"
                vm.loadGrowth(start, end)
            }
        }
    }

    private fun applyGrowthDays(days: Int) {
        growthRange = days
        val (start, end) = resolveRange(days)
        growthStart = start
        growthEnd = end
        refreshGrowthChips()
        binding.tvGrowthDateRange.text = "统计区间：$start ~ $end"
        vm.loadGrowth(start, end)
    }

    private fun refreshGrowthChips() {
        styleChip(binding.tvGrowthToday, growthRange == RANGE_TODAY)
        styleChip(binding.tvGrowth7, growthRange == RANGE_7)
        styleChip(binding.tvGrowth15, growthRange == RANGE_15)
        styleChip(binding.tvGrowth30, growthRange == RANGE_30)
        styleChip(binding.tvGrowthCustom, growthRange == RANGE_CUSTOM)
    }

    /** 今日→只取当天，否则取最近 n 天 */
    private fun resolveRange(days: Int): Pair<String, String> {
        // Calendar.getInstance() gives the current time in the default time zone.
        val cal = Calendar.getInstance()
        val end = dateFormat.format(cal.time)
        // End is today, and the start moves back days-1 days, so today is included. For example,
        // days=7 gives a seven-day span ending today, and days=1 gives start equal to end.
        // Calendar.add carries across month and year boundaries.
        cal.add(Calendar.DAY_OF_YEAR, -(days - 1))
        val start = dateFormat.format(cal.time)
        return start to end
    }

    /** 通用起止日期选择：先选开始再选结束，结束早于开始时提示 */
    private fun pickCustomRange(
        initialStart: String,
        initialEnd: String,
        onPicked: (String, String) -> Unit,
    ) {
        // The same timestamp is passed to both dialogs.
        val now = System.currentTimeMillis()
        DatePickDialog(this, initialStart, object : DatePickDialog.DateSelectListener {
            override fun dateSelect(year: Int, month: Int, day: Int, dialog: Dialog) {
                // The start dialog closes before the end dialog opens.
                dialog.dismiss()
                val start = formatDate(year, month, day)
                // The end dialog opens from the start callback, so the start date is always chosen
                // first.
                DatePickDialog(this@DataDashboardActivity, initialEnd, object : DatePickDialog.DateSelectListener {
                    override fun dateSelect(y: Int, m: Int, d: Int, endDialog: Dialog) {
                        endDialog.dismiss()
                        val end = formatDate(y, m, d)
                        // Both strings use the same zero-padded format, so string order is date
                        // order. Equal dates pass and give a one-day range.
                        if (end < start) {
                            AppUtils.showToast("结束日期不能早于开始日期")
                            return
                        }
                        // This is reached only when end is not before start.
                        onPicked(start, end)
                    }
                }, now, "选择结束日期", "确定").show()
            }
        }, now, "选择开始日期", "确定").show()
    }

    /**
     * Selected chips get the selected background, red text and bold type. All others revert to the
     * normal style.
     */
    private fun styleChip(chip: TextView, selected: Boolean) {
        chip.setBackgroundResource(
            if (selected) R.drawable.bg_dashboard_chip_selected
            else R.drawable.bg_dashboard_chip_normal
        )
        chip.setTextColor(if (selected) COLOR_RED else COLOR_CHIP_NORMAL)
        chip.typeface = if (selected) android.graphics.Typeface.DEFAULT_BOLD
        else android.graphics.Typeface.DEFAULT
    }

    private fun renderGrowth(data: FansGrowthData) {
        // A null list renders an empty chart, and today's count becomes 0.
        val list = data.list.orEmpty()
        val todayKey = dateFormat.format(Date())
        // Days with zero new fans are dropped, but today's row stays even at 0. For example,
        // counts 0, 3, 0 with today at 0 give two bars: the 3 and today.
        val trend = list.filter { it.count > 0 || it.date == todayKey }
        // The lookup searches the full list, not the filtered trend. If today has no entry, the
        // count is 0.
        val todayCount = list.firstOrNull { it.date == todayKey }?.count ?: 0

        binding.growthChart.setData(
            trend.map { it.date },
            listOf(BarChartView.Series("新增直推粉丝", COLOR_RED, trend.map { it.count.toFloat() })),
        )
        binding.tvGrowthSummary.text = "今日新增：${todayCount}人"
    }

    /**
     * Every day is plotted unfiltered, with three series sharing one date axis. The summary line
     * uses the response's top-level totals, not sums of the list.
     */
    private fun renderActivity(data: FansActivityData) {
        val list = data.list.orEmpty()
        binding.activityChart.setData(
            list.map { it.date },
            listOf(
                BarChartView.Series("直推粉丝总数", COLOR_RED, list.map { it.fansTotal.toFloat() }),
                BarChartView.Series("点击广告人数", COLOR_ORANGE, list.map { it.adClickCount.toFloat() }),
                BarChartView.Series("完成任务人数", COLOR_BLUE, list.map { it.taskDoneCount.toFloat() }),
            ),
        )
        binding.tvActivitySummary.text =
            "粉丝：${data.fansTotal}人，点击：${data.adClickCount}人，完成：${data.taskDoneCount}人"
    }

    /** y/m/d → yyyy-MM-dd */
    private fun formatDate(year: Int, month: Int, day: Int) =
        String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month, day)

    /**
     * Range ids equal their day counts. Zero marks a custom range.
     */
    companion object {
        private const val RANGE_TODAY = 1
        private const val RANGE_7 = 7
        private const val RANGE_15 = 15
        private const val RANGE_30 = 30
        private const val RANGE_CUSTOM = 0

        // The red is shared by selected chips and the first series of each chart.
        private val COLOR_RED = Color.parseColor("#FFFE2342")
        private val COLOR_ORANGE = Color.parseColor("#FFFF9F43")
        private val COLOR_BLUE = Color.parseColor("#FF4A90E2")
        private val COLOR_CHIP_NORMAL = Color.parseColor("#FF666666")
    }
}
