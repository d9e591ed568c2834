/*
 * Logs in as the seed user, opens the data dashboard and waits until both summaries have text. The
 * charts' labels are read from BarChartView's private labels field, and dates are compared as
 * LocalDate strings counted back from today. The tests cover the default and 7 day ranges and a
 * custom range picked in the date dialog.
 */
package com.obvavan.video.ui.dashboard

import android.view.View
import android.widget.DatePicker
import com.obvavan.video.AppTest
import com.obvavan.video.R
import com.obvavan.video.view.BarChartView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate

class DataDashboardActivityTest : AppTest() {
    /**
     * BarChartView exposes no getter for its labels, so the private field is read by reflection.
     */
    @Suppress("UNCHECKED_CAST")
    private fun labels(chart: BarChartView) =
        BarChartView::class.java.getDeclaredField("labels").apply { isAccessible = true }.get(chart) as List<String>

    /**
     * LocalDate.toString gives yyyy-MM-dd, the form the chart labels are compared in.
     */
    private fun day(ago: Long) = LocalDate.now().minusDays(ago).toString()

    /** The seed user (whose fans joined 20, 15, 12, 9, 6, 4, 2 and 0 days ago) opens the dashboard. */
    private fun open(): DataDashboardActivity {
        login("13800138000")
        val a = start(DataDashboardActivity::class.java)
        idleUntil { a.binding.tvGrowthSummary.text.isNotEmpty() && a.binding.tvActivitySummary.text.isNotEmpty() }
        return a
    }

    /** Picks the day [ago] days back in the open date dialog and confirms. */
    private fun pick(ago: Long) {
        val d = LocalDate.now().minusDays(ago)
        val dialog = dialog()!!
        // DatePicker months count from 0, hence the - 1.
        dialog.findViewById<DatePicker>(R.id.date_picker).updateDate(d.year, d.monthValue - 1, d.dayOfMonth)
        dialog.findViewById<View>(R.id.save_tv).performClick()
    }

    @Test
    fun chartsShowFanGrowthAndActivity() {
        val a = open()
        val b = a.binding
        // The default range holds every join day, so all eight become labels.
        assertEquals(listOf(20L, 15, 12, 9, 6, 4, 2, 0).map(::day), labels(b.growthChart))
        assertEquals("今日新增：0人", b.tvGrowthSummary.text.toString())
        // The activity chart starts with a single label, today.
        assertEquals(listOf(day(0)), labels(b.activityChart))
        assertTrue(b.tvActivitySummary.text.startsWith("粉丝：7人，"))
        b.tvGrowth7.performClick()
        // Of the join days, only 6, 4, 2 and 0 days ago fall in the last 7 days.
        idleUntil { labels(b.growthChart).size == 4 }
        assertEquals(listOf(6L, 4, 2, 0).map(::day), labels(b.growthChart))
        b.tvActivity7.performClick()
        idleUntil { labels(b.activityChart).size == 7 }
    }

    @Test
    fun customRangeTakesStartAndEndDates() {
        val a = open()
        val b = a.binding
        b.tvGrowthCustom.performClick()
        // A start 3 days back followed by an end 5 days back is refused with a toast.
        pick(3)
        pick(5)
        assertEquals("结束日期不能早于开始日期", toast())
        // The refused pick leaves the range unchanged at 29 days back through today.
        assertEquals("统计区间：${day(29)} ~ ${day(0)}", b.tvGrowthDateRange.text.toString())
        b.tvGrowthCustom.performClick()
        pick(10)
        pick(1)
        assertEquals("统计区间：${day(10)} ~ ${day(1)}", b.tvGrowthDateRange.text.toString())
        // From 10 to 1 days back, only the joins 9, 6, 4 and 2 days back fall inside the range.
        idleUntil { labels(b.growthChart) == listOf(9L, 6, 4, 2).map(::day) }
    }
}
