/*
 * Posts the pending-task notification through BadgeUtils.update and checks its title and number
 * for a count of 3. It then follows the notification's content intent into MainActivity until
 * MoneyFragment is added, and checks that a count of 0 removes the notification.
 */
package com.obvavan.video.utils

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.obvavan.video.AppTest
import com.obvavan.video.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class BadgeUtilsTest : AppTest() {

    @Test
    fun postsTheOpenTaskNotificationThatOpensTheMoneyTabAndCancelsItAtZero() {
        login()
        val app = RuntimeEnvironment.getApplication()
        // Permission is granted first, because posting notifications on API 33 and later requires
        // it.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val nm = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        BadgeUtils.update(3)
        // The notification is looked up by id 1001. The count appears both in the title and as the
        // badge number.
        val n = nm.getNotification(1001)
        assertEquals("有 3 个任务待领取" to 3, NotificationCompat.getContentTitle(n).toString() to n.number)

        // savedIntent is the Intent wrapped by the notification's PendingIntent, so MainActivity
        // starts as it would from a tap.
        val main = start(MainActivity::class.java, shadowOf(n.contentIntent).savedIntent)
        idleUntil { main.supportFragmentManager.findFragmentByTag("MoneyFragment") != null }
        assertNotNull(main.supportFragmentManager.findFragmentByTag("MoneyFragment"))

        BadgeUtils.update(0)
        // A zero count cancels the notification, leaving the manager with none.
        assertEquals(0, nm.size())
    }
}
