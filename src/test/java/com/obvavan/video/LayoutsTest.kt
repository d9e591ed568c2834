/*
 * Inflates every layout file found under src/main/res/layout with the app theme and asserts each
 * one yields a view. Each file name, without .xml, is turned into its layout id by reading the
 * field of that name on R.layout.
 */
package com.obvavan.video

import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import java.io.File
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class LayoutsTest : AppTest() {
    @Test
    fun everyLayoutOfTheAppInflates() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        // The path is relative to the working directory; when the folder isn't found there, list()
        // gives null and !! fails the test.
        File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.forEach { name ->
            val id = R.layout::class.java.getField(name).getInt(null)
            assertNotNull(name, inflater.inflate(id, null, false))
        }
    }
}
