/*
 * A dialog for editing a nickname. onCreate prefills the input with nickname and wires the
 * buttons. Saving passes the typed text and the dialog to ChangeListener, which is left to dismiss
 * it.
 */
package com.obvavan.video.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.obvavan.video.R
import com.obvavan.video.databinding.DialogNicknameSettingBinding
import com.obvavan.video.utils.AppUtils

/**
 * 昵称设置
 */
class NicknameSettingDialog(context: Context, var nickname: String, var listener: ChangeListener): Dialog(context, R.style.dialog) {
    private lateinit var binding: DialogNicknameSettingBinding
    interface ChangeListener {
        fun change(nickname: String, dialog: Dialog)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogNicknameSettingBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        window?.let {
            AppUtils.setFullWidthDialog(context, it, 364)
        }
        binding.inputEt.setText(nickname)
        initClick()
    }

    private fun initClick() {
        binding.apply {
            cancelTv.setOnClickListener {
                // Cancelling only dismisses the dialog; the listener is not told.
                this@NicknameSettingDialog.dismiss()
            }
            saveTv.setOnClickListener {
                // Empty input shows a toast and returns early without calling the listener; the
                // text is not trimmed, so it is passed on exactly as typed.
                if (binding.inputEt.text.toString().isEmpty()) {
                    AppUtils.showToast("请输入新昵称")
                    return@setOnClickListener
                }
                listener.change(binding.inputEt.text.toString(), this@NicknameSettingDialog)
            }
        }
    }
}
