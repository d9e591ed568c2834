/*
 * Checks the earnings detail screen against figures read straight from the backend: the wallet
 * header, the share table's column headers and accumulated row, then the promo table once its tab
 * is tapped. Expected values are fetched with runBlocking before the screen starts, so both sides
 * see the same data.
 */
package com.obvavan.video.ui.money

import com.obvavan.video.AppTest
import com.obvavan.video.network.api.ApiProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class EarningsDetailActivityTest : AppTest() {

    @Test
    fun walletHeaderAndShareAndPromoTablesWithTheirSumRows() {
        login("13800138000")
        val wallet = runBlocking { ApiProvider.getWalletInfo().data!! }
        val promo = runBlocking { ApiProvider.getPromoEarnings("", "").data!! }
        val b = start(EarningsDetailActivity::class.java).binding
        idleUntil { b.tvAmount.text.isNotEmpty() && b.rvList.adapter!!.itemCount > 0 }
        assertEquals(listOf(wallet.totalEarnings, "+${wallet.yesterdayEarnings}", "+${wallet.monthlyPayout}", "10%"),
            listOf(b.tvAmount, b.tvYesterday, b.tvMonth, b.tvRate).map { it.text.toString() })
        assertEquals(listOf("日期", "完成任务", "金币", "现金(元)"), listOf(b.tvH1, b.tvH2, b.tvH3, b.tvH4).map { it.text.toString() })
        // The accumulated task count must parse as an integer, so any non-numeric text fails here
        // as well.
        assertTrue(b.tvAcc2.text.toString().toInt() >= 18)

        b.tabDailyPromo.performClick()
        idleUntil { b.tvH2.text == "贡献粉丝" }
        assertEquals(promo.rows!!.size, b.rvList.adapter!!.itemCount)
        assertEquals(listOf(promo.accumulated!!.col3, promo.total!!.col4), listOf(b.tvAcc3.text.toString(), b.tvTotal4.text.toString()))
        // Going back to the share tab is checked without waiting, so the headers must switch on
        // the tap itself.
        b.tabDailyShare.performClick()
        assertEquals("完成任务", b.tvH2.text)
    }
}
