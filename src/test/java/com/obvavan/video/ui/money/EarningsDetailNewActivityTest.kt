/*
 * Drives the newer earnings list through its coin tab, its cash tab with paging, the link to the
 * full share table and the withdraw records tab, each checked against data fetched through
 * ApiProvider. Rows are reached through the shared row() helper, and frames() runs inside the
 * waits so RecyclerView lays out new items.
 */
package com.obvavan.video.ui.money

import android.view.View
import android.widget.TextView
import com.obvavan.video.AppTest
import com.obvavan.video.R
import com.obvavan.video.network.api.ApiProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class EarningsDetailNewActivityTest : AppTest() {

    @Test
    fun coinAndCashListsPageAndAllOpensTheShareTable() {
        login("13800138000")
        val b = start(EarningsDetailNewActivity::class.java).binding
        idleUntil { b.recyclerView.adapter!!.itemCount == 2 }
        assertEquals("+", row(b.recyclerView, 0).findViewById<TextView>(R.id.tv_amount).text.take(1))

        b.tvTabXjsy.performClick()
        // The cash tab's first page holds 20 rows; scrolling far past the end then makes the list
        // load more.
        idleUntil { frames(); b.recyclerView.adapter!!.itemCount == 20 }
        frames()
        b.recyclerView.scrollBy(0, 100000)
        idleUntil { frames(); b.recyclerView.adapter!!.itemCount > 20 }
        val cash = runBlocking { ApiProvider.getEarningsDetail("cash", 1, 100).data!!.total }
        // After that one scroll the adapter must hold as many rows as the backend's cash total.
        assertEquals(cash, b.recyclerView.adapter!!.itemCount)

        b.tvAll.performClick()
        // Robolectric only records the started intent, so the all-earnings screen is started from
        // it by hand.
        val all = start(EarningsDetailAllActivity::class.java, nextStarted()!!).binding
        val share = runBlocking { ApiProvider.getShareEarnings("", "").data!! }
        idleUntil { all.tvAmount.text.isNotEmpty() }
        assertEquals(share.total!!.col4, all.tvAmount.text.toString())
        assertEquals(share.rows!!.size, all.rvList.adapter!!.itemCount)
    }

    @Test
    fun emptyListSaysSoAndAPendingRecordOpensItsStatus() {
        userWithMoney()
        val b = start(EarningsDetailNewActivity::class.java).binding
        idleUntil { b.tvEmpty.visibility == View.VISIBLE }
        assertEquals("暂无收益", b.tvEmpty.text)

        // A withdrawal submitted straight to the backend gives the records tab one pending entry
        // to show.
        runBlocking { ApiProvider.submitWithdraw("0.30", "0.30", null, "0.00", null) }
        b.tvTabWithdrawRecords.performClick()
        idleUntil { b.recyclerView.adapter!!.itemCount == 1 }
        assertEquals(View.GONE, b.tvEmpty.visibility)
        row(b.recyclerView, 0).performClick()
        val status = nextStarted()!!
        assertEquals(WithdrawSuccessActivity::class.java.name, status.component!!.className)
        assertEquals("processing" to "0.30", status.getStringExtra(WithdrawSuccessActivity.EXTRA_STATUS) to status.getStringExtra(WithdrawSuccessActivity.EXTRA_AMOUNT))
    }
}
