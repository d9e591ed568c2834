/*
 * Account cancellation request screen: the user picks one of five reasons, then goes on to a
 * second confirmation dialog. The activity is the one click listener for every view, and onClick
 * branches on view identity. checkBoxList and textMap, filled in initView, make the five
 * checkboxes act as a single-choice group and copy the paired label's text into reasonText. The
 * next button checks reasonText before opening the dialog. Cancelling that dialog closes the
 * screen after one second.
 */
package com.obvavan.video.ui.profile

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.base.BaseVM
import com.obvavan.video.databinding.ActivityUnregisterAccountBinding
import com.obvavan.video.ui.dialog.ConfirmUnregisterDialog
import com.obvavan.video.utils.AppUtils

class UnRegisterActivity : BaseActivity<ActivityUnregisterAccountBinding, BaseVM>(BaseVM::class.java), View.OnClickListener {
    /**
     * This holds the five reason checkboxes; selectCheckBox walks it to keep only one of them
     * checked.
     */
    private val checkBoxList: MutableList<CheckBox> = ArrayList()
    /**
     * This maps each checkbox to the label whose text becomes the chosen reason, for example cb3
     * to txt3.
     */
    private val textMap: MutableMap<CheckBox, TextView> = LinkedHashMap()
    /**
     * This stays empty until a checkbox is tapped, and the next button refuses to continue while
     * it is empty.
     */
    private var reasonText: String = ""

    override fun getViewBinding(): ActivityUnregisterAccountBinding = ActivityUnregisterAccountBinding.inflate(layoutInflater)

    override fun initView() {
        binding.apply {
            titleView.titleTv.text = "申请注销账号"
            titleView.backIv.setOnClickListener(this@UnRegisterActivity)
            closeIv.setOnClickListener(this@UnRegisterActivity)
            unregisterTv.setOnClickListener(this@UnRegisterActivity)
            nextTv.setOnClickListener(this@UnRegisterActivity)

            cb1.setOnClickListener(this@UnRegisterActivity)
            cb2.setOnClickListener(this@UnRegisterActivity)
            cb3.setOnClickListener(this@UnRegisterActivity)
            cb4.setOnClickListener(this@UnRegisterActivity)
            cb5.setOnClickListener(this@UnRegisterActivity)

            checkBoxList.add(cb1)
            checkBoxList.add(cb2)
            checkBoxList.add(cb3)
            checkBoxList.add(cb4)
            checkBoxList.add(cb5)

            textMap[cb1] = txt1
            textMap[cb2] = txt2
            textMap[cb3] = txt3
            textMap[cb4] = txt4
            textMap[cb5] = txt5
        }
    }

    /**
     * A CheckBox toggles itself before onClick runs, so tapping the one already checked first
     * unchecks it; this loop checks it again, so a second tap leaves it selected.
     */
    private fun selectCheckBox(cb: View) {
        for (checkBox in checkBoxList) {
            checkBox.isChecked = (checkBox == cb)
        }
    }

    override fun onClick(view: View) {
        binding.apply {
            if (view === cb1 || view === cb2 || view === cb3 || view === cb4 || view === cb5) {
                selectCheckBox(view)
                // The cast holds because this branch only runs for cb1 to cb5.
                val text: TextView? = textMap[view as CheckBox]
                reasonText = text?.text.toString()
            } else if (view === titleView.backIv || view === closeIv) {
                finish()
            } else if (view === nextTv) {
                if (TextUtils.isEmpty(reasonText)) {
                    AppUtils.showToast("请选择原因")
                    return
                }
                // The reason "其他" is accepted only with something typed into reasonEt; any other
                // reason needs no extra text.
                if ("其他" == reasonText && TextUtils.isEmpty(binding.reasonEt.text)) {
                    AppUtils.showToast("请选填写原因")
                    return
                }
                gotoUnRegister()
            } else if (view === titleView.backIv) {
                finish()
            }
        }
    }

    /**
     * 再次确认注销
     */
    private fun gotoUnRegister() {
        // The dialog is shown before its listener is attached; both calls run on the main thread
        // in one click handler.
        val dialog: ConfirmUnregisterDialog = ConfirmUnregisterDialog(this)
        dialog.show()
        dialog.setDialogButtonClickListener(object : ConfirmUnregisterDialog.OnDialogButtonClickListener {
            override fun onConfirmClick(confirmText: String) {
                // 这里返回输入的注销验证文本
                dialog.dismiss()
            }

            override fun onCancelClick() {
                dialog.dismiss()
                val handler: Handler = Handler(Looper.getMainLooper())
                // The 1000 ms delay is posted to the main looper, so finish runs on the UI thread
                // one second after cancelling.
                handler.postDelayed(Runnable { finish() }, 1000)
            }
        })
    }
}
