package com.obvavan.video.ui.mall

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obvavan.video.AppTest
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.ui.mall.model.Address
import com.obvavan.video.ui.mall.model.ExchangeRequest
import java.math.BigDecimal
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import videoapi.Backend

/** The backend stand-in's record (videoapi.Db.User) of [userId] and a field of a record. */
fun backendUser(userId: String): Any = Backend::class.java.getDeclaredMethod("user", String::class.java).apply { isAccessible = true }.invoke(null, userId)
/**
 * Returns the named declared field of the receiver's own class, made accessible; inherited fields
 * are not found.
 */
fun Any.field(name: String): java.lang.reflect.Field = javaClass.getDeclaredField(name).apply { isAccessible = true }

/** Adds the [days] days before today to the active days of [userId]. */
@Suppress("UNCHECKED_CAST")
fun activeDays(userId: String, days: Int) = backendUser(userId).let { u ->
    (u.field("activeDates").get(u) as MutableSet<String>).addAll((1..days.toLong()).map { LocalDate.now().minusDays(it).toString() })
}

/** Logs in a new user who exchanges product 6 [n] times; the first [shipped] orders are then due to ship. */
fun AppTest.orders(n: Int, shipped: Int = 0): List<String> {
    // The user is prepared before any exchange, because the server refuses users without a real
    // name, balance or pay password.
    val user = login()
    val u = backendUser(user.userId)
    u.field("realNameStatus").setInt(u, 1)
    u.field("balance").set(u, BigDecimal(1000))
    u.field("payPassword").set(u, "123456")
    activeDays(user.userId, 10)
    val nos = runBlocking {
        ApiProvider.addAddress(Address(0, "王五", "13712345678", "浙江省", "杭州市", "西湖区", "幸福路 1 号"))
        val addressId = ApiProvider.getAddressList().data!![0].id
        // Each request carries a fresh random string and the same password set above. The order
        // numbers come back in submission order.
        List(n) { ApiProvider.submitExchange(ExchangeRequest(6, 1, addressId, UUID.randomUUID().toString(), "123456")).data!!.orderNo }
    }
    (u.field("orders").get(u) as List<*>).filter { it!!.field("orderNo").get(it) in nos.take(shipped) }
        .forEach { it!!.field("createdAt").setLong(it, System.currentTimeMillis() - 3600_000) }
    // The first shipped numbers returned are the backdated, shipped orders.
    return nos
}

/** The row views of [rv], laid out [height] px high. */
fun rows(rv: RecyclerView, height: Int = 5000): List<View> {
    // Exact 1080 × height specs: the default 5000 px binds every row, while a small height binds
    // only those that fit.
    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    rv.layout(0, 0, 1080, height)
    return List(rv.childCount) { rv.getChildAt(it) }
}

class OrderListActivityTest : AppTest() {
    private fun OrderListActivity.loaded(count: Int): List<View> {
        // For zero rows, a status message must also show, since an empty adapter matches before
        // the load finishes too.
        idleUntil { binding.rvOrders.adapter!!.itemCount == count && (count > 0 || texts(binding.statusView).isNotEmpty()) }
        return rows(binding.rvOrders)
    }

    /** 12 orders, [shipped] of them shipped, on the page with its first 10 laid out. */
    private fun firstPageOf12(shipped: Int): OrderListActivity {
        orders(12, shipped = shipped)
        val a = start(OrderListActivity::class.java)
        // The first page holds 10 of the 12 orders.
        a.loaded(10)
        // Relaid at 300 px so a later scroll can reach the end and load the next page.
        rows(a.binding.rvOrders, 300)
        return a
    }

    @Test
    fun listsOrdersByTabAndLoadsTheNextPage() {
        val a = firstPageOf12(shipped = 2)
        a.binding.rvOrders.scrollBy(0, 100000)
        // The second page adds the last 2.
        idleUntil { a.binding.rvOrders.adapter!!.itemCount == 12 }
        a.binding.tvTabShipped.performClick()
        // A row's texts are name, price × quantity, total, status and action; the shipped tab
        // lists only the 2 shipped orders.
        assertEquals(listOf("坚果礼盒 1kg", "¥39.90 × 1", "合计金额：¥39.90", "已发货", "确认收货"), texts(a.loaded(2)[0]))
        a.binding.tvTabPending.performClick()
        // The pending tab lists the other 10 orders; index 3 is the status.
        assertEquals("待发货", texts(a.loaded(10)[0])[3])
        a.binding.tvTabDone.performClick()
        a.loaded(0)
        assertEquals(listOf("暂无订单"), texts(a.binding.statusView))
    }

    @Test
    fun aTabChosenWhileTheNextPageLoadsListsOnlyItsOrders() {
        val a = firstPageOf12(shipped = 3)
        // The next pending page is held until the shipped tab's request is answered, so it arrives
        // after the tab change.
        MallStandIn.firstAnsweredLast("GET mall/orders") {
            a.binding.rvOrders.scrollBy(0, 100000)
            Thread.sleep(300)
            a.binding.tvTabShipped.performClick()
            runCatching { a.loaded(3) }
            idleAWhile()
        }
        // Every row must be shipped, so no late pending rows were mixed in.
        assertEquals(List(3) { "已发货" }, rows(a.binding.rvOrders).map { texts(it)[3] })
    }

    @Test
    fun confirmsReceiptAfterTheDialog() {
        orders(1, shipped = 1)
        val a = start(OrderListActivity::class.java)
        click(a.loaded(1)[0], "确认收货")
        // Index 1 of the dialog texts is its message.
        assertEquals("确认已收到商品？", texts(dialog()!!.window!!.decorView)[1])
        click(dialog()!!.window!!.decorView, "确认")
        idleUntil { toast() == "已确认收货" }
        idleUntil { texts(a.loaded(1)[0])[3] == "已完成" }
    }

    @Test
    fun opensTheDetailOnceAndTheAddressManager() {
        val no = orders(1)[0]
        val a = start(OrderListActivity::class.java)
        val row = a.loaded(1)[0]
        row.performClick()
        // The second click must not open a second detail screen; nextStarted returns null after
        // the first.
        row.performClick()
        assertEquals(no, nextStarted()!!.getStringExtra("extra_order_no"))
        assertNull(nextStarted())
        a.binding.tvAddressManage.performClick()
        assertEquals(AddressListActivity::class.java.name, nextStarted()!!.component!!.className)
    }
}
