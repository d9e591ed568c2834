/*
 * Shows a dialog with two text lines whose receive button dismisses and then notifies an optional
 * listener; the view binding is inflated at construction but only attached in onCreate.
 */
package com.obvavan.video.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.obvavan.video.R
import com.obvavan.video.databinding.DialogBenefitAdBinding

class AdBenefitDialog(
    context: Context,
    var title: String,
    var bodyText: String,
    val listener: OnBtnClickListener? = null
) : Dialog(context, R.style.dialog) {

    val binding: DialogBenefitAdBinding = DialogBenefitAdBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.bodyTv.text = title
        binding.bodyTv2.text = bodyText
        binding.closeIv.setOnClickListener { dismiss() }
        // Close only dismisses; receive also calls click, which is skipped when no listener was
        // passed.
        binding.receiveIv.setOnClickListener {
            dismiss()
            listener?.click()
        }
    }

    interface OnBtnClickListener {
        fun click()
    }
}
