package com.obvavan.video

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.time.Duration
import java.io.File
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): starts the launcher activity against the backend stand-in, lets the app
 * run on its own, prints each activity it reaches with the text it shows, and writes a PNG of the
 * window into target/. Kept out of `mvn test`; run with `-Dtest=AppRun`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRun : AppTest() {
    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var top: Activity? = null
        val end = System.currentTimeMillis() + (System.getProperty("app.run.seconds") ?: "15").toLong() * 1000
        while (System.currentTimeMillis() < end) {
            if (intent != null) {
                top?.let { println("  shows: " + shown(it)) }
                val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                top = Robolectric.buildActivity(cls, intent).setup().get()
                println("activity: ${cls.name}")
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
            intent = nextStarted()
        }
        println("  shows: " + shown(top!!))
        val window = dialog()?.takeIf { it.isShowing }?.window?.decorView ?: top.window.decorView
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/app-run.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: target/app-run.png")
    }

    /** The texts of the activity and of a dialog shown over it. */
    private fun shown(activity: Activity): String {
        val views = listOfNotNull(activity.window.decorView, dialog()?.takeIf { it.isShowing }?.window?.decorView)
        return views.flatMap { texts(it) }.filter { it.isNotBlank() }.joinToString(" | ")
    }
}
