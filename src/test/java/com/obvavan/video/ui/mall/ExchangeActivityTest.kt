package com.obvavan.video.ui.mall

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.obvavan.video.AppTest
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.ui.dialog.ExchangeConfirmDialog
import com.obvavan.video.ui.dialog.PayPasswordSheet
import com.obvavan.video.ui.profile.IdentityInfoActivity
import com.obvavan.video.ui.profile.PayPasswordActivity
import com.obvavan.video.ui.welfare.WelfareCenterActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ExchangeActivityTest : AppTest() {
    /**
     * Total, freight and balance are filled by separate requests, so every assertion on them must
     * wait until all three are non-empty.
     */
    private fun open(id: Long, qty: Int, addressId: Long) = start(ExchangeActivity::class.java,
        Intent().putExtra("extra_product_id", id).putExtra("extra_qty", qty).putExtra("extra_address_id", addressId))
        .also { a -> idleUntil { listOf(a.binding.tvTotal, a.binding.tvFreight, a.binding.tvBalance).all { it.text.isNotEmpty() } } }

    /** Taps confirm, confirms the summary dialog and returns what it showed. */
    private fun ExchangeActivity.confirm(): List<String> {
        binding.btnConfirm.performClick()
        // The cast fails the test if any dialog other than the summary is showing.
        val d = dialog() as ExchangeConfirmDialog
        // The texts are read before the confirm click, while the dialog still shows them.
        val shown = texts(d.window!!.decorView)
        click(d.window!!.decorView, "确认")
        return shown
    }

    private fun typePassword(pwd: String) {
        idleUntil { (dialog() as? PayPasswordSheet)?.isShowing == true }
        // Depth-first search for the first EditText in the sheet's view tree; it returns null if
        // there is none, and the !! below then fails the test.
        fun edit(v: View): EditText? = v as? EditText
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
        // No submit tap follows; the tests only wait for the outcome, so entering the text is what
        // moves the flow on.
        edit(dialog()!!.window!!.decorView)!!.setText(pwd)
    }

    private fun balance() = runBlocking { ApiProvider.getWalletInfo().data!!.withdrawable }

    @Test
    fun exchangesWithThePayPasswordAndOpensTheOrder() {
        val user = login()
        MallStandIn.readyUser(user.userId)
        MallStandIn.setPayPassword("135790")
        // Product 6 at ¥39.90, quantity 2, to Beijing: 2 × 39.90 = ¥79.80, shipping is free, and
        // the balance is the 100 yuan set by readyUser.
        val a = open(6, 2, MallStandIn.address("北京市").id)
        assertEquals(listOf("坚果礼盒 1kg", "¥39.90 × 2", "¥100.00", "包邮", "¥79.80", "王五 13712345678"),
            listOf(a.binding.tvName, a.binding.tvMeta, a.binding.tvBalance, a.binding.tvFreight, a.binding.tvTotal, a.binding.tvAddrName)
                .map { it.text.toString() })
        val shown = a.confirm()
        assertTrue(shown.toString(), shown.containsAll(listOf("运费：包邮", "合计金额：¥79.80")))
        typePassword("135790")
        idleUntil { toast() == "兑换成功" }
        val order = nextStarted()!!
        assertEquals(OrderDetailActivity::class.java.name, order.component?.className)
        assertTrue(order.getStringExtra("extra_order_no")!!.isNotEmpty())
        assertTrue(a.isFinishing)
        // 100.00 − 79.80 = 20.20 is left after the exchange.
        assertEquals("20.20", balance())
    }

    @Test
    fun remoteFreightIsAddedOnceAndAWrongPasswordOnlyToasts() {
        val user = login()
        MallStandIn.readyUser(user.userId)
        MallStandIn.setPayPassword("135790")
        // Product 4, quantity 3, to Qinghai: 3 × 59.90 = 179.70, plus one ¥12.00 freight charge,
        // gives ¥191.70. A per-item freight charge would give 215.70 instead.
        val a = open(4, 3, MallStandIn.address("青海省").id)
        assertEquals(listOf("¥12.00", "¥191.70"), listOf(a.binding.tvFreight.text.toString(), a.binding.tvTotal.text.toString()))
        assertTrue(a.confirm().contains("运费：¥12.00"))
        typePassword("000000")
        idleUntil { toast() != null }
        assertEquals("支付密码错误", toast())
        // After a wrong password no screen is started and the balance stays at 100.00.
        assertNull(nextStarted())
        assertEquals("100.00", balance())
    }

    @Test
    fun withoutAPayPasswordSetsOneAndComesBackToTheSheet() {
        val user = login()
        MallStandIn.readyUser(user.userId)
        // No pay password is set here, so confirming leads to a prompt offering "去设置" instead of
        // the password sheet.
        val a = open(6, 1, MallStandIn.address("北京市").id)
        a.confirm()
        // Waits until the summary dialog has been replaced by that prompt.
        idleUntil { dialog() !is ExchangeConfirmDialog }
        click(dialog()!!.window!!.decorView, "去设置")
        val setup = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(PayPasswordActivity::class.java.name, setup.component?.className)
        MallStandIn.setPayPassword("246810")
        // Returning RESULT_OK from the setup screen must reopen the password sheet, which
        // typePassword then waits for.
        shadowOf(a).receiveResult(setup, Activity.RESULT_OK, Intent())
        typePassword("246810")
        idleUntil { toast() == "兑换成功" }
    }

    @Test
    fun missingRealNameOpensIdentityVerification() {
        // readyUser is not called, so the real-name status is unset and the server refuses the
        // exchange.
        login()
        MallStandIn.setPayPassword("135790")
        val a = open(6, 1, MallStandIn.address("北京市").id)
        a.confirm()
        typePassword("135790")
        idleUntil { toast() != null }
        assertEquals("请先完成实名认证", toast())
        assertEquals(IdentityInfoActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun blockedRegionIsStoppedOrLeadsToTheWelfareCentre() {
        val user = login()
        MallStandIn.readyUser(user.userId)
        MallStandIn.setPayPassword("135790")
        val home = MallStandIn.address("北京市")
        val a = open(6, 1, home.id)
        a.confirm()
        // The address is moved to a blocked region elsewhere while the password is asked for.
        MallStandIn.update(home.copy(province = "新疆维吾尔自治区"))
        typePassword("135790")
        // Waits for a dialog that is not the password sheet: the blocked-region prompt with its
        // welfare-centre button.
        idleUntil { dialog() !is PayPasswordSheet && dialog()?.isShowing == true }
        click(dialog()!!.window!!.decorView, "去福利中心")
        assertEquals(WelfareCenterActivity::class.java.name, nextStarted()?.component?.className)

        // Opened again, the screen now quotes the blocked province, so freight shows the refusal
        // and confirm only toasts. The balance stays at 100.00.
        val again = open(6, 1, home.id)
        assertEquals("该区域无法兑换", again.binding.tvFreight.text.toString())
        again.binding.btnConfirm.performClick()
        assertEquals("该区域无法兑换", toast())
        assertEquals("100.00", balance())
    }
}
