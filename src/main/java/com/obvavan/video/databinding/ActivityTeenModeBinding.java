/*
 * Wraps the teen-mode screen's layout. Inflating R.layout.activity_teen_mode feeds bind, which
 * resolves six views by id and stores them, with the FrameLayout root, in final fields. Any id
 * that cannot be found makes bind throw NullPointerException naming it, so a returned binding has
 * every field set.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;

public final class ActivityTeenModeBinding implements ViewBinding {
  /**
   * The root is a FrameLayout. bind casts the given view to this type only after all six lookups
   * pass, so a root of another type fails there.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as a TextView, so the layout element with id btn_enable must be a TextView or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final TextView btnEnable;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final View statusBarPlaceholder;

  @NonNull
  public final TextView tvRules;

  @NonNull
  public final LinearLayout ysLl;

  private ActivityTeenModeBinding(@NonNull FrameLayout rootView, @NonNull TextView btnEnable,
      @NonNull ImageView ivBack, @NonNull ImageView ivCheckbox,
      @NonNull View statusBarPlaceholder, @NonNull TextView tvRules, @NonNull LinearLayout ysLl) {
    this.rootView = rootView;
    this.btnEnable = btnEnable;
    this.ivBack = ivBack;
    this.ivCheckbox = ivCheckbox;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.tvRules = tvRules;
    this.ysLl = ysLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs inflation here. Attachment, when requested, happens through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_teen_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookup order decides which id is reported. If both iv_checkbox and tv_rules are missing, the
    // break happens at iv_checkbox and tv_rules is never searched.
    missingId: {
      id = R.id.btn_enable;
      TextView btnEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_checkbox;
      ImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.status_bar_placeholder;
      View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_rules;
      TextView tvRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      id = R.id.ys_ll;
      LinearLayout ysLl = ViewBindings.findChildViewById(rootView, id);
      if (ysLl == null) {
        break missingId;
      }

      return new ActivityTeenModeBinding((FrameLayout) rootView, btnEnable, ivBack, ivCheckbox,
          statusBarPlaceholder, tvRules, ysLl);
    }
    // getResourceName maps the failing integer id back to its resource name so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
