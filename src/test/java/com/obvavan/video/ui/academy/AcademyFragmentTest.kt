/*
 * Adds AcademyFragment alone to a bare FragmentActivity and checks the URL its WebView last
 * loaded, so the page load does not depend on any arguments or host.
 */
package com.obvavan.video.ui.academy

import androidx.fragment.app.FragmentActivity
import com.obvavan.video.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class AcademyFragmentTest : AppTest() {
    @Test
    fun startedOnItsOwnLoadsTheAcademyPage() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val academy = AcademyFragment()
        // commitNow runs the transaction at once, so the binding and WebView exist before the
        // assertion.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, academy).commitNow()
        assertEquals("https://app.example/academy.html", shadowOf(academy.binding.webView).lastLoadedUrl)
    }
}
