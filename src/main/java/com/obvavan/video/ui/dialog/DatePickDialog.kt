/*
 * A date picker dialog that shows spinners only, caps the latest selectable date and can preselect
 * a date. onCreate builds the view and then applies the limit, title and button text. It next
 * seeds the picker from date and wires the buttons. The save button does not close the dialog; it
 * hands the dialog to DateSelectListener along with the chosen day.
 */
package com.obvavan.video.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.obvavan.video.R
import com.obvavan.video.databinding.DialogDatePickerBinding
import com.obvavan.video.utils.AppUtils
import java.util.Calendar

/**
 * 日期选择
 * maxDate, title and confirmText are optional; without maxDate the limit is today−18 years.
 */
class DatePickDialog(context: Context, var date: String, var listener: DateSelectListener, private val maxDate: Long? = null,
                     private val title: String = "", private val confirmText: String = ""): Dialog(context, R.style.dialog) {
    private lateinit var binding: DialogDatePickerBinding
    interface DateSelectListener {
        fun dateSelect(year: Int, month: Int, day: Int, dialog: Dialog)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        binding = DialogDatePickerBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        window?.let {
            AppUtils.setFullWidthDialog(context, it, 364)
        }
        binding.datePicker.calendarViewShown = false
        binding.datePicker.spinnersShown = true
        val now = Calendar.getInstance()
        // The latest date that can be picked is 18 years before today, unless maxDate is given.
        now.add(Calendar.YEAR, -18)
        // Either way the picker gets an upper bound; a caller's maxDate is used as-is, in epoch
        // milliseconds like timeInMillis.
        binding.datePicker.maxDate = maxDate ?: now.timeInMillis
        binding.titleTv.text = title
        binding.titleTv.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        if (confirmText.isNotEmpty()) binding.saveTv.text = confirmText

        // Expects year-month-day: "1990-05-03" gives updateDate(1990, 4, 3), because DatePicker
        // months start at 0. An empty string or fewer than three parts keeps the picker's current
        // date.
        if (date.isNotEmpty()) {
            val list = date.split("-")
            if (list.size > 2) {
                binding.datePicker.updateDate(list[0].toInt(), list[1].toInt() - 1, list[2].toInt())
            }
        }
        initClick()
    }

    private fun initClick() {
        binding.apply {
            cancelTv.setOnClickListener {
                // Cancelling dismisses the dialog without calling the listener.
                this@DatePickDialog.dismiss()
            }
            saveTv.setOnClickListener {
                // The month is converted back to 1-based, so May is reported as 5.
                listener.dateSelect(datePicker.year, datePicker.month + 1, datePicker.dayOfMonth, this@DatePickDialog)
            }
        }
    }
}
