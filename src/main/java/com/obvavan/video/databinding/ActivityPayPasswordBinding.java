/*
 * Gives typed, non-null access to every view with an id in the activity_pay_password layout. An
 * instance comes either from inflate, which builds that layout and then calls bind, or from bind
 * on a view tree that already exists. bind looks up each id in a fixed order and passes all the
 * views it finds to the private constructor. The first id it cannot find stops the process with a
 * NullPointerException naming that id. The top view of the tree must be a LinearLayout, because
 * bind casts it before returning.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;

/**
 * All fields are final and assigned once in the constructor. None can be null, because bind never
 * constructs an instance while any lookup has failed.
 */
public final class ActivityPayPasswordBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout so getRoot can return it without the caller needing a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  /**
   * Declared as a plain View, so any view class under this id satisfies the lookup in bind; only
   * its absence makes bind fail.
   */
  @NonNull
  public final View divCode;

  @NonNull
  public final View divOldPwd;

  @NonNull
  public final View divPhone;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etOldPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llCodeRow;

  @NonNull
  public final LinearLayout llOldPwdRow;

  @NonNull
  public final LinearLayout llPhoneRow;

  @NonNull
  public final View statusBarPlaceholder;

  @NonNull
  public final TextView tvForgot;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvNewPwdLabel;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvTip;

  /**
   * Private so that bind is the only way to get an instance, which is what makes the non-null
   * guarantee on every field hold.
   */
  private ActivityPayPasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit,
      @NonNull View divCode, @NonNull View divOldPwd, @NonNull View divPhone,
      @NonNull EditText etConfirmPassword, @NonNull EditText etNewPassword,
      @NonNull EditText etOldPassword, @NonNull EditText etPhone, @NonNull EditText etSmsCode,
      @NonNull ImageView ivBack, @NonNull LinearLayout llCodeRow, @NonNull LinearLayout llOldPwdRow,
      @NonNull LinearLayout llPhoneRow, @NonNull View statusBarPlaceholder,
      @NonNull TextView tvForgot, @NonNull TextView tvLoading, @NonNull TextView tvNewPwdLabel,
      @NonNull TextView tvSendCode, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.divCode = divCode;
    this.divOldPwd = divOldPwd;
    this.divPhone = divPhone;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.etPhone = etPhone;
    this.etSmsCode = etSmsCode;
    this.ivBack = ivBack;
    this.llCodeRow = llCodeRow;
    this.llOldPwdRow = llOldPwdRow;
    this.llPhoneRow = llPhoneRow;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.tvForgot = tvForgot;
    this.tvLoading = tvLoading;
    this.tvNewPwdLabel = tvNewPwdLabel;
    this.tvSendCode = tvSendCode;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the layout is inflated on its own and its root is not added
    // to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand keeps root equal to the layout's top view.
    // With true, LayoutInflater would return the parent instead, and bind would search the wrong
    // tree.
    View root = inflater.inflate(R.layout.activity_pay_password, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so when a break leaves this block, id still holds
    // the one that was not found. Example: if et_phone is absent, the seven lookups before it
    // succeed, id becomes R.id.et_phone, the null check breaks out, and the error below names
    // et_phone.
    missingId: {
      id = R.id.btn_submit;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself. The result is cast to the declared type, so a view of another class under this id
      // raises ClassCastException rather than the missing-id error.
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.div_code;
      View divCode = ViewBindings.findChildViewById(rootView, id);
      if (divCode == null) {
        break missingId;
      }

      id = R.id.div_old_pwd;
      View divOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (divOldPwd == null) {
        break missingId;
      }

      id = R.id.div_phone;
      View divPhone = ViewBindings.findChildViewById(rootView, id);
      if (divPhone == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_old_password;
      EditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_sms_code;
      EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_code_row;
      LinearLayout llCodeRow = ViewBindings.findChildViewById(rootView, id);
      if (llCodeRow == null) {
        break missingId;
      }

      id = R.id.ll_old_pwd_row;
      LinearLayout llOldPwdRow = ViewBindings.findChildViewById(rootView, id);
      if (llOldPwdRow == null) {
        break missingId;
      }

      id = R.id.ll_phone_row;
      LinearLayout llPhoneRow = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneRow == null) {
        break missingId;
      }

      id = R.id.status_bar_placeholder;
      View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_forgot;
      TextView tvForgot = ViewBindings.findChildViewById(rootView, id);
      if (tvForgot == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_new_pwd_label;
      TextView tvNewPwdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPwdLabel == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the top view to be a LinearLayout; any other class throws
      // ClassCastException even after every child was found.
      return new ActivityPayPasswordBinding((LinearLayout) rootView, btnSubmit, divCode, divOldPwd,
          divPhone, etConfirmPassword, etNewPassword, etOldPassword, etPhone, etSmsCode, ivBack,
          llCodeRow, llOldPwdRow, llPhoneRow, statusBarPlaceholder, tvForgot, tvLoading,
          tvNewPwdLabel, tvSendCode, tvTip);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
