/*
 * Builds an invite chain in the test backend: boss invites me, and me invites 25 new phones. It
 * then opens FansActivity as me. It checks the fan count, the recommender header, the newest fan's
 * row, paging from 20 to 25, search by phone and clearing the search. It also checks a search that
 * starts while a page request is still pending.
 */
package com.obvavan.video.ui.fans

import android.view.View
import android.view.inputmethod.EditorInfo
import com.obvavan.video.AppTest
import com.obvavan.video.databinding.ItemFanNewBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import videoapi.Backend

class FansActivityTest : AppTest() {

    @Test
    fun fansListWithRecommenderSearchAndPages() {
        val boss = newPhone()
        val me = newPhone()
        login(boss)
        login(me)
        Backend.invite(boss, me)
        // Each fan logs in before being invited, and that switches the session. me therefore logs
        // in again before the screen opens.
        val fans = List(25) { newPhone().also { login(it); Backend.invite(me, it) } }
        login(me)

        val a = start(FansActivity::class.java)
        val b = a.binding
        val rv = b.rvFans
        idleUntil { rv.adapter!!.itemCount == 20 }
        assertEquals("25", b.tvFansCountLabel.text.toString())
        // The header shows the recommender's name as the prefix plus the phone from index 7, the
        // level, and a masked phone made of the first 3 digits, **** and the last 4, for example
        // 138****5678.
        assertEquals(listOf("用户" + boss.substring(7), "普通用户", boss.take(3) + "****" + boss.takeLast(4)),
            listOf(b.userNameTv.text, b.tvLevel.text, b.phoneTv.text).map { it.toString() })

        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1500)
        val first = ItemFanNewBinding.bind(rv.getChildAt(0))
        // The first row is the fan invited last, so the list is ordered newest first.
        assertEquals("用户" + fans.last().substring(7), first.tvName.text.toString())
        assertEquals("未完成", first.tvCompleteStatus.text.toString())
        assertEquals("0", first.tvFanCount.text.toString())
        rv.scrollBy(0, 1_000_000)
        // Scrolling to the bottom loads the second page, which holds the remaining 5 fans.
        idleUntil { rv.adapter!!.itemCount == 25 }

        b.etSearch.setText(fans[3])
        b.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil { rv.adapter!!.itemCount == 1 }
        assertEquals("1", b.tvFansCountLabel.text.toString())
        b.etSearch.setText("")
        idleUntil { rv.adapter!!.itemCount == 20 }

        // A search while the next page is pending: that page (answered first) is not the new
        // search's, which pages on from its own page 1.
        rv.layout(0, 0, 1080, 1500)
        rv.scrollBy(0, 1_000_000)
        // The sleep gives the page request time to get underway before the search replaces the
        // query.
        Thread.sleep(500)
        b.etSearch.setText("139")
        b.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil { rv.adapter!!.itemCount == 20 }
        rv.layout(0, 0, 1080, 1500)
        // Scrolling up and then down again reaches the end of the search's list, so its own second
        // page brings the total to 25.
        rv.scrollBy(0, -1_000_000)
        rv.scrollBy(0, 1_000_000)
        idleUntil { rv.adapter!!.itemCount == 25 }
    }
}
