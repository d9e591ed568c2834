/*
 * Runs an SDK's one-time initialisation and start once, and hands the outcome to every caller
 * queued while it runs. All state changes happen inside blocks given to dispatch. ensureStarted
 * queues the callback and begins an attempt only if none is running, and complete either schedules
 * a retry or drains the queue. A generation stamp on each attempt drops results from attempts that
 * were superseded.
 */
package com.obvavan.video.utils

/**
 * Coalesces one-time SDK initialisation and exposes its terminal result to every
 * caller. Failed starts may optionally be retried after the configured delays.
 */
class SdkStartupGate(
    private val dispatch: (() -> Unit) -> Unit,
    private val initialize: () -> Unit,
    private val start: ((Result<Unit>) -> Unit) -> Unit,
    private val stateChanged: (Boolean) -> Unit = {},
    private val retryDelaysMs: List<Long> = emptyList(),
    private val shouldRetry: (Throwable) -> Boolean = { false },
    private val scheduleRetry: ((Long, () -> Unit) -> Unit)? = null,
) {
    private var initialized = false
    private var starting = false
    private var ready = false
    private var generation = 0
    private var retryCount = 0
    private val callbacks = mutableListOf<(Result<Unit>) -> Unit>()

    fun initialize() = dispatch {
        if (!initialized) {
            initialize.invoke()
            initialized = true
        }
    }

    fun ensureStarted(callback: (Result<Unit>) -> Unit) = dispatch {
        // Once ready, callers are answered at once and never queued. After a failure, ready stays
        // false, so the next call starts over with a fresh retry count.
        if (ready) {
            callback(Result.success(Unit))
            return@dispatch
        }
        callbacks += callback
        if (starting) return@dispatch
        starting = true
        retryCount = 0
        beginAttempt()
    }

    private fun beginAttempt() {
        // Results from superseded attempts are ignored by comparing generations.
        val attempt = ++generation
        try {
            if (!initialized) {
                initialize.invoke()
                initialized = true
            }
            start { result -> dispatch { if (attempt == generation) complete(result) } }
        } catch (e: Exception) {
            // A throw from initialize or start completes within the current dispatch block, and it
            // can still be retried.
            if (attempt == generation) complete(Result.failure(e))
        }
    }

    private fun complete(result: Result<Unit>) {
        if (!starting) return
        val failure = result.exceptionOrNull()
        val scheduler = scheduleRetry
        if (
            failure != null &&
            scheduler != null &&
            retryCount < retryDelaysMs.size &&
            shouldRetry(failure)
        ) {
            // With retryDelaysMs [1000, 3000], the first failure waits 1000 ms, the second waits
            // 3000 ms, and the third reaches the final failure below. Bumping generation here also
            // drops any late result from the failed attempt.
            val delay = retryDelaysMs[retryCount++]
            val attempt = ++generation
            scheduler(delay) { dispatch { if (starting && generation == attempt) beginAttempt() } }
            return
        }
        starting = false
        ready = result.isSuccess
        val pending = callbacks.toList()
        callbacks.clear()
        stateChanged(ready)
        pending.forEach { it(result) }
    }
}
