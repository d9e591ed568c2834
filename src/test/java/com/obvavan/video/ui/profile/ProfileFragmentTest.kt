/*
 * Tests the older ProfileFragment, which is attached by hand to MainActivity's container.
 * Backend.invite links three users into a two-level chain, me to fan to second. So the team panel
 * must show 2 members in total, 1 direct and 1 at the second level. The test also checks the name
 * derived from the phone number, the header cross-fade on scroll, and the screen or message that
 * each row opens.
 */
package com.obvavan.video.ui.profile

import com.obvavan.video.AppTest
import com.obvavan.video.MainActivity
import com.obvavan.video.R
import com.obvavan.video.ui.common.WebViewActivity
import com.obvavan.video.ui.fans.FansActivity
import com.obvavan.video.ui.message.MessageActivity
import com.obvavan.video.ui.money.EarningsDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import videoapi.Backend

class ProfileFragmentTest : AppTest() {

    @Test
    fun oldProfileTabShowsTheTeamFadesItsHeaderAndOpensItsRows() {
        val me = newPhone()
        val fan = newPhone()
        val second = newPhone()
        // Logging in with me last leaves me as the session user.
        listOf(second, fan, me).forEach { login(it) }
        Backend.invite(me, fan)
        Backend.invite(fan, second)
        val main = start(MainActivity::class.java)
        val tab = ProfileFragment()
        // commitNow attaches the fragment synchronously, so its binding can be read on the next
        // line.
        main.supportFragmentManager.beginTransaction().add(R.id.container, tab, ProfileFragment.TAG).commitNow()
        val b = tab.binding
        idleUntil { b.tvTeamMember.text.isNotEmpty() && b.smallNameTv.text.isNotEmpty() && b.tvWithdrawable.text.isNotEmpty() }
        assertEquals(listOf("2", "1", "1"), listOf(b.tvTeamMember, b.tvZtNum, b.tvErjiNum).map { it.text.toString() })
        // The name is the fixed prefix plus the phone from index 7 on; an 11-digit phone gives its
        // last four digits.
        assertEquals("用户" + me.substring(7), b.smallNameTv.text.toString())

        assertEquals(0f, b.smallHeardLl.alpha)
        // Scrolling by half the full header's height should bring the small header to about 0.5
        // alpha.
        b.nsvProfile.scrollTo(0, b.headerLl.height / 2)
        idleUntil { b.smallHeardLl.alpha > 0.4f && b.smallHeardLl.alpha < 0.6f }
        // The two headers cross-fade, so their alphas must add up to 1 within 0.01.
        assertEquals(1f, b.headerLl.alpha + b.smallHeardLl.alpha, 0.01f)

        val rows = listOf(b.ivMessage1 to MessageActivity::class.java, b.ivSetting1 to SettingsActivity::class.java,
            b.smallNameLl to EditProfileActivity::class.java, b.incomeLl to FansActivity::class.java,
            b.mineIncomeLl to EarningsDetailActivity::class.java, b.llPrivacy to WebViewActivity::class.java)
        for ((row, screen) in rows) {
            row.performClick()
            assertEquals(screen.name, nextStarted()!!.component!!.className)
        }
        b.llAgentBackend.performClick()
        assertEquals("敬请期待！", toast())
        b.btnInviteFriend.performClick()
        assertTrue(dialog() is androidx.appcompat.app.AlertDialog)
    }
}
