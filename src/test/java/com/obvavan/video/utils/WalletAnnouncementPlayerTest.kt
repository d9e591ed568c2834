/*
 * Plays a wallet announcement through WalletAnnouncementPlayer under Robolectric's media-player
 * and text-to-speech shadows. play trims its text, calls back once playback starts, and speaks
 * only after the coin sound ends, in simplified Chinese.
 */
package com.obvavan.video.utils

import android.os.Looper
import android.speech.tts.TextToSpeech
import com.obvavan.video.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowTextToSpeech
import java.time.Duration
import java.util.Locale

class WalletAnnouncementPlayerTest : AppTest() {

    @Test
    fun playsCoinSoundThenSpeaksAmount() {
        // The coin sound (any data source) lasts 500 ms; the TTS engine has Chinese.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        ShadowTextToSpeech.addLanguageAvailability(Locale.SIMPLIFIED_CHINESE)
        var started = false
        // The text has spaces around it; the spoken text checked below is trimmed.
        WalletAnnouncementPlayer(RuntimeEnvironment.getApplication()).play("  到账12.5元 ") { started = true }
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // Reports engine init success by hand, through the listener the player registered.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(started)
        // Speech waits for the sound to end.
        assertNull(tts.lastSpokenText)
        // One second is past the 500 ms sound, so its completion runs and the speech follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("到账12.5元", tts.lastSpokenText)
        assertEquals(Locale.SIMPLIFIED_CHINESE, tts.currentLanguage)
    }
}
