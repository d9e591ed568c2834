/*
 * Decides whether a user's pending amount still needs announcing. It compares the amount's
 * normalized form with the value stored under a per-user key, using the injected read/write
 * functions.
 */
package com.obvavan.video.utils

class PendingAmountAnnouncementTracker(
    private val read: (String) -> String?,
    private val write: (String, String) -> Unit
) {
    data class Pending(val cacheKey: String, val amount: String)

    fun pending(userId: String, rawAmount: String?): Pending? {
        if (userId.isBlank()) return null
        val amount = normalize(rawAmount) ?: return null
        val cacheKey = "wallet_announced_pending_amount_$userId"
        /**
         * A zero is stored rather than announced, so a later amount equal to an earlier one gets
         * announced again.
         */
        if (amount == "0") {
            write(cacheKey, amount)
            return null
        }
        return Pending(cacheKey, amount).takeIf { normalize(read(cacheKey)) != amount }
    }

    fun markStarted(pending: Pending) {
        write(pending.cacheKey, pending.amount)
    }

    fun normalize(value: String?): String? =
        value?.trim()?.toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString()
}
