/*
 * Tests OrderDetailActivity on orders made by the package's orders helper: product 6 at ¥39.90,
 * shipped to a fixed Zhejiang address. open waits until the order number is filled in or the
 * activity is finishing, so the unknown-order case also returns. The tests cover a shipped order
 * through confirmation of receipt, a pending order, after-sale without WeChat installed, and an
 * unknown order number.
 */
package com.obvavan.video.ui.mall

import android.content.Intent
import android.view.View
import com.obvavan.video.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class OrderDetailActivityTest : AppTest() {
    private fun open(orderNo: String): OrderDetailActivity =
        start(OrderDetailActivity::class.java, Intent().putExtra("extra_order_no", orderNo)).also { a ->
            idleUntil { a.binding.tvOrderNo.text.isNotEmpty() || a.isFinishing }
        }

    @Test
    fun showsAShippedOrderAndConfirmsReceipt() {
        // One order, backdated by an hour so it counts as shipped.
        val no = orders(1, shipped = 1)[0]
        val b = open(no).binding
        // The tracking number is "SF" plus the order number minus its first character. subList(2,
        // 7) skips the first two texts of the screen.
        assertEquals(listOf("已发货", "商品已发货，请注意查收", "物流信息", "顺丰速运 SF" + no.drop(1), "王五 13712345678 浙江省 杭州市 西湖区 幸福路 1 号"),
            texts(b.root).subList(2, 7))
        assertEquals(listOf("¥39.90", "包邮", "¥39.90"), listOf(b.tvGoodsAmount, b.tvFreight, b.tvTotal).map { it.text.toString() })
        assertEquals(View.VISIBLE, b.tvShippedTime.visibility)
        b.btnConfirm.performClick()
        click(dialog()!!.window!!.decorView, "确认")
        idleUntil { b.tvStatus.text == "已完成" }
        assertEquals("已确认收货", toast())
        // Once completed, logistics and confirm are hidden, and after-sale and the completion time
        // are shown.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE),
            listOf(b.llLogistic, b.btnConfirm, b.btnAfterSale, b.tvCompletedTime).map { it.visibility })
    }

    @Test
    fun pendingOrderHidesLogisticsAndConfirm() {
        val b = open(orders(1)[0]).binding
        assertEquals("待发货", b.tvStatus.text.toString())
        assertEquals(listOf(View.GONE, View.GONE, View.GONE, View.VISIBLE),
            listOf(b.llLogistic, b.tvShippedTime, b.btnConfirm, b.btnAfterSale).map { it.visibility })
    }

    @Test
    fun afterSaleSaysWhenWeChatIsAbsent() {
        open(orders(1)[0]).binding.btnAfterSale.performClick()
        assertEquals("未安装微信", toast())
    }

    @Test
    fun unknownOrderToastsAndCloses() {
        login()
        // "M404" is not one of this user's orders.
        val a = open("M404")
        assertEquals("订单不存在", toast())
        assertTrue(a.isFinishing)
    }
}
