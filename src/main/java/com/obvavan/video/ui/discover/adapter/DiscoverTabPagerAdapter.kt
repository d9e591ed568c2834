/*
 * Hosts five pager pages, and each page holds its own inner RecyclerView whose adapter shows one
 * tab's dramas. Loading is requested through the onRefresh and onLoadMore callbacks. Results come
 * back through updateTab and appendTab, which store them in tabData and push them into the inner
 * adapter of the holder last recorded in holders. Each bind reads tabData, so data that arrives
 * while a page has no holder still appears on that page's next bind. setRefreshing and
 * notifyPageVisible act only on pages that have been bound at least once.
 */
package com.obvavan.video.ui.discover.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.bytedance.sdk.djx.model.DJXDrama
import com.obvavan.video.databinding.LayoutDiscoverTabPageBinding
import com.obvavan.video.ui.discover.model.DiscoverTab

/**
 * 发现页主 ViewPager 适配器
 *
 * 5 个 Tab 复用同一个 Adapter 实例，通过 Tab 位置动态决定内部列表形态：
 *   - 排行榜 Tab：LinearLayoutManager
 *   - 其余 Tab：瀑布流（StaggeredGridLayoutManager, 2 列）
 *
 * 下拉刷新由 SwipeRefreshLayout 驱动（排行榜 Tab 不可刷新），上拉加载由 RecyclerView 滑动监听判断。
 * 各 Tab 数据保存在 tabData 中，通过 updateTab / appendTab 更新，
 * 通过 setRefreshing 控制 SwipeRefreshLayout 的加载动画状态。
 */
class DiscoverTabPagerAdapter(
    private val onRefresh: (tab: Int) -> Unit,
    private val onLoadMore: (tab: Int) -> Unit,
    var onItemClick: ((DJXDrama) -> Unit)? = null,
) : RecyclerView.Adapter<DiscoverTabPagerAdapter.PageHolder>() {

    /**
     * Holds one slot per tab, indexed in the same order as DiscoverTab.entries; slots are only
     * replaced, never added or removed, so getItemCount stays 5.
     */
    private val tabData: MutableList<List<DJXDrama>> =
        MutableList(5) { emptyList() }

    /** position → 最近绑定的 PageHolder，便于后续直接更新其列表数据 */
    private val holders = arrayOfNulls<PageHolder>(5)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val binding = LayoutDiscoverTabPageBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PageHolder(binding)
    }

    override fun getItemCount() = tabData.size

    /**
     * Each tab is its own view type, so a recycled holder is bound again only to its own tab: its
     * slot in holders, layout manager and inner adapter all belong to that tab.
     */
    override fun getItemViewType(position: Int) = position

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        // Recorded on every bind so the update methods below can reach this page's inner list
        // directly, without waiting for a rebind.
        holders[position] = holder
        val isRankTab = position == DiscoverTab.RANK.ordinal

        // 下拉刷新
        holder.binding.swipeRefresh.isEnabled = !isRankTab
        if (!isRankTab) {
            holder.binding.swipeRefresh.setOnRefreshListener {
                onRefresh(position)
            }
        }

        // 滚动到底部自动加载 + 懒初始化布局
        val rv = holder.binding.rvTabContent
        // A null layout manager marks the first bind of this holder's list, so the layout manager
        // and scroll listener are attached only once; adding the listener on every rebind would
        // stack listeners and call onLoadMore several times per scroll.
        if (rv.layoutManager == null) {
            rv.layoutManager = if (isRankTab) {
                LinearLayoutManager(rv.context)
            } else {
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            }
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // A positive dy means the user is scrolling down, and canScrollVertically(1)
                    // returning false means the list has reached its bottom edge.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        // 通过 bindingAdapterPosition 获取真实位置，避免闭包索引偏移
                        val pos = holder.bindingAdapterPosition
                        if (pos != RecyclerView.NO_POSITION) {
                            onLoadMore(pos)
                        }
                    }
                }
            })
        }

        // 更新适配器数据（重新 bind 时恢复数据）
        if (isRankTab) {
            // Reuses the inner adapter kept from an earlier bind and reloads it from tabData;
            // onItemClick is copied again because the outer property is a var that may have been
            // reassigned since then.
            val existing = rv.adapter as? DiscoverRankAdapter
            if (existing != null) {
                existing.onItemClick = onItemClick
                existing.updateData(tabData[position])
            } else {
                val adapter = DiscoverRankAdapter(tabData[position])
                adapter.onItemClick = onItemClick
                rv.adapter = adapter
            }
        } else {
            val existing = rv.adapter as? DiscoverVideoAdapter
            if (existing != null) {
                existing.onItemClick = onItemClick
                existing.updateData(tabData[position])
            } else {
                // The video adapter also receives the tab enum for this position, which relies on
                // tabData and DiscoverTab.entries having the same order.
                val adapter = DiscoverVideoAdapter(tabData[position], DiscoverTab.entries[position])
                adapter.onItemClick = onItemClick
                rv.adapter = adapter
            }
        }
    }

    /**
     * 更新某个 tab 的数据（加载成功后调用）
     * 如果 holder 尚未创建，数据会在下次 onBindViewHolder 时恢复
     */
    fun updateTab(tab: Int, items: List<DJXDrama>) {
        // Stored first so that a later bind restores this list even when the direct push below is
        // skipped.
        tabData[tab] = items
        val holder = holders[tab]
        val rv = holder?.binding?.rvTabContent
        if (rv != null) {
            val adapter = rv.adapter
            if (adapter is DiscoverVideoAdapter) {
                adapter.updateData(items)
            } else if (adapter is DiscoverRankAdapter) {
                adapter.updateData(items)
            }
        } else {
            // holder 尚未创建，通知适配器重新绑定
            notifyItemChanged(tab)
        }
    }

    /**
     * 追加数据到某个 tab（加载更多成功后调用）
     */
    fun appendTab(tab: Int, items: List<DJXDrama>) {
        // When the tab has no bound holder, only tabData grows and nothing is notified, so the new
        // rows appear on the next bind.
        tabData[tab] = tabData[tab] + items
        val adapter = holders[tab]?.binding?.rvTabContent
            ?.adapter as? DiscoverVideoAdapter
        if (adapter != null) {
            adapter.appendData(items)
        } else {
            // 排行榜 tab
            val rankAdapter = holders[tab]?.binding?.rvTabContent
                ?.adapter as? DiscoverRankAdapter
            rankAdapter?.appendData(items)
        }
    }

    /** 设置下拉刷新的加载状态 */
    fun setRefreshing(tab: Int, isRefreshing: Boolean) {
        // Does nothing for a tab that has not been bound yet, and onBindViewHolder never sets
        // isRefreshing, so a state requested before the first bind is not applied later.
        holders[tab]?.binding?.swipeRefresh?.isRefreshing = isRefreshing
    }

    /**
     * 对已绑定的 holder 用该 tab 的已保存数据触发一次 updateData。
     */
    fun notifyPageVisible(tab: Int) {
        // Replaces the inner list with the full saved list; for the rank tab this also rebuilds
        // its hot values, because DiscoverRankAdapter.updateData regenerates hotNumList.
        val holder = holders[tab] ?: return
        val rv = holder.binding.rvTabContent
        val adapter = rv.adapter
        if (adapter is DiscoverVideoAdapter) {
            adapter.updateData(tabData[tab])
        } else if (adapter is DiscoverRankAdapter) {
            adapter.updateData(tabData[tab])
        }
    }

    inner class PageHolder(val binding: LayoutDiscoverTabPageBinding) :
        RecyclerView.ViewHolder(binding.root)
}
