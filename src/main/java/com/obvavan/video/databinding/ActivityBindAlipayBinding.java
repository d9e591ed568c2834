/*
 * Binds the activity_bind_alipay layout, rooted at a LinearLayout, to five typed view fields.
 * inflate builds the view tree and passes it to bind. bind resolves each required child by id and
 * throws, naming the first one it cannot find.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;

public final class ActivityBindAlipayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBind;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View statusBarPlaceholder;

  @NonNull
  public final TextView tvRealName;

  @NonNull
  public final TextView tvSkip;

  private ActivityBindAlipayBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBind,
      @NonNull ImageView ivBack, @NonNull View statusBarPlaceholder, @NonNull TextView tvRealName,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.ivBack = ivBack;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.tvRealName = tvRealName;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindAlipayBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindAlipayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. Attaching is done separately so
    // that the value returned is the inflated root, and that root is what bind receives.
    View root = inflater.inflate(R.layout.activity_bind_alipay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindAlipayBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing required view.
    int id;
    // Lookups run in the order written here. If both tv_real_name and tv_skip are absent, the
    // exception names only tv_real_name.
    missingId: {
      id = R.id.btn_bind;
      // The generic lookup is cast to TextView on assignment, so a view of another class with this
      // id fails with ClassCastException.
      TextView btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.status_bar_placeholder;
      View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_real_name;
      TextView tvRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealName == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityBindAlipayBinding((LinearLayout) rootView, btnBind, ivBack,
          statusBarPlaceholder, tvRealName, tvSkip);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
