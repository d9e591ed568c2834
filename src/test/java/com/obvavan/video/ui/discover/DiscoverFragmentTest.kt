package com.obvavan.video.ui.discover

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.djx.DJXSdk
import com.obvavan.video.AppTest
import com.obvavan.video.utils.TTAdUtils
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

@Config(qualifiers = "w400dp-h3000dp")
class DiscoverFragmentTest : AppTest() {
    private fun open(): DiscoverFragment {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        return DiscoverFragment().also { host.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
    }

    private fun DiscoverFragment.page(): RecyclerView? {
        val pager = binding.viewPager.getChildAt(0) as RecyclerView
        val holder = pager.findViewHolderForAdapterPosition(binding.viewPager.currentItem) ?: return null
        return holder.itemView.findViewById(com.obvavan.video.R.id.rv_tab_content)
    }

    private fun DiscoverFragment.cards(): List<String> {
        idleUntil { true }
        val rv = page() ?: return listOf("nopage")
        rv.measure(0, 0); rv.layout(0, 0, 1200, 40000)
        return texts(rv)
    }

    @Test
    fun explore() {
        login()
        TTAdUtils.initAd(); TTAdUtils.startAd()
        idleUntil { DJXSdk.isStartSuccess() }
        val f = open()
        idleUntil { true }
        println("hint=" + f.binding.searchHintTv.text + " chips=" + texts(f.binding.llChips) + " chipsvis=" + f.binding.chipsHs.visibility)
        for (i in 0..4) {
            f.binding.viewPager.currentItem = i
            println("tab$i chips=" + f.binding.chipsHs.visibility + " " + f.cards())
        }
        f.binding.viewPager.currentItem = 1
        idleUntil { true }
        click(f.binding.llChips, "悬疑")
        println("tab1 悬疑=" + f.cards())
        f.binding.viewPager.currentItem = 3
        idleUntil { true }
        println("tab3 chip=" + f.cards())
        f.binding.tabRank.performClick()
        println("rank=" + f.cards())
        f.page()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        println("started=" + nextStarted()?.getLongExtra("drama_id", 0))
        f.binding.searchLl.performClick()
        val i = nextStarted()
        println("search=" + i?.component?.className + " " + i?.getStringExtra("hint_text"))
    }
}
