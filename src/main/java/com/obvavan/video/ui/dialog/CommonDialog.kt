/*
 * A reusable two-button dialog with an optional title, a message and labels supplied by the
 * caller, which reports clicks through DialogClickListener. The layout is inflated at
 * construction. onCreate then attaches it, sizes the window, fills the views and wires the
 * buttons, in that order.
 */
package com.obvavan.video.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvavan.video.R
import com.obvavan.video.databinding.LayoutCommonDialogBinding
import com.obvavan.video.impl.DialogClickListener

/**
 * 对话框
 */
class CommonDialog(context: Context, var title: String = "", var content: String = "", val rightBtn: String = "", val leftBtn: String? = "", val listener: DialogClickListener):
    Dialog(context, R.style.MyDialog) {
    private val binding = LayoutCommonDialogBinding.inflate(LayoutInflater.from(context))
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.apply {
            val windowWidth = context.resources.displayMetrics.widthPixels
            // The width is 70% of the screen width, so a 1080 px screen gives 756 px; the height
            // follows the content.
            setLayout((windowWidth * 0.7).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        initView()
        initClick()
    }

    private fun initClick() {
        binding.apply {
            // Confirming does not dismiss the dialog; the listener receives the dialog so it can
            // close it.
            rightBt.setOnClickListener{
                listener.confirm(this@CommonDialog)
            }
            // Cancelling dismisses the dialog first and then notifies the listener, which gets no
            // dialog reference.
            leftBt.setOnClickListener{
                this@CommonDialog.dismiss()
                listener.cancel()
            }
        }
    }

    private fun initView() {
        binding.titleTv.visibility = if(TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
        binding.titleTv.text = title
        binding.contentTv.text = content
        // An empty label keeps the layout's default button text; a null leftBtn is skipped the
        // same way, because TextUtils.isEmpty treats null as empty.
        rightBtn.takeIf { !TextUtils.isEmpty(it) }?.let {
            binding.rightBt.text = rightBtn
        }
        leftBtn.takeIf { !TextUtils.isEmpty(it) }?.let {
            binding.leftBt.text = leftBtn
        }
    }
}
