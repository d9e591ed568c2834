/*
 * Tests account deletion in UnRegisterActivity. Next needs a chosen reason, and the fifth reason
 * also needs typed text. The options act as a single choice. The confirm dialog accepts only the
 * exact phrase named in its error toast, and it then closes. A second round with the fifth reason
 * and text uses drop_tv, after which the screen finishes only once two seconds of looper time have
 * passed.
 */
package com.obvavan.video.ui.profile

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.obvavan.video.AppTest
import com.obvavan.video.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class UnRegisterActivityTest : AppTest() {

    @Test
    fun deletionNeedsAReasonAndTheConfirmPhrase() {
        val a = start(UnRegisterActivity::class.java)
        val b = a.binding
        b.nextTv.performClick()
        assertEquals("请选择原因", toast())
        b.cb5.performClick()
        allowToast()
        b.nextTv.performClick()
        assertEquals("请选填写原因", toast())
        b.cb2.performClick()
        assertTrue(b.cb2.isChecked)
        // Checking cb2 unchecks cb5, so at most one reason can be selected.
        assertFalse(b.cb5.isChecked)
        b.nextTv.performClick()
        val confirm = dialog()!!
        assertTrue(confirm.isShowing)
        // The text lacks the phrase's first character, so it is rejected and the dialog stays
        // open.
        confirm.findViewById<EditText>(R.id.confirm_et).setText("确认注销")
        allowToast()
        confirm.findViewById<View>(R.id.confirm_tv).performClick()
        assertEquals("请输入：我确认注销", toast())
        assertTrue(confirm.isShowing)
        confirm.findViewById<EditText>(R.id.confirm_et).setText("我确认注销")
        confirm.findViewById<View>(R.id.confirm_tv).performClick()
        assertFalse(confirm.isShowing)

        b.cb5.performClick()
        b.reasonEt.setText("太忙")
        b.nextTv.performClick()
        dialog()!!.findViewById<View>(R.id.drop_tv).performClick()
        // The finish is posted with a delay and has not run yet.
        assertFalse(a.isFinishing)
        // Advancing the main looper clock by two seconds lets the delayed finish run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(a.isFinishing)
    }
}
