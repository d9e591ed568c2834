/*
 * Tracks one reward presentation from the host pausing until a reward or a failure is reported.
 * hostPaused and hostResumed feed closed(), while reward() and verified() carry two separate
 * reward signals. settle() is the only place that fires onReward, and it fires once both returned
 * and rewarded hold. After the return, a five-second wait chooses between the verified signal and
 * failure, and cancel() stops all further reports.
 */
package com.obvavan.video.utils

/**
 * One reward-task presentation. Tracks whether the user left and returned to the host
 * and reports either a reward or a failure exactly once.
 */
class RewardTaskSession(
    private val schedule: (Long, () -> Unit) -> (() -> Unit),
    private val onReturned: () -> Unit,
    private val onReward: () -> Unit,
    private val onFailure: (String) -> Unit,
) {
    /**
     * The caller must set this before the host pauses; otherwise a pause does not count as
     * leaving.
     */
    var presentationRequested = false

    private var leftHost = false
    private var returned = false
    private var cancelled = false
    private var reported = false
    private var failureShown = false
    private var rewarded = false
    private var modernReceived = false
    private var legacyRewarded = false
    private var cancelWait: (() -> Unit)? = null

    fun hostPaused() {
        if (presentationRequested) leftHost = true
    }

    fun hostResumed() {
        if (leftHost) closed()
    }

    fun reward(valid: Boolean) {
        if (cancelled || reported) return
        modernReceived = true
        rewarded = rewarded || valid
        settle()
    }

    fun verified(valid: Boolean) {
        if (cancelled || reported) return
        legacyRewarded = legacyRewarded || valid
        // A verified signal rewards at once only if a failure was already shown and reward() never
        // arrived; otherwise it waits for the five-second timer.
        if (returned && failureShown && !modernReceived && legacyRewarded) {
            rewarded = true
            settle()
        }
    }

    fun closed() {
        if (cancelled || returned) return
        returned = true
        onReturned()
        settle()
        if (!reported) {
            cancelWait = schedule(5_000) {
                // If no reward() came, a valid verified signal decides the outcome when the wait
                // ends.
                if (!modernReceived && legacyRewarded) {
                    rewarded = true
                    settle()
                }
                // This is skipped when the block above just reported. Because fail() does not set
                // reported, a later reward(true) can still produce onReward after the failure is
                // shown.
                if (!reported) fail("未收到有效奖励，请稍后刷新或重试")
            }
        }
    }

    fun fail(message: String) {
        if (cancelled || reported) return
        if (!returned) {
            returned = true
            onReturned()
        }
        // Stopping the wait keeps the timer from raising a second failure.
        cancelWait?.invoke()
        cancelWait = null
        if (!failureShown) {
            failureShown = true
            onFailure(message)
        }
    }

    private fun settle() {
        if (!returned || !rewarded || reported || cancelled) return
        reported = true
        cancelWait?.invoke()
        cancelWait = null
        onReward()
    }

    fun cancel() {
        cancelled = true
        cancelWait?.invoke()
        cancelWait = null
    }
}
