/*
 * Asks the user to accept the service and privacy agreements, stores the answer under the "isRead"
 * key through SpUtils, and reports it through DialogClickListener. The text built in initData
 * holds two clickable spans, and each one opens WebViewActivity with a title and URL. The spans
 * launch from the activity field, which setContext can replace after construction.
 */
package com.obvavan.video.ui.dialog.adapter

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import com.obvavan.video.R
import com.obvavan.video.databinding.LayoutUserAgreementDialogBinding
import com.obvavan.video.ui.common.WebViewActivity
import com.obvavan.video.utils.SpUtils

class UserAgreementDialog(
    context: Activity,
    var listener: DialogClickListener
) :
    Dialog(context, R.style.MyDialog) {
    private lateinit var mBinding: LayoutUserAgreementDialogBinding
    /**
     * The spans read this when clicked, so a value set through setContext takes effect without
     * rebuilding the text.
     */
    private var activity: Activity = context

    fun getActivity(): Activity = activity

    fun setContext(context: Activity) {
        activity = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = LayoutUserAgreementDialogBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mBinding.cancelTV.setOnClickListener {
            // Cancel stores false and commit stores true, so the flag follows the latest choice.
            // Both buttons close the dialog and notify the listener last.
            SpUtils.putBoolean("isRead", false)
            dismiss()
            listener.cancelClick()
        }
        mBinding.commitTv.setOnClickListener {
            dismiss()
            SpUtils.putBoolean("isRead", true)
            listener.commitClick()
        }
        initData()
    }

    /**
     * Reads mBinding, so it may only run after onCreate has inflated the binding.
     */
    fun initData() {
        val builder = SpannableStringBuilder("已同意并阅读")
        val userAgreementClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("title", "用户协议")
                intent.putExtra("url", "https://agreement.example/user.html")
                activity.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Blue and not underlined, so the links stand out by colour alone.
                ds.color = Color.BLUE
                ds.isUnderlineText = false
            }
        }
        var userAgreementSpan = SpannableString("《服务协议》")
        // The span covers the whole bracketed title, from 0 to its length. EXCLUSIVE_EXCLUSIVE
        // keeps text appended after it, such as "和", out of the clickable range.
        userAgreementSpan.setSpan(userAgreementClick, 0, userAgreementSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(userAgreementSpan)
        builder.append("和")


        val privacyClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("title", "隐私协议")
                intent.putExtra("url", "https://agreement.example/ys.html")
                activity.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.BLUE
                ds.isUnderlineText = false
            }
        }
        var privacySpan = SpannableString("《隐私协议》")
        privacySpan.setSpan(privacyClick, 0, privacySpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(privacySpan)
        // Without LinkMovementMethod the TextView does not pass taps to its ClickableSpans.
        mBinding.contentTv.movementMethod = LinkMovementMethod.getInstance()
        mBinding.contentTv.text = (builder)

    }

    /**
     * Both callbacks run after the dialog is dismissed and the "isRead" flag is written.
     */
    public interface DialogClickListener {
        fun cancelClick()
        fun commitClick()
    }
}
