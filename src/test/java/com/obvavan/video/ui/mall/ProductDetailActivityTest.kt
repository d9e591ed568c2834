package com.obvavan.video.ui.mall

import android.app.Activity
import android.content.Intent
import android.view.View
import com.obvavan.video.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ProductDetailActivityTest : AppTest() {
    private fun open(id: Long) = start(ProductDetailActivity::class.java, Intent().putExtra("extra_product_id", id))
        .also { a -> idleUntil { a.binding.tvName.text.isNotEmpty() } }

    /** Picks [id] on the address list the cell opens, as the user would. */
    private fun ProductDetailActivity.pick(id: Long) {
        binding.addrCell.performClick()
        val list = shadowOf(this).nextStartedActivityForResult.intent
        assertTrue(list.getBooleanExtra("extra_select_mode", false))
        shadowOf(this).receiveResult(list, Activity.RESULT_OK, Intent().putExtra("extra_result_id", id))
    }

    private fun ProductDetailActivity.freightAfter(action: () -> Unit): String {
        val before = binding.tvFreight.text.toString()
        action()
        // Waits only for a different text, so an action that leaves the freight unchanged times
        // out.
        idleUntil { binding.tvFreight.text.toString() != before }
        return binding.tvFreight.text.toString()
    }

    @Test
    fun showsTheProductAndItsFreightByQuantityAndRegion() {
        login()
        // The default address is the one the screen shows first.
        MallStandIn.address("北京市", isDefault = true)
        val remote = MallStandIn.address("青海省")
        val blocked = MallStandIn.address("新疆维吾尔自治区")
        val a = open(5)
        idleUntil { a.binding.tvFreight.text.isNotEmpty() }
        // Product 5 costs ¥129.00 and has 8 in stock.
        assertEquals(listOf("纯棉四件套", "¥129.00", "可用库存：8", "包邮", "北京市 某市 某区 幸福路 1 号"),
            listOf(a.binding.tvName, a.binding.tvPrice, a.binding.tvStock, a.binding.tvFreight, a.binding.tvAddrDetail).map { it.text.toString() })
        assertTrue(shadowOf(a.binding.webDetail).lastLoadDataWithBaseURL.data.contains("<p>纯棉四件套</p>"))
        // This product has a single image.
        assertEquals(1, a.binding.vpImages.adapter?.itemCount)
        // A new user has not unlocked the premium mall (the qualification arrives on its own).
        idleUntil { a.binding.btnExchange.text.toString() == "任务未达标" }
        assertFalse(a.binding.btnExchange.isEnabled)

        // Seven taps take the quantity from 1 to 8, the stock, without a toast; the eighth tap
        // toasts and the value stays at 8.
        repeat(7) { click(a.binding.stepper, "+") }
        assertNull(toast())
        click(a.binding.stepper, "+")
        assertEquals("已达库存上限", toast())
        assertEquals(8, a.binding.stepper.value)
        assertEquals("运费 ¥12.00", a.freightAfter { a.pick(remote.id) })
        assertEquals("青海省 某市 某区 幸福路 1 号", a.binding.tvAddrDetail.text.toString())
        assertEquals("该区域无法兑换", a.freightAfter { a.pick(blocked.id) })
    }

    @Test
    fun freightFollowsTheLatestAddressWhenAnEarlierQuoteAnswersLast() {
        login()
        val home = MallStandIn.address("北京市", isDefault = true)
        val remote = MallStandIn.address("青海省")
        val a = open(5)
        idleUntil { a.binding.tvFreight.text.toString() == "包邮" }
        // The quote for Qinghai is held until the later Beijing quote has answered. The freight
        // must then stay at Beijing's "包邮".
        MallStandIn.firstAnsweredLast("GET mall/freight") {
            a.pick(remote.id)
            idleUntil { a.binding.tvAddrDetail.text.startsWith("青海省") }
            a.pick(home.id)
            idleUntil { a.binding.tvAddrDetail.text.startsWith("北京市") }
            idleAWhile()
        }
        assertEquals("包邮", a.binding.tvFreight.text.toString())
    }

    @Test
    fun newbieGiftIsOneAtMostAndShowsTheSevenDayProgress() {
        login()
        // Product 1 is the newbie gift; a new user is at day 1 of 7 with no fans invited.
        val a = open(1)
        idleUntil { a.binding.btnExchange.text.toString() == "未达成权益" }
        assertFalse(a.binding.btnExchange.isEnabled)
        assertEquals(View.VISIBLE, a.binding.newbieGiftArea.visibility)
        idleUntil { a.binding.tvNewbieProgress.text.toString() == "已连续 1/7 天，邀请 0/1 位粉丝" }
        // The stepper stays at 1, and reaching that limit gives no toast.
        click(a.binding.stepper, "+")
        assertEquals(1, a.binding.stepper.value)
        assertNull(toast())
        // Product 2 has no stock left.
        val soldOut = open(2)
        assertEquals("已兑完", soldOut.binding.btnExchange.text.toString())
        assertFalse(soldOut.binding.btnExchange.isEnabled)
    }

    @Test
    fun exchangeStartsOnlyWithAnAddressOutsideBlockedRegions() {
        val user = login()
        MallStandIn.readyUser(user.userId)
        val a = open(6)
        // readyUser unlocks the premium mall, but the user has no address yet.
        idleUntil { a.binding.btnExchange.isEnabled }
        a.binding.btnExchange.performClick()
        assertEquals("请先选择收货地址", toast())

        val blocked = MallStandIn.address("西藏自治区")
        assertEquals("该区域无法兑换", a.freightAfter { a.pick(blocked.id) })
        allowToast()
        a.binding.btnExchange.performClick()
        assertEquals("该区域无法兑换", toast())
        // No exchange screen was started for the blocked region.
        assertNull(shadowOf(a).nextStartedActivityForResult)

        val home = MallStandIn.address("北京市")
        assertEquals("包邮", a.freightAfter { a.pick(home.id) })
        // Quantity 2, which is then passed on in the intent with the product and address ids.
        click(a.binding.stepper, "+")
        a.binding.btnExchange.performClick()
        val exchange = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(ExchangeActivity::class.java.name, exchange.component?.className)
        assertEquals(listOf(6L, 2L, home.id), listOf(exchange.getLongExtra("extra_product_id", 0),
            exchange.getIntExtra("extra_qty", 0).toLong(), exchange.getLongExtra("extra_address_id", 0)))
    }
}
