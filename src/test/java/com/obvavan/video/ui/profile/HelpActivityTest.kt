/*
 * Tests the feedback screen in HelpActivity. png writes a real 40x40 PNG to a temp file and wraps
 * its path in a LocalMedia, so the upload has actual image bytes to send. The first test covers
 * phone validation, the character counter, the camera-or-album choice, adding and deleting image
 * tiles, and a final submit. It then reads the stored feedback back through Backend. The second
 * test feeds nine images straight into uploadPic and expects the add tile to be gone.
 */
package com.obvavan.video.ui.profile

import android.Manifest
import android.view.View
import android.view.ViewGroup
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.obvavan.video.AppTest
import com.obvavan.video.R
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import videoapi.Backend

class HelpActivityTest : AppTest() {

    private fun png(): LocalMedia {
        // deleteOnExit removes the temp file when the test JVM exits.
        val f = File.createTempFile("shot", ".png").apply { deleteOnExit() }
        ImageIO.write(BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", f)
        return LocalMedia().apply { realPath = f.path }
    }

    @Test
    fun feedbackWithImagesIsSubmittedAndKept() {
        val phone = newPhone()
        login(phone)
        val a = start(HelpActivity::class.java)
        val b = a.binding
        shadowOf(a.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        b.fourTag.performClick()
        b.phoneNumEt.setText("1391234")
        b.tellMeEt.setText("播放卡顿")
        // The text is four characters long, so the counter reads 4 out of the 200 limit.
        assertEquals("4/200", b.max200.text.toString())
        // The phone value has only 7 digits, so submitting is refused with the wrong-number toast
        // before anything is sent.
        b.commitTv.performClick()
        assertEquals("手机号码输入有误", toast())

        assertEquals("0/9", b.picNum.text.toString())
        // While no image is attached, child 0 is the add tile, and clicking it opens the source
        // chooser.
        b.flexBoxLayout2.getChildAt(0).performClick()
        idleUntil { dialog()?.isShowing == true }
        val choices = dialog()!!.findViewById<ViewGroup>(R.id.container)
        assertEquals(listOf("相机", "相册"), texts(choices))
        // The library's double-click guard compares clicks against this static timestamp. Setting
        // it far into the past through reflection lets the next click through.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -10_000)
        click(choices, "相册")
        assertTrue(nextStarted()!!.component!!.className.startsWith("com.luck.picture.lib"))
        // Calls the selector's result listener directly with three images, as if the picker had
        // returned them.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(png(), png(), png()))
        idleUntil { b.picNum.text.toString() == "3/9" }
        // Three image tiles plus the add tile make four children.
        assertEquals(4, b.flexBoxLayout2.childCount)
        // Index 1 is an image tile, so deleting it drops the count from 3 to 2.
        b.flexBoxLayout2.getChildAt(1).findViewById<View>(R.id.del_iv).performClick()
        assertEquals("2/9", b.picNum.text.toString())

        b.phoneNumEt.setText(phone)
        allowToast()
        b.commitTv.performClick()
        idleUntil { a.isFinishing }
        assertEquals("反馈提交成功", toast())
        val sent = Backend.feedbackOf(phone).single()
        assertEquals(listOf(2, phone, "播放卡顿"), listOf(sent["type"], sent["phone"], sent["content"]))
        // Only the two images that remain are uploaded, and each stored URL must start with the
        // upload path.
        assertEquals(2, (sent["images"] as String).split(",").count { it.startsWith("https://img.example/api/v1/upload/file/") })
    }

    @Test
    fun theAddTileIsGoneAtNineImages() {
        login()
        val a = start(HelpActivity::class.java)
        a.uploadPic(arrayListOf(png(), png(), png(), png(), png(), png(), png(), png(), png()))
        idleUntil { a.binding.picNum.text.toString() == "9/9" }
        // Nine image tiles and no add tile give exactly nine children.
        assertEquals(9, a.binding.flexBoxLayout2.childCount)
    }
}
