/*
 * Shows one tab's videos as a three-column grid. The list is reloaded from the view model in
 * several cases: in initData, on every resume, on pull-to-refresh and whenever a different status
 * filter is chosen. Scrolling down near the end asks for the next page. Each refresh or loadMore
 * call passes the tab type, read back from the arguments, together with the current filter.
 * Results arrive through vm.videoList, and the grid is updated only on success. Clicking a card
 * opens the player with the item's id.
 */
package com.obvavan.video.ui.home.tab

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvavan.video.R
import com.obvavan.video.base.BaseFragment
import com.obvavan.video.databinding.FragmentHomeTabBinding
import com.obvavan.video.network.model.onError
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.ui.home.adapter.VideoListAdapter
import com.obvavan.video.ui.home.model.TabType
import com.obvavan.video.ui.video.VideoPlayerActivity
import com.obvavan.video.utils.AppUtils

/**
 * Tab 内容页。
 * 每个 Tab 显示 3 列视频卡片网格，支持上拉加载更多、下拉刷新。
 * 通过 newInstance(TabType) 创建不同类型页面。
 */
class HomeTabFragment : BaseFragment<FragmentHomeTabBinding, HomeTabVM>(
    HomeTabVM::class.java
) {

    companion object {
        private const val KEY_TYPE = "tab_type"

        /**
         * The tab is stored by enum ordinal, so reordering TabType changes which tab an existing
         * argument bundle maps to.
         */
        fun newInstance(type: TabType): HomeTabFragment {
            return HomeTabFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_TYPE, type.ordinal)
                }
            }
        }
    }

    private val tabType: TabType by lazy {
        val index = arguments?.getInt(KEY_TYPE, 0) ?: 0
        // A missing argument reads as 0, which is COLLECT. An out-of-range ordinal such as 5 falls
        // back to HISTORY.
        TabType.values().getOrElse(index) { TabType.HISTORY }
    }

    private lateinit var adapter: VideoListAdapter

    /** 筛选状态：null=全部, true=已完结, false=连载中 */
    private var isFinished: Boolean? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeTabBinding {
        return FragmentHomeTabBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        adapter = VideoListAdapter()
        binding.rvVideos.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvVideos.adapter = adapter

        // 设置下拉刷新
        binding.swipeRefresh.setColorSchemeColors(Color.parseColor("#FE2342"))
        binding.swipeRefresh.setOnRefreshListener {
            vm.refresh(tabType, isFinished = isFinished)
        }

        // 设置上拉加载更多
        binding.rvVideos.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Upward or idle scrolls are ignored, and nothing is requested once the view model
                // reports no further pages.
                if (dy <= 0 || !vm.hasMore) return
                val layoutManager = recyclerView.layoutManager as GridLayoutManager
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                val total = layoutManager.itemCount
                // With 30 items, a last visible position of 27 or more triggers a load. This check
                // runs on every downward scroll event inside that zone, so vm.loadMore can be
                // called several times in a row.
                if (total > 0 && lastVisible >= total - 3) {
                    vm.loadMore(tabType, isFinished = isFinished)
                }
            }
        })

        // 设置筛选按钮点击
        val filters = listOf(binding.tvFilterAll, binding.tvFilterFinished, binding.tvFilterUnfinished)
        binding.tvFilterAll.setOnClickListener {
            // Tapping the filter that is already active returns early, so it neither restyles the
            // chips nor reloads.
            if (isFinished == null) return@setOnClickListener
            setSelected(filters, binding.tvFilterAll)
            isFinished = null
            applyFilter()
        }
        binding.tvFilterFinished.setOnClickListener {
            if (isFinished == true) return@setOnClickListener
            setSelected(filters, binding.tvFilterFinished)
            isFinished = true
            applyFilter()
        }
        binding.tvFilterUnfinished.setOnClickListener {
            if (isFinished == false) return@setOnClickListener
            setSelected(filters, binding.tvFilterUnfinished)
            isFinished = false
            applyFilter()
        }
    }

    override fun initData() {
        adapter.onItemClick = { item ->
            startActivity(VideoPlayerActivity::class.java) {
                putExtra("drama_id", item.id)
            }
        }

        // Observing with viewLifecycleOwner stops updates once the fragment's view is destroyed,
        // so binding is only touched while a view exists.
        vm.videoList.observe(viewLifecycleOwner) { result ->
            result.onSuccess { videos ->
                binding.swipeRefresh.isRefreshing = false
                adapter.updateItems(videos)
            }.onError { _, msg ->
                // A failed load ends the pull-to-refresh spinner too, and says why.
                binding.swipeRefresh.isRefreshing = false
                AppUtils.showToast(msg)
            }
        }

        vm.refresh(tabType, isFinished = isFinished)
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the fragment resumes, in addition to the load requested in initData.
        vm.refresh(tabType, isFinished = isFinished)
    }

    /**
     * 应用筛选条件，刷新数据。
     */
    private fun applyFilter() {
        // The refresh uses isFinished, so callers must assign the new filter value before calling
        // this.
        vm.refresh(tabType, isFinished = isFinished)
    }

    /** 设置选中、其余恢复默认 */
    private fun setSelected(all: List<TextView>, selected: TextView) {
        // Compares views by equality, so only the tapped chip gets the selected background and
        // accent colour, and all others return to the default grey.
        all.forEach {
            if (it == selected) {
                it.setBackgroundResource(R.drawable.bg_filter_selected)
                it.setTextColor(Color.parseColor("#FE2342"))
            } else {
                it.setBackgroundResource(R.drawable.bg_discover_chip_default)
                it.setTextColor(Color.parseColor("#666666"))
            }
        }
    }
}
