/*
 * Tests MessageActivity's list, once at least four messages have loaded. row lays the list out
 * 10000 px tall each time and finds the view holder by its title. The holder is looked up again
 * after every click, because expanding rebinds the rows. The test checks each type's label and
 * icon, a two-digit "MM/dd HH:mm"-shaped time, and an announcement that expands from 3 lines to
 * unlimited on a click and collapses back on a second one.
 */
package com.obvavan.video.ui.message

import android.view.View
import com.obvavan.video.AppTest
import com.obvavan.video.R
import com.obvavan.video.ui.message.adapter.MessageAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MessageActivityTest : AppTest() {

    @Test
    fun listShowsTypesAndAnAnnouncementExpandsAndCollapses() {
        login()
        val rv = start(MessageActivity::class.java).binding.rvMessage
        idleUntil { (rv.adapter?.itemCount ?: 0) >= 4 }
        fun row(title: String): MessageAdapter.VH {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 10000)
            return (0 until rv.childCount).map { rv.getChildViewHolder(rv.getChildAt(it)) as MessageAdapter.VH }
                .first { it.binding.tvTitle.text == title }
        }
        val activity = row("周末追剧赛").binding
        assertEquals("活动消息", activity.tvTypeLabel.text.toString())
        // Activity messages use the system icon resource; announcements use the notice icon.
        assertEquals(R.mipmap.ic_system, shadowOf(activity.ivTypeIcon.drawable).createdFromResId)
        assertTrue(activity.tvTime.text.matches(Regex("\\d\\d/\\d\\d \\d\\d:\\d\\d")))

        val notice = row("提现规则调整").binding
        assertEquals("系统公告", notice.tvTypeLabel.text.toString())
        assertEquals(R.mipmap.ic_notice, shadowOf(notice.ivTypeIcon.drawable).createdFromResId)
        assertEquals(3, notice.tvContent.maxLines)
        notice.root.performClick()
        // Expanded means maxLines is Int.MAX_VALUE; a second click returns it to 3.
        assertEquals(Int.MAX_VALUE, row("提现规则调整").binding.tvContent.maxLines)
        row("提现规则调整").binding.root.performClick()
        assertEquals(3, row("提现规则调整").binding.tvContent.maxLines)
    }
}
