/*
 * Asks the user to type a fixed confirmation phrase before an account unregistration goes ahead.
 * All setup runs in the init block, so views and clicks are ready as soon as the dialog is
 * constructed. The caller registers an OnDialogButtonClickListener afterwards through
 * setDialogButtonClickListener.
 */
package com.obvavan.video.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.obvavan.video.R
import com.obvavan.video.databinding.DialogUnregisterReasonBinding
import com.obvavan.video.utils.AppUtils

/**
 * 确认注销
 */
class ConfirmUnregisterDialog(context: Context, themeResId: Int)
    : Dialog(context, themeResId) {
    interface OnDialogButtonClickListener {
        fun onConfirmClick(confirmText: String)
        fun onCancelClick()
    }
    /**
     * Until a listener is set, confirm and drop clicks call nothing; a wrong phrase still shows
     * its toast.
     */
    private var onDialogButtonClickListener: OnDialogButtonClickListener? = null
    private val binding = DialogUnregisterReasonBinding.inflate(LayoutInflater.from(context))

    constructor(context: Context) : this(context, R.style.dialog)

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        window?.let {
            AppUtils.setFullWidthDialog(context, it)
        }
        initView()
    }

    fun setDialogButtonClickListener(onDialogButtonClickListener: OnDialogButtonClickListener){
        this.onDialogButtonClickListener = onDialogButtonClickListener
    }

    private fun initView() {
        binding.apply {
            // Closing here dismisses the dialog with no callback, whereas dropTv calls
            // onCancelClick and leaves dismissing to the listener.
            closeIv.setOnClickListener {
                this@ConfirmUnregisterDialog.dismiss()
            }
            confirmTv.setOnClickListener {
                // The input is trimmed before comparing, so surrounding spaces still match; any
                // other text only shows a toast naming the required phrase.
                if (confirmEt.text.toString().trim() == "我确认注销") {
                    onDialogButtonClickListener?.onConfirmClick(confirmEt.text.toString().trim())
                } else {
                    AppUtils.showToast("请输入：我确认注销")
                }
            }
            dropTv.setOnClickListener {
                onDialogButtonClickListener?.onCancelClick()
            }
        }
    }
}
