/*
 * Lists the user's shipping addresses for adding, editing, deleting and setting a default, or, in
 * select mode, for picking one whose id is returned. Add and edit go through AddressEditSheet and
 * delete through a confirm dialog, all calling AddressVM. Each successful save or delete marks the
 * result as changed and reloads the list. The addressList observer moves the status view between
 * loading, empty, content and error states.
 */
package com.obvavan.video.ui.mall

import android.app.Dialog
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.databinding.ActivityAddressListBinding
import com.obvavan.video.impl.DialogClickListener
import com.obvavan.video.network.model.onError
import com.obvavan.video.network.model.onLoading
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.ui.dialog.AddressEditSheet
import com.obvavan.video.ui.dialog.CommonDialog
import com.obvavan.video.ui.mall.adapter.AddressAdapter
import com.obvavan.video.ui.mall.model.Address
import com.obvavan.video.utils.AppUtils

class AddressListActivity : BaseActivity<ActivityAddressListBinding, AddressVM>(AddressVM::class.java) {

    /**
     * Lazy, so the intent extra is read on first use rather than at construction.
     */
    private val selectMode by lazy { getBooleanExtra(EXTRA_SELECT_MODE) }

    /**
     * Set-default marks the result changed as soon as it is tapped, before the view model answers.
     */
    private val adapter = AddressAdapter(
        onClick = { onAddressClick(it) },
        onEdit = { showEditSheet(it) },
        onDelete = { confirmDelete(it) },
        onSetDefault = {
            markChanged()
            vm.setDefault(it.id)
        },
    )

    override fun getViewBinding() = ActivityAddressListBinding.inflate(layoutInflater)

    override fun initView() {
        val statusH = ImmersionBar.getStatusBarHeight(this)
        // Sizes the placeholder to the status bar height so the content starts below it;
        // requestLayout applies the changed layout params.
        binding.statusBarPlaceholder.layoutParams.height = statusH
        binding.statusBarPlaceholder.requestLayout()
        binding.ivBack.setOnClickListener { finish() }

        binding.rvAddress.layoutManager = LinearLayoutManager(this)
        binding.rvAddress.adapter = adapter
        binding.statusView.setOnRetry { vm.load() }
        binding.btnAddAddress.setOnClickListener { showEditSheet(null) }
    }

    override fun initData() {
        vm.addressList.observe(this) { result ->
            result.onLoading { binding.statusView.showLoading() }
                .onSuccess {
                    adapter.submit(it)
                    // The empty list is still submitted so old rows are cleared before the empty
                    // state shows.
                    if (it.isEmpty()) binding.statusView.showEmpty("暂无收货地址")
                    else binding.statusView.showContent()
                }
                .onError { _, msg -> binding.statusView.showError(msg) }
        }
        vm.saveResult.observe(this) { result ->
            result.onSuccess {
                markChanged()
                // Reloading refreshes the list from the view model, since the saved address is not
                // inserted locally.
                vm.load()
            }.onError { _, msg -> AppUtils.showToast(msg) }
        }
        vm.deleteResult.observe(this) { result ->
            result.onSuccess {
                markChanged()
                vm.load()
            }.onError { _, msg -> AppUtils.showToast(msg) }
        }
        vm.load()
    }

    // 地址有变动时设置返回结果
    private fun markChanged() {
        // setResult replaces any earlier result intent, so this one carries only EXTRA_CHANGED.
        setResult(RESULT_OK, Intent().putExtra(EXTRA_CHANGED, true))
    }

    // 选择模式下点条目即选用，并携带 id 返回
    private fun onAddressClick(address: Address) {
        if (selectMode) {
            setResult(RESULT_OK, Intent().putExtra(EXTRA_RESULT_ID, address.id))
            finish()
        } else {
            showEditSheet(address)
        }
    }

    private fun showEditSheet(address: Address?) {
        // A null address opens the sheet for a new entry; the sheet hands the filled-in address to
        // save.
        AddressEditSheet(this, address) { vm.save(it) }.show()
    }

    private fun confirmDelete(address: Address) {
        CommonDialog(this, "删除地址", "确定删除该收货地址？", "删除", "取消",
            object : DialogClickListener {
                override fun confirm(dialog: Dialog) {
                    // The outcome of the delete arrives through the deleteResult observer, not
                    // here.
                    dialog.dismiss()
                    vm.delete(address.id)
                }
            }
        ).show()
    }

    override fun isStatusBarDarkFont() = true

    companion object {
        const val EXTRA_SELECT_MODE = "extra_select_mode"
        const val EXTRA_RESULT_ID = "extra_result_id"
        const val EXTRA_CHANGED = "extra_changed"
    }
}
