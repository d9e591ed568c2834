/*
 * A dialog for choosing male or female. onCreate inflates the layout, marks the current choice and
 * wires the rows. A tap reports a numeric code and the dialog to SelectListener, which decides
 * whether to dismiss.
 */
package com.obvavan.video.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.obvavan.video.R
import com.obvavan.video.databinding.DialogGenderSelectBinding
import com.obvavan.video.utils.AppUtils

/**
 * 选择性别
 */
class GenderSelectDialog(
    context: Context,
    private val currentGender: String,
    private val listener: SelectListener
) : Dialog(context, R.style.dialog) {

    private lateinit var binding: DialogGenderSelectBinding

    /**
     * 选择监听：gender 1=男 2=女
     */
    fun interface SelectListener {
        fun onSelect(gender: Int, dialog: Dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        binding = DialogGenderSelectBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        window?.let {
            AppUtils.setFullWidthDialog(context, it, 200)
        }
        // currentGender is matched against the labels "男" and "女"; any other value leaves both
        // icons unchecked.
        updateCheckState(currentGender)
        initClick()
    }

    /**
     * Called only once, from onCreate, so tapping a row does not move the check mark.
     */
    private fun updateCheckState(gender: String) {
        binding.maleCheckIv.setImageResource(
            if (gender == "男") R.drawable.ic_checked_cricle else R.drawable.ic_unchecked_cricle
        )
        binding.femaleCheckIv.setImageResource(
            if (gender == "女") R.drawable.ic_checked_cricle else R.drawable.ic_unchecked_cricle
        )
    }

    private fun initClick() {
        binding.apply {
            cancelTv.setOnClickListener { this@GenderSelectDialog.dismiss() }
            maleLl.setOnClickListener {
                // Male is reported as 1 and female as 2, not as the label strings received in
                // currentGender.
                listener.onSelect(1, this@GenderSelectDialog)
            }
            femaleLl.setOnClickListener {
                listener.onSelect(2, this@GenderSelectDialog)
            }
        }
    }
}
