/*
 * Search screen for dramas. It starts on a default panel holding the search-history chips, a
 * three-column suggestion grid and a three-column hot grid. Each search result replaces that panel
 * with a list. Tapping a list item other than the first swaps the list for a two-column grid. The
 * visibility of defaultSc, searchList and searchResultList is the shared screen state, and every
 * switch shows exactly one of them. initView must run before initData, because the observers and
 * chip clicks use the lateinit adapters and setSearchText that initView assigns.
 */
package com.obvavan.video.ui.video

import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.sdk.djx.model.DJXDrama
import com.gyf.immersionbar.ImmersionBar
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.databinding.ActivitySearchBinding
import com.obvavan.video.impl.DialogClickListener
import com.obvavan.video.impl.DramaClickListener
import com.obvavan.video.ui.dialog.CommonDialog
import com.obvavan.video.ui.video.adapter.HotSearchAdapter
import com.obvavan.video.ui.video.adapter.SearchListAdapter
import com.obvavan.video.ui.video.adapter.SuggestAdapter
import com.obvavan.video.utils.SpUtils
import com.obvavan.video.utils.doOnUserInput

class SearchActivity : BaseActivity<ActivitySearchBinding, SearchVM>(SearchVM::class.java) {

    private lateinit var hotAdapter: HotSearchAdapter
    private lateinit var suggestAdapter: SuggestAdapter
    private lateinit var searchListAdapter: SearchListAdapter
    /**
     * Uses the same adapter type as the suggestion grid, but it backs the two-column result grid
     * that the list's non-first clicks fill.
     */
    private lateinit var searchResultAdapter: SuggestAdapter
    /**
     * Assigned from doOnUserInput in initView. List-item and history-chip clicks call it to put a
     * title into the field. Calling it before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var setSearchText: (String) -> Unit

    override fun getViewBinding(): ActivitySearchBinding {
        return ActivitySearchBinding.inflate(layoutInflater)
    }

    override fun isStatusBarDarkFont(): Boolean {
        return true
    }

    override fun initView() {
        // 使用 intent 传递的 hint
        val hint = intent.getStringExtra("hint_text")
        // The fallback hint also matters for searching, since performSearch uses the hint as the
        // query when the field is empty.
        binding.etSearch.hint = hint ?: "悬疑"

        // Opens in the default state: only the history, suggestion and hot panel is shown.
        binding.defaultSc.visibility = View.VISIBLE
        binding.searchList.visibility = View.GONE
        binding.searchResultList.visibility = View.GONE

        // 动态设置状态栏高度
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        // Gives the placeholder the status bar's height so the content starts below the bar.
        binding.statusBarPlaceholder.layoutParams.height = statusBarHeight
        binding.statusBarPlaceholder.requestLayout()

        // 返回
        binding.ivBack.setOnClickListener {
            finish()
        }
        // 搜索
        binding.tvSearchBtn.setOnClickListener {
            performSearch()
        }

        // 历史记录删除
        binding.ivHistoryDelete.setOnClickListener {
            CommonDialog(
                this, "提示", "是否清空搜索历史", "确定", listener = object : DialogClickListener {
                    override fun confirm(dialog: Dialog) {
                        SpUtils.clearSearchHistory()
                        // Rebuilds from the now-cleared history. An empty list makes
                        // buildHistoryChips hide the whole history section.
                        buildHistoryChips(SpUtils.getSearchHistory())
                        dialog.dismiss()
                    }
                }
            ).show()
        }

        binding.ivSuggestRefresh.setOnClickListener {
            vm.refreshSuggest()
        }

        // Queries typed into the field are passed to vm.searchDrama. The returned function is kept
        // for filling the field from code.
        setSearchText = binding.etSearch.doOnUserInput { query ->
            vm.searchDrama(query)
        }

        // 间距
        val spacing = (8 * resources.displayMetrics.density).toInt()

        // 猜你想搜 - 3列
        binding.rvSuggest.layoutManager = GridLayoutManager(this, 3)
        binding.rvSuggest.addItemDecoration(GridSpacingDecoration(3, spacing))
        suggestAdapter = SuggestAdapter(callback = object : DramaClickListener {
            override fun onItemClick(item: List<DJXDrama>, position: Int) {
                startActivity(VideoPlayerActivity::class.java, "drama_id" to item[position].id)
            }
        })
        binding.rvSuggest.adapter = suggestAdapter

        // 热门短剧 - 3列
        binding.rvHot.layoutManager = GridLayoutManager(this, 3)
        binding.rvHot.addItemDecoration(GridSpacingDecoration(3, spacing))
        hotAdapter = HotSearchAdapter(callback = object : DramaClickListener {
            override fun onItemClick(item: List<DJXDrama>, position: Int) {
                startActivity(VideoPlayerActivity::class.java, "drama_id" to item[position].id)
            }
        })
        binding.rvHot.adapter = hotAdapter

        // 搜索列表
        binding.searchList.layoutManager = LinearLayoutManager(this)
        searchListAdapter = SearchListAdapter(callback = object : DramaClickListener {
            override fun onItemClick(item: List<DJXDrama>, position: Int) {
                // 写入缓存
                SpUtils.addSearchHistory(item[position].title)
                // 切换搜索词
                setSearchText(item[position].title)
                // Both branches first record the title and put it in the field. The first item
                // opens the player. Any other item switches to the result grid, with the list from
                // vm.moveItemToFirst passed in for the clicked position.
                if (position == 0) {
                    // 第一个点击跳转播放，其他点击猜你想搜填充
                    startActivity(VideoPlayerActivity::class.java, "drama_id" to item[0].id)
                } else {
                    binding.searchList.visibility = View.GONE
                    binding.searchResultList.visibility = View.VISIBLE
                    searchResultAdapter.updateData(
                        vm.moveItemToFirst(item, position)
                    )
                }

            }
        })
        // Converts 16dp to pixels as a float. It is truncated to Int only when passed to the grid
        // decoration.
        val marginPx = 16 * resources.displayMetrics.density
        binding.searchList.adapter = searchListAdapter

        binding.searchResultList.layoutManager = GridLayoutManager(this, 2)
        binding.searchResultList.addItemDecoration(GridSpacingDecoration(2, marginPx.toInt()))
        searchResultAdapter = SuggestAdapter(callback = object : DramaClickListener {
            override fun onItemClick(item: List<DJXDrama>, position: Int) {
                startActivity(VideoPlayerActivity::class.java, "drama_id" to item[position].id)
            }
        })
        binding.searchResultList.adapter = searchResultAdapter

    }

    override fun initData() {
        // 搜索历史记录（平铺成两行）
        buildHistoryChips(SpUtils.getSearchHistory())

        // 获取列表数据
        vm.loadSearchPage()

        //  预热数据监听
        vm.hotResult.observe(this) {
            // One hotResult update refreshes both the suggestion grid and the hot grid.
            suggestAdapter.updateData(it.suggest)
            hotAdapter.updateData(it.hot)
        }
        // 搜索数据监听
        vm.searchResult.observe(this) {
            // Every searchResult emission forces the list view, hiding the result grid even if a
            // list click had just shown it.
            binding.defaultSc.visibility = View.GONE
            binding.searchList.visibility = View.VISIBLE
            binding.searchResultList.visibility = View.GONE
            searchListAdapter.updateData(it!!)
        }
    }

    /**
     * 构建历史搜索关键词，平铺成两行
     */
    fun buildHistoryChips(chips: List<String>) {
        // With no history, the section is hidden and the old chips are left in place.
        if (chips.isEmpty()) {
            binding.searchLl.visibility = View.GONE
            return
        }
        binding.searchLl.visibility = View.VISIBLE
        val margin = (8 * resources.displayMetrics.density).toInt()
        // Clears earlier chips so that repeated calls, such as after clearing history, don't stack
        // duplicates.
        binding.llHistoryChips.removeAllViews()

        // 平铺两行
        val rows = chips.chunked(2)
        rows.forEachIndexed { rowIndex, chunk ->
            val rowLayout = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Adds a top margin only between rows, never above the first row.
                    if (rowIndex > 0) topMargin = margin
                }
            }

            chunk.forEachIndexed { colIndex, text ->
                val chipView = TextView(this).apply {
                    this.text = text
                    textSize = 14f
                    setTextColor(Color.parseColor("#333333"))
                    gravity = Gravity.CENTER_VERTICAL
                    // Width 0 with weight 1 splits each row evenly between its chips, so a lone
                    // chip in the last row takes the full width.
                    layoutParams = LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f
                    ).apply {
                        // Adds a start margin only before the second chip of a row.
                        if (colIndex > 0) marginStart = margin
                    }

                    // Fills the field with the chip text, then searches it. performSearch also
                    // adds the text to the stored history again.
                    setOnClickListener {
                        // 点击历史记录 自动填充 搜索
                        setSearchText(text)
                        // 同时不再刷新历史记录
                        performSearch()
                    }
                }
                rowLayout.addView(chipView)
            }
            binding.llHistoryChips.addView(rowLayout)
        }
    }

    private fun performSearch() {
        // 有默认词填充默认词
        var query = binding.etSearch.text?.toString()?.trim()
        if (query.isNullOrEmpty()) {
            query = binding.etSearch.hint.toString()
        }
        if (query.isNullOrEmpty()) return
        // Sends the query to vm.searchDrama and then stores it in history. The chips are not
        // rebuilt here, so a new entry appears only the next time buildHistoryChips runs.
        vm.searchDrama(query)
        // 写入缓存
        SpUtils.addSearchHistory(query)
    }

}
