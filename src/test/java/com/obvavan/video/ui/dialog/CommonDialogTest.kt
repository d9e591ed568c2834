/*
 * Checks CommonDialog from the caller's side. Shown over a started RuleActivity, it fills the
 * title, content and right button from its arguments and gives the left button a default label
 * when null is passed. The listener appends to one list, so the final assertion proves that
 * confirm came before cancel and that each ran once.
 */
package com.obvavan.video.ui.dialog

import android.app.Dialog
import android.widget.TextView
import com.obvavan.video.AppTest
import com.obvavan.video.R
import com.obvavan.video.impl.DialogClickListener
import com.obvavan.video.ui.money.RuleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CommonDialogTest : AppTest() {

    @Test
    fun confirmHandsOverTheDialogAndCancelClosesAndReachesTheCaller() {
        val calls = mutableListOf<String>()
        val d = CommonDialog(start(RuleActivity::class.java), "权限申请", "需要授予相关权限", "去授权", null, object : DialogClickListener {
            override fun confirm(dialog: Dialog) { calls += "confirm" }
            override fun cancel() { calls += "cancel" }
        }).apply { show() }
        assertEquals(listOf("权限申请", "需要授予相关权限", "去授权", "取消"),
            listOf(R.id.title_tv, R.id.content_tv, R.id.right_bt, R.id.left_bt).map { d.findViewById<TextView>(it).text.toString() })
        d.findViewById<TextView>(R.id.right_bt).performClick()
        // The dialog stays open after confirm. The listener is handed the Dialog instance for that
        // reason.
        assertTrue(d.isShowing)
        d.findViewById<TextView>(R.id.left_bt).performClick()
        assertFalse(d.isShowing)
        assertEquals(listOf("confirm", "cancel"), calls)
    }
}
