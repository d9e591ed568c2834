/*
 * Wraps the password-entry screen's layout. The inflate methods build the view tree from
 * R.layout.activity_set_password and pass it to bind, which looks up ten child views by id and
 * stores them in final fields beside the LinearLayout root. Both inflate overloads and a direct
 * bind call end in the same bind logic, so a layout missing any required id fails the same way
 * whichever entry point is used. Screen code reads and wires the four PinEditText fields, the
 * button and the text views through these fields.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;
import com.obvavan.video.ui.profile.PinEditText;

public final class ActivitySetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final PinEditText etPwd1;

  @NonNull
  public final PinEditText etPwd2;

  @NonNull
  public final PinEditText etPwd3;

  @NonNull
  public final PinEditText etPwd4;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView noticeTv;

  @NonNull
  public final TextView resetPsTv;

  @NonNull
  public final TextView setTitleTv;

  @NonNull
  public final View statusBarPlaceholder;

  private ActivitySetPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull PinEditText etPwd1, @NonNull PinEditText etPwd2, @NonNull PinEditText etPwd3,
      @NonNull PinEditText etPwd4, @NonNull ImageView ivBack, @NonNull TextView noticeTv,
      @NonNull TextView resetPsTv, @NonNull TextView setTitleTv,
      @NonNull View statusBarPlaceholder) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etPwd1 = etPwd1;
    this.etPwd2 = etPwd2;
    this.etPwd3 = etPwd3;
    this.etPwd4 = etPwd4;
    this.ivBack = ivBack;
    this.noticeTv = noticeTv;
    this.resetPsTv = resetPsTv;
    this.setTitleTv = setTitleTv;
    this.statusBarPlaceholder = statusBarPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root gets no layout params from a container and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build layout params for the
    // root. Attachment is then done by addView instead of by the inflater, so the method still
    // returns the inflated root. When attachToParent is true the parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first null, so only the first missing view is
    // reported. If et_pwd_3 is absent, btn_next, et_pwd_1 and et_pwd_2 are found, id is left at
    // R.id.et_pwd_3, and the break skips the constructor.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_pwd_1;
      PinEditText etPwd1 = ViewBindings.findChildViewById(rootView, id);
      if (etPwd1 == null) {
        break missingId;
      }

      id = R.id.et_pwd_2;
      PinEditText etPwd2 = ViewBindings.findChildViewById(rootView, id);
      if (etPwd2 == null) {
        break missingId;
      }

      id = R.id.et_pwd_3;
      PinEditText etPwd3 = ViewBindings.findChildViewById(rootView, id);
      if (etPwd3 == null) {
        break missingId;
      }

      id = R.id.et_pwd_4;
      PinEditText etPwd4 = ViewBindings.findChildViewById(rootView, id);
      if (etPwd4 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.notice_tv;
      TextView noticeTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTv == null) {
        break missingId;
      }

      id = R.id.reset_ps_tv;
      TextView resetPsTv = ViewBindings.findChildViewById(rootView, id);
      if (resetPsTv == null) {
        break missingId;
      }

      id = R.id.set_title_tv;
      TextView setTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (setTitleTv == null) {
        break missingId;
      }

      id = R.id.status_bar_placeholder;
      View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      return new ActivitySetPasswordBinding((LinearLayout) rootView, btnNext, etPwd1, etPwd2, etPwd3,
          etPwd4, ivBack, noticeTv, resetPsTv, setTitleTv, statusBarPlaceholder);
    }
    // Reached only through a break, so id always holds the id whose lookup returned null.
    // getResourceName turns that integer into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
