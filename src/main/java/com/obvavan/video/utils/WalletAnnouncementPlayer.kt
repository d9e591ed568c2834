/*
 * Plays a bundled coin sound and, once it ends, speaks an optional message through TextToSpeech,
 * holding transient audio focus for the whole sequence. play() calls stop() to advance the
 * generation, requests focus, starts TTS setup and prepares the sound asynchronously. Both the
 * sound's completion and the TTS init callback call speakIfReady, which speaks only after both
 * have happened. Callbacks that carry an older generation are ignored, and every ending path
 * abandons focus. After release(), play() does nothing.
 */
package com.obvavan.video.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import java.util.Locale

class WalletAnnouncementPlayer(context: Context) {
    private val context = context.applicationContext
    private val handler = Handler(Looper.getMainLooper())
    private val audioManager = this.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var player: MediaPlayer? = null
    private var speech: TextToSpeech? = null
    private var speechInitialized = false
    private var speechReady = false
    private var hasFocus = false
    private var released = false
    /**
     * Every stop() increments this. Player listeners compare it with the value captured in play(),
     * and utterance ids embed it, so events from an earlier play() cannot act on the current one.
     */
    private var generation = 0
    private var pendingMessage: String? = null
    /**
     * Set only by the completion listener. Because speakIfReady waits for it, speech never
     * overlaps the coin sound.
     */
    private var soundFinished = false

    /**
     * Negative values are the loss kinds (permanent, transient and can-duck), so any loss stops
     * sound and speech. Gains are ignored.
     */
    private val focusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        if (focusChange < 0) stop()
    }

    fun play(message: String?, onSoundStarted: () -> Unit) {
        if (released) return
        // Runs before the generation is captured, so the previous sound and utterance are
        // cancelled and their pending callbacks become stale.
        stop()
        val currentGeneration = generation
        if (audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK) !=
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        ) {
            // If focus is denied, nothing plays and onSoundStarted is never called.
            return
        }
        hasFocus = true

        // A blank or whitespace-only message becomes null, so only the coin sound plays and focus
        // is dropped when it completes.
        val spokenMessage = message?.trim()?.takeIf { it.isNotEmpty() }
        pendingMessage = spokenMessage
        // The engine is created once and reused across calls. Its initialization overlaps with
        // preparing the sound.
        if (spokenMessage != null) initializeSpeech()

        try {
            val mediaPlayer = MediaPlayer()
            player = mediaPlayer
            mediaPlayer.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            )
            // use closes the asset descriptor as soon as setDataSource returns.
            context.assets.openFd("jinbi.mp3").use { descriptor ->
                mediaPlayer.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
            }
            mediaPlayer.setOnPreparedListener { preparedPlayer ->
                if (released || currentGeneration != generation) return@setOnPreparedListener
                try {
                    preparedPlayer.start()
                    // Invoked only once start() has succeeded. If start throws, the callback is
                    // skipped and everything is stopped.
                    onSoundStarted()
                } catch (exception: Exception) {
                    Log.w("WalletAnnouncement", "Unable to start coin sound", exception)
                    stop()
                }
            }
            mediaPlayer.setOnCompletionListener { completedPlayer ->
                if (released || currentGeneration != generation) return@setOnCompletionListener
                // Clearing player here keeps a later stop() from releasing the same instance
                // again.
                completedPlayer.release()
                player = null
                soundFinished = true
                // If TTS is still initializing, the message stays pending and the init callback
                // speaks it later.
                speakIfReady()
            }
            mediaPlayer.setOnErrorListener { _, what, extra ->
                if (currentGeneration == generation) {
                    Log.w("WalletAnnouncement", "Coin sound failed: $what/$extra")
                    stop()
                }
                true
            }
            mediaPlayer.prepareAsync()
        } catch (exception: Exception) {
            Log.w("WalletAnnouncement", "Unable to play coin sound", exception)
            stop()
        }
    }

    private fun initializeSpeech() {
        if (speech != null) return
        try {
            val textToSpeech = TextToSpeech(context) { status ->
                handler.post {
                    // State changes are posted to the main-looper handler. A callback arriving
                    // after release() is discarded.
                    if (released) return@post
                    // Set even on failure, so speakIfReady stops waiting and can release focus
                    // instead.
                    speechInitialized = true
                    // Ready only when status is SUCCESS and setLanguage returns LANG_AVAILABLE or
                    // a higher value. A missing engine counts as LANG_MISSING_DATA (negative), and
                    // any exception yields false.
                    speechReady = runCatching {
                        if (status != TextToSpeech.SUCCESS) return@runCatching false
                        speech?.setAudioAttributes(
                            AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                                .build()
                        )
                        (speech?.setLanguage(Locale.SIMPLIFIED_CHINESE) ?: TextToSpeech.LANG_MISSING_DATA) >=
                            TextToSpeech.LANG_AVAILABLE
                    }.getOrDefault(false)
                    if (!speechReady) Log.w("WalletAnnouncement", "Chinese TTS is unavailable")
                    // This is the second trigger: if the sound already finished, speaking starts
                    // now.
                    speakIfReady()
                }
            }
            textToSpeech.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) = Unit
                // Done and error both go through finishSpeech, so focus is released however the
                // utterance ends.
                override fun onDone(utteranceId: String?) = finishSpeech(utteranceId)
                @Deprecated("Deprecated in Java")
                override fun onError(utteranceId: String?) = finishSpeech(utteranceId)
            })
            speech = textToSpeech
        } catch (exception: Exception) {
            // Treated as initialized but not ready, so the sound still plays and focus is dropped
            // afterwards. speech stays null, so the next play() tries again.
            speechInitialized = true
            speechReady = false
            Log.w("WalletAnnouncement", "Unable to initialize TTS", exception)
        }
    }

    private fun speakIfReady() {
        // Order matters: with no message, focus is released right after the sound. With a message
        // but no init result yet, the method returns and keeps the message for the init callback.
        if (released || !soundFinished) return
        val message = pendingMessage ?: run {
            abandonFocus()
            return
        }
        if (!speechInitialized) return
        // Cleared before speaking so the second trigger cannot repeat the utterance.
        pendingMessage = null
        if (!speechReady) {
            abandonFocus()
            return
        }
        val result = runCatching {
            // QUEUE_FLUSH discards anything queued. A null result (no engine or an exception) also
            // releases focus.
            speech?.speak(message, TextToSpeech.QUEUE_FLUSH, null, "wallet_$generation")
        }.getOrNull()
        if (result != TextToSpeech.SUCCESS) abandonFocus()
    }

    private fun finishSpeech(utteranceId: String?) {
        handler.post {
            // Example: an utterance "wallet_4" that finishes after a newer play() has moved
            // generation to 5 is ignored, so it cannot drop the newer focus.
            if (!released && utteranceId == "wallet_$generation") abandonFocus()
        }
    }

    private fun stop() {
        generation += 1
        pendingMessage = null
        soundFinished = false
        player?.release()
        player = null
        // Only the current utterance is stopped; the engine stays alive for reuse.
        speech?.stop()
        abandonFocus()
    }

    private fun abandonFocus() {
        // Guard makes abandoning idempotent, so each grant is released at most once.
        if (!hasFocus) return
        hasFocus = false
        audioManager.abandonAudioFocus(focusListener)
    }

    fun release() {
        if (released) return
        stop()
        // Set after stop() so its cleanup still runs. Later callbacks and play() calls then bail
        // out.
        released = true
        speech?.shutdown()
        speech = null
    }
}
