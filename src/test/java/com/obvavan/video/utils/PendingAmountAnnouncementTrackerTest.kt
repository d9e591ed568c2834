/*
 * Drives PendingAmountAnnouncementTracker over a plain map passed in as its reader and writer. An
 * amount is offered once per user until markStarted records it, and amounts are normalized, so
 * 12.50 becomes 12.5. Zero, unparseable amounts and an empty user id give null.
 */
package com.obvavan.video.utils

import com.obvavan.video.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PendingAmountAnnouncementTrackerTest : AppTest() {

    @Test
    fun announcesEachNewPendingAmountOncePerUser() {
        val store = mutableMapOf<String, String>()
        val tracker = PendingAmountAnnouncementTracker(store::get) { k, v -> store[k] = v }
        val p = tracker.pending("7", "12.50")!!
        assertEquals("12.5", p.amount)
        tracker.markStarted(p)
        // After markStarted, 12.5 and 12.50 count as the same amount for user 7.
        assertNull(tracker.pending("7", "12.5"))
        // The record is kept per user, so user 8 is still offered the same amount.
        assertEquals("12.5", tracker.pending("8", "12.5")?.amount)
        assertNull(tracker.pending("7", "0.00"))
        // After a zero amount for user 7, the same 12.5 is offered again, so a zero amount resets
        // what was announced.
        assertEquals("12.5", tracker.pending("7", "12.50")?.amount)
        assertNull(tracker.pending("7", "abc"))
        assertNull(tracker.pending("", "3"))
    }
}
