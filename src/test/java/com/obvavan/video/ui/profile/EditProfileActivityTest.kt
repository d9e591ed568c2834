/*
 * Tests the profile editing screen: nickname, gender and birthday dialogs that update both the
 * backend profile and App.userInfo, copying the invite code, and an album avatar that is uploaded
 * and stored. MainActivity is kept on its profile tab, stopped while editing and restarted
 * afterwards, to check that the tab picks up the new nickname on return.
 */
package com.obvavan.video.ui.profile

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.obvavan.video.App
import com.obvavan.video.AppTest
import com.obvavan.video.MainActivity
import com.obvavan.video.R
import com.obvavan.video.network.api.ApiService
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class EditProfileActivityTest : AppTest() {
    /**
     * Reads the profile straight from the backend, so checks do not depend on what the screen
     * keeps.
     */
    private fun profile() = runBlocking { ApiService.getInstance().getUserProfile().data!! }

    @Test
    fun nicknameGenderAndBirthdayUpdateTheProfileAndTheTab() {
        val phone = newPhone()
        login(phone)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().switchTab(R.id.nav_profile)
        idleUntil { main.get().supportFragmentManager.findFragmentByTag(ProfileNewFragment.TAG) != null }
        val tab = main.get().supportFragmentManager.findFragmentByTag(ProfileNewFragment.TAG) as ProfileNewFragment
        idleUntil { App.userInfo?.phone == phone }
        // Stopping the main page stands for it being covered by the edit screen.
        main.pause().stop()

        val a = start(EditProfileActivity::class.java)
        a.binding.nicknameLl.performClick()
        val input = dialog()!!.findViewById<EditText>(R.id.input_et)
        // The default nickname ends with the phone from index 7 on; for an 11-digit number that is
        // its last four digits.
        assertEquals("用户" + phone.substring(7), input.text.toString())
        input.setText("")
        dialog()!!.findViewById<View>(R.id.save_tv).performClick()
        assertEquals("请输入新昵称", toast())
        input.setText("小红")
        allowToast()
        dialog()!!.findViewById<View>(R.id.save_tv).performClick()
        idleUntil { toast() == "更新成功！" }
        assertEquals("小红", profile().nickname)

        a.binding.sexLl.performClick()
        dialog()!!.findViewById<View>(R.id.female_ll).performClick()
        idleUntil { App.userInfo?.gender == 2 }
        assertEquals("女", a.binding.sexTv.text.toString())

        a.binding.birthdayLl.performClick()
        // DatePicker months count from 0, so month 0 is saved as "2000-1-15", without padding.
        dialog()!!.findViewById<DatePicker>(R.id.date_picker).updateDate(2000, 0, 15)
        dialog()!!.findViewById<View>(R.id.save_tv).performClick()
        idleUntil { App.userInfo?.birthday == "2000-1-15" }
        assertEquals("2000-1-15", a.binding.birthdayTv.text.toString())
        assertEquals(2, profile().gender)
        a.binding.birthdayLl.performClick()
        // Reopening the picker starts from the saved year rather than the current one.
        assertEquals(2000, dialog()!!.findViewById<DatePicker>(R.id.date_picker).year)

        allowToast()
        a.binding.copyIv.performClick()
        val clip = a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(profile().inviteCode, clip.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("已复制", toast())

        a.finish()
        // Restarting and resuming the main page must refresh the tab with the new nickname.
        main.restart().resume()
        idleUntil { tab.binding.tvUsername.text.toString() == "小红" }
    }

    @Test
    fun avatarFromTheAlbumIsUploadedAndShown() {
        login()
        App.userInfo = profile()
        val a = start(EditProfileActivity::class.java)
        // Camera and image permissions are granted so the avatar chooser opens without asking.
        shadowOf(a.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        a.binding.avatarFl.performClick()
        idleUntil { dialog()?.isShowing == true && texts(dialog()!!.window!!.decorView).contains("相册") }
        val choices = dialog()!!.findViewById<android.view.ViewGroup>(R.id.container)
        assertEquals(listOf("相机", "相册"), texts(choices))
        // Clearing the selector's last click time keeps the album tap from being dropped as a fast
        // second click.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -10_000)
        click(choices, "相册")
        assertTrue(nextStarted()!!.component!!.className.startsWith("com.luck.picture.lib"))

        val jpg = File.createTempFile("avatar", ".jpg").apply { deleteOnExit() }
        // A real 300×300 JPEG is written, so the image can be decoded rather than being arbitrary
        // bytes.
        ImageIO.write(BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "jpg", jpg)
        // The selector's result listener is called as if the user had picked that file.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(LocalMedia().apply { realPath = jpg.path }))
        idleUntil { toast() == "更新成功！" }
        val url = profile().avatarUrl
        // The avatar URL saved after the upload points at the upload endpoint, and the same URL is
        // mirrored into App.userInfo.
        assertTrue(url, url.startsWith("https://uploads.example/api/v1/upload/file/"))
        assertEquals(url, App.userInfo!!.avatarUrl)
    }
}
