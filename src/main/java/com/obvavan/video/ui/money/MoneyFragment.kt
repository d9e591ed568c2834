/*
 * Shows wallet amounts and an ad-driven task list on the money tab. initData starts the wallet and
 * task loads and then observes the results. A successful task list fills the adapter and posts the
 * uncompleted count as a BadgeUpdatedEvent over EventBus. Tapping a task of type 1 or 2 starts a
 * banner or reward-video ad. When that ad counts as done, the row's button changes to a claimed
 * style and the completion is reported to the view model with the ad's ecpm.
 */
package com.obvavan.video.ui.money

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.obvavan.video.R
import com.obvavan.video.base.BaseFragment
import com.obvavan.video.databinding.FragmentMoneyBinding
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.ui.money.adapter.TaskAdapter
import com.obvavan.video.ui.money.model.BadgeUpdatedEvent
import com.obvavan.video.utils.AppUtils
import com.obvavan.video.utils.LogUtils
import com.obvavan.video.utils.TTAdUtils
import org.greenrobot.eventbus.EventBus

class MoneyFragment :
    BaseFragment<FragmentMoneyBinding, MoneyVM>(MoneyVM::class.java) {

    companion object {
        const val TAG = "MoneyFragment"
    }

    /**
     * A taskType other than 1 or 2 does nothing when tapped.
     */
    private val taskAdapter = TaskAdapter { item, tv ->
        when (item.taskType) {
            1 -> startBannerAd(item.adId, tv, item.id)
            2 -> startRewardAd(item.adId, tv, item.id)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentMoneyBinding {
        return FragmentMoneyBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        //沉浸状态
        val statusHeight = ImmersionBar.getStatusBarHeight(requireActivity())
        // The banner container starts hidden and is made visible only after a banner loads into
        // it.
        binding.adContainer.visibility = View.GONE

        // The placeholder takes the status bar height so content starts below the status bar in
        // the immersive layout.
        binding.statusBarPlaceholder.layoutParams.height = statusHeight
        binding.statusBarPlaceholder.requestLayout()

        binding.rvTaskList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvTaskList.adapter = taskAdapter

        binding.clTopEarning.setOnClickListener {
            startActivity(EarningsDetailActivity::class.java)
        }
    }

    override fun initData() {
        // 触发加载
        vm.loadWallet()
        // The loads start before the observers attach; LiveData still delivers the latest value
        // once observing begins.
        vm.loadTaskList()

        vm.walletInfo.observe(viewLifecycleOwner) { result ->
            result.onSuccess {
                LogUtils.e("WalletInfo: $it")
                binding.tvGoldAmount.text = it.coinEarnings
                binding.tvCashAmount.text = it.totalEarnings
                binding.tvUnlockAmount.text = it.pendingAmount
            }
        }

        // 监听任务列表
        vm.taskList.observe(viewLifecycleOwner) { result ->
            result.onSuccess {
                taskAdapter.setData(it.task)
                EventBus.getDefault().post(BadgeUpdatedEvent(it.uncompletedCount))
            }
        }
    }

    /**
     * Holds the ecpm of the last reward ad shown and is read when the reward callback fires; it
     * stays "0" if no onAdShow came first.
     */
    private var rewardEcpm = "0"

    private fun startRewardAd(adId: String, tv: TextView, taskId: Int) {
        // An empty adId falls back to the fixed code id string passed below.
        TTAdUtils.loadRewardVideoAd(
            requireActivity(),
            if (TextUtils.isEmpty(adId)) "YOUR_AD_CODE_ID" else adId,
            object : TTAdUtils.RewardAdCallback {
                override fun onAdLoaded() {
                    AppUtils.showToast("加载成功！")
                }

                override fun onAdClosed() {

                }

                override fun onAdShow(ecpm: String) {
                    rewardEcpm = ecpm
                }

                override fun onSkippedVideo() {

                }

                override fun onRewarded(
                    isRewardValid: Boolean,
                    rewardType: Int
                ) {
                    // Only a valid reward marks the button and reports completion, so an invalid
                    // reward leaves the row clickable.
                    if (isRewardValid) {
                        setAdBtn(tv)
                        vm.reportTaskComplete(taskId, rewardEcpm)
                    }
                }

                override fun onVideoError() {

                }

                override fun onError(errorCode: Int, errorMsg: String?) {

                }
            }
        )
    }


    private fun startBannerAd(adId: String, tv: TextView, taskId: Int) {
        TTAdUtils.loadBannerAd(
            requireActivity(),
            if (TextUtils.isEmpty(adId)) "YOUR_AD_CODE_ID" else adId,
            binding.adContainer,
            object : TTAdUtils.AdLoadCallback {
                // Completion is reported as soon as the banner loads, using the ecpm that this
                // load supplied.
                override fun onAdLoaded(ecpm: String) {
                    binding.adContainer.visibility = View.VISIBLE
                    setAdBtn(tv)
                    vm.reportTaskComplete(taskId, ecpm)
                }

                override fun onAdFailed(code: Int, msg: String?) {
                    // A failed banner only shows a toast, so the button stays active and can be
                    // tapped again.
                    AppUtils.showToast("加载失败！")
                }

            })
    }

    /**
     * Removing the click listener stops this view from starting another ad for the same task.
     */
    private fun setAdBtn(tv: TextView) {
        tv.background = AppCompatResources.getDrawable(
            requireContext(),
            R.drawable.bg_money_completed_btn
        )
        tv.text = "已领取"
        tv.setTextColor(Color.parseColor("#AEAEAE"))
        tv.setOnClickListener(null)
    }

}
