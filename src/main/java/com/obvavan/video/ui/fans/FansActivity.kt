/*
 * Shows the user's fans with a search box, a recommender card and endless scrolling, and renders
 * what FansVM publishes. initView wires the views and listeners. initData starts the first load
 * and observes two streams: fansList replaces the header, the card and the whole list, while
 * loadMoreResult only appends rows. The first load, searching and clearing the box all call
 * vm.loadFans, which resets paging, so later appends continue from the new first page.
 */
package com.obvavan.video.ui.fans

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.gyf.immersionbar.ImmersionBar
import com.obvavan.video.R
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.databinding.ActivityFansNewBinding
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.ui.fans.adapter.FansAdapter
import com.obvavan.video.ui.fans.model.FanItem
import com.obvavan.video.utils.AppUtils

class FansActivity : BaseActivity<ActivityFansNewBinding, FansVM>(FansVM::class.java) {

    private val adapter = FansAdapter(this)

    override fun getViewBinding(): ActivityFansNewBinding = ActivityFansNewBinding.inflate(layoutInflater)

    override fun isStatusBarDarkFont(): Boolean = true

    override fun initView() {
        // 适配状态栏
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        // Changing layoutParams alone does not re-measure the view, so requestLayout is needed for
        // the new height to take effect.
        binding.statusBarPlaceholder.layoutParams.height = statusBarHeight
        binding.statusBarPlaceholder.requestLayout()

        binding.ivBack.setOnClickListener { finish() }

        // 设置会员列表
        binding.rvFans.layoutManager = LinearLayoutManager(this)
        binding.rvFans.adapter = adapter

        // 搜索按钮
        binding.tvSearchBtn.setOnClickListener { doSearch() }

        // 键盘搜索
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch()
                // Returning true consumes the search action; other actions return false and keep
                // their default handling.
                true
            } else false
        }

        // 清空时重置
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Emptying the box reloads the unfiltered first page, because loadFans defaults to
                // an empty keyword.
                if (s.isNullOrEmpty()) {
                    vm.loadFans()
                }
            }
        })

        // 分页滑动监听
        binding.rvFans.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls can reach the end, so callbacks with dy zero or less are
                // ignored.
                if (dy <= 0) return
                // Pixels left below the viewport: total content height minus scroll offset minus
                // viewport height, e.g. 3000 - 2400 - 560 = 40.
                val remaining = recyclerView.computeVerticalScrollRange() -
                        recyclerView.computeVerticalScrollOffset() -
                        recyclerView.computeVerticalScrollExtent()
                // This fires on every downward scroll within about 50dp of the bottom; the
                // ViewModel's isLoading and hasMore flags keep it from sending duplicate requests.
                if (remaining <= AppUtils.dp2px(50f)) {
                    vm.loadMore()
                }
            }
        })
    }

    private fun doSearch() {
        // Empty or whitespace-only input becomes an empty keyword, which loads the full list.
        val keyword = binding.etSearch.text?.toString()?.trim() ?: ""
        vm.loadFans(keyword)
    }

    fun showRecommender(recommender: FanItem?) {
        // A recommender with no nickname is treated like no recommender.
        if (recommender == null || TextUtils.isEmpty(recommender.nickname)) {
            binding.recommenderLayout.visibility = View.GONE
        } else {
            binding.recommenderLayout.visibility = View.VISIBLE
            binding.avatarIv.load(recommender.avatarUrl) {
                placeholder(R.mipmap.ic_user_default)
                error(R.mipmap.ic_user_default)
            }
            binding.userNameTv.text = recommender.nickname
            binding.tvLevel.text = recommender.level
            binding.phoneTv.text = AppUtils.maskPhoneNum(recommender.phone)
        }
    }

    override fun initData() {
        vm.loadFans()

        // 首次加载/搜索回调
        vm.fansList.observe(this) { result ->
            result.onSuccess { data ->
                binding.tvFansCountLabel.text = "${data.total}"
                // Only successful results are rendered; a failure leaves the current screen
                // unchanged.
                showRecommender(data.recommender)
                adapter.updateData(data.list)
            }
        }

        // 加载更多回调
        vm.loadMoreResult.observe(this) { result ->
            result.onSuccess { data ->
                adapter.appendData(data.list)
            }
        }
    }
}
