/*
 * Tests AddressListActivity and its edit sheet against the address API. add creates addresses
 * through ApiProvider before the screen opens. rows waits for both the item count and an empty
 * status view. The Dialog helpers reach the sheet's fields by child position, and pickRegion
 * drives the region picker one level at a time. The cases cover adding, the order in which fields
 * are checked, setting a default, editing, deleting after a confirmation, and select mode
 * returning the tapped id.
 */
package com.obvavan.video.ui.mall

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import com.obvavan.video.AppTest
import com.obvavan.video.databinding.ItemAddressBinding
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.ui.mall.model.Address
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AddressListActivityTest : AppTest() {
    /**
     * Only the province varies, so the rows can be told apart by it. Id 0 is passed for a new
     * address.
     */
    private fun add(province: String) = runBlocking { ApiProvider.addAddress(Address(0, "王五", "13712345678", province, "某市", "某区", "幸福路 1 号")) }

    private fun AddressListActivity.rows(count: Int): List<ItemAddressBinding> {
        // An empty status view means the list is shown rather than a placeholder message.
        idleUntil { binding.rvAddress.adapter!!.itemCount == count && texts(binding.statusView).isEmpty() }
        return rows(binding.rvAddress).map { ItemAddressBinding.bind(it) }
    }

    /** The views AddressEditSheet builds: title, name, phone, region, detail, switch row, button row. */
    private fun Dialog.views() = (findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).let { v -> List(v.childCount) { v.getChildAt(it) } }

    private fun Dialog.type(index: Int, text: String) = (views()[index] as EditText).setText(text)

    private fun Dialog.pickRegion(vararg names: String) {
        views()[3].performClick()
        // The picker is the latest dialog shown, and the second child of its content is the
        // ListView.
        val list = (dialog()!!.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1) as ListView
        // Each name is looked up in the adapter as it stands at that click, so after a province is
        // picked the list holds that province's cities.
        names.forEach { n -> list.performItemClick(null, (0 until list.adapter.count).first { list.adapter.getItem(it) == n }, 0) }
    }

    /**
     * The save button is found by its text inside the button row.
     */
    private fun Dialog.save() = click(views()[6], "保存")

    @Test
    fun addsAnAddressWithARegionPickedLevelByLevel() {
        login()
        val a = start(AddressListActivity::class.java)
        idleUntil { texts(a.binding.statusView) == listOf("暂无收货地址") }
        a.binding.btnAddAddress.performClick()
        val sheet = dialog()!!
        sheet.type(1, "赵六")
        sheet.type(2, "13611112222")
        sheet.pickRegion("新疆维吾尔自治区", "乌鲁木齐市", "天山区")
        assertEquals("新疆维吾尔自治区 乌鲁木齐市 天山区", texts(sheet.views()[3])[0])
        sheet.type(4, "科技园 8 号")
        sheet.save()
        assertFalse(sheet.isShowing)
        val row = a.rows(1)[0]
        assertEquals(listOf("赵六", "13611112222", "默认", "新疆维吾尔自治区 乌鲁木齐市 天山区 科技园 8 号", "编辑", "删除"), texts(row.root))
        // The result Intent reports that the list changed.
        assertTrue(shadowOf(a).resultIntent.getBooleanExtra(AddressListActivity.EXTRA_CHANGED, false))
    }

    @Test
    fun sheetChecksItsFieldsInOrder() {
        login()
        start(AddressListActivity::class.java).binding.btnAddAddress.performClick()
        val sheet = dialog()!!
        // Each save has to produce exactly the expected message while the sheet stays open.
        fun saveSays(msg: String) {
            allowToast()
            sheet.save()
            assertEquals(msg, toast())
        }
        saveSays("请填写收货人姓名")
        // A 21-character name is rejected as too long.
        sheet.type(1, "长".repeat(21))
        saveSays("收货人姓名过长")
        sheet.type(1, "赵六")
        // Ten digits fail the phone check.
        sheet.type(2, "1361111222")
        saveSays("请输入正确的手机号")
        sheet.type(2, "13611112222")
        saveSays("请选择所在地区")
        sheet.pickRegion("四川省", "成都市", "武侯区")
        saveSays("请填写详细地址")
        // A 121-character detail is rejected as too long.
        sheet.type(4, "路".repeat(121))
        saveSays("详细地址过长")
        // The sheet is still showing, so no save went through.
        assertTrue(sheet.isShowing)
    }

    @Test
    fun editsSetsDefaultAndDeletesAfterConfirming() {
        login()
        add("浙江省")
        add("四川省")
        val a = start(AddressListActivity::class.java)
        val second = a.rows(2)[1]
        assertEquals("四川省 某市 某区 幸福路 1 号", second.tvFull.text.toString())
        second.tvSetDefault.performClick()
        // The new default moves to the top of the list.
        idleUntil { a.rows(2)[0].tvFull.text.startsWith("四川省") }
        a.rows(2)[0].tvEdit.performClick()
        dialog()!!.type(1, "王小五")
        dialog()!!.save()
        idleUntil { a.rows(2)[0].tvName.text == "王小五" }
        a.rows(2)[1].tvDelete.performClick()
        assertEquals("确定删除该收货地址？", texts(dialog()!!.window!!.decorView)[1])
        click(dialog()!!.window!!.decorView, "删除")
        // The remaining row is the Sichuan address, whose region and street were unchanged by the
        // name edit.
        assertEquals("四川省 某市 某区 幸福路 1 号", a.rows(1)[0].tvFull.text.toString())
    }

    @Test
    fun selectModeReturnsTheTappedAddress() {
        login()
        add("浙江省")
        val id = runBlocking { ApiProvider.getAddressList() }.data!![0].id
        val a = start(AddressListActivity::class.java, Intent().putExtra(AddressListActivity.EXTRA_SELECT_MODE, true))
        a.rows(1)[0].root.performClick()
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        // -1 is the fallback, so a missing extra fails the assertion.
        assertEquals(id, shadowOf(a).resultIntent.getLongExtra(AddressListActivity.EXTRA_RESULT_ID, -1))
    }
}
