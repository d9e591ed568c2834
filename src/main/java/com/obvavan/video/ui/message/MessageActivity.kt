/*
 * Screen listing messages: it wires a RecyclerView to MessageAdapter, asks MessageVM to load the
 * first page, and passes each successful result to the adapter. A spacer view takes the status bar
 * height so content starts below it.
 */
package com.obvavan.video.ui.message

import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.databinding.ActivityMessageBinding
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.ui.message.adapter.MessageAdapter

class MessageActivity : BaseActivity<ActivityMessageBinding, MessageVM>(MessageVM::class.java) {

    private val adapter = MessageAdapter()

    override fun getViewBinding() = ActivityMessageBinding.inflate(layoutInflater)

    override fun initView() {
        setupStatusBarSpace()
        binding.rvMessage.layoutManager = LinearLayoutManager(this)
        binding.rvMessage.adapter = adapter

        binding.ivBack.setOnClickListener { finish() }
    }

    override fun initData() {
        vm.loadMessages()
        // Loading starts before observing, but LiveData still hands the latest value to a new
        // observer; only results passed through onSuccess reach the adapter.
        vm.messageList.observe(this) { result ->
            result.onSuccess { list ->
                adapter.updateData(list)
            }
        }
    }

    override fun isStatusBarDarkFont(): Boolean {
        return true
    }

    /**
     * Reassigning the layout params makes the spacer's new height take effect.
     */
    private fun setupStatusBarSpace() {
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        val lp = binding.statusBarSpace.layoutParams
        lp.height = statusBarHeight
        binding.statusBarSpace.layoutParams = lp
    }


}
