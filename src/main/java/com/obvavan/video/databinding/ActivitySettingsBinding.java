/*
 * Wraps the settings screen's layout. Inflating R.layout.activity_settings hands the tree to bind,
 * which resolves eleven views by id: seven LinearLayout rows, the back icon, the logout text, the
 * status bar placeholder and the teen-mode status text. It keeps them in final fields beside the
 * LinearLayout root. Both inflate overloads funnel into bind, and bind can also be called on a
 * tree that is already inflated, so a view missing from the layout fails in one place, named by
 * its resource. The private constructor assigns each field once.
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

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The seven item rows are typed LinearLayout, so each lookup result is assigned as that type. A
   * view of another class under the same id would fail on that assignment.
   */
  @NonNull
  public final LinearLayout itemAbout;

  @NonNull
  public final LinearLayout itemAccount;

  @NonNull
  public final LinearLayout itemClearCache;

  @NonNull
  public final LinearLayout itemCustomerService;

  @NonNull
  public final LinearLayout itemFeedback;

  @NonNull
  public final LinearLayout itemInvite;

  @NonNull
  public final LinearLayout itemTeenMode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView logout;

  @NonNull
  public final View statusBarPlaceholder;

  @NonNull
  public final TextView tvTeenModeStatus;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemAbout,
      @NonNull LinearLayout itemAccount, @NonNull LinearLayout itemClearCache,
      @NonNull LinearLayout itemCustomerService, @NonNull LinearLayout itemFeedback,
      @NonNull LinearLayout itemInvite, @NonNull LinearLayout itemTeenMode,
      @NonNull ImageView ivBack, @NonNull TextView logout, @NonNull View statusBarPlaceholder,
      @NonNull TextView tvTeenModeStatus) {
    this.rootView = rootView;
    this.itemAbout = itemAbout;
    this.itemAccount = itemAccount;
    this.itemClearCache = itemClearCache;
    this.itemCustomerService = itemCustomerService;
    this.itemFeedback = itemFeedback;
    this.itemInvite = itemInvite;
    this.itemTeenMode = itemTeenMode;
    this.ivBack = ivBack;
    this.logout = logout;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.tvTeenModeStatus = tvTeenModeStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps the returned root as
    // the inflated layout itself. With a null parent and attachToParent true, addView would throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every lookup must succeed before the constructor runs, and the first null breaks out. For
    // example, if item_feedback is missing, the four rows before it have been found, the six later
    // views are never searched, and id stays R.id.item_feedback.
    missingId: {
      id = R.id.item_about;
      LinearLayout itemAbout = ViewBindings.findChildViewById(rootView, id);
      if (itemAbout == null) {
        break missingId;
      }

      id = R.id.item_account;
      LinearLayout itemAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemAccount == null) {
        break missingId;
      }

      id = R.id.item_clear_cache;
      LinearLayout itemClearCache = ViewBindings.findChildViewById(rootView, id);
      if (itemClearCache == null) {
        break missingId;
      }

      id = R.id.item_customer_service;
      LinearLayout itemCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (itemCustomerService == null) {
        break missingId;
      }

      id = R.id.item_feedback;
      LinearLayout itemFeedback = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedback == null) {
        break missingId;
      }

      id = R.id.item_invite;
      LinearLayout itemInvite = ViewBindings.findChildViewById(rootView, id);
      if (itemInvite == null) {
        break missingId;
      }

      id = R.id.item_teen_mode;
      LinearLayout itemTeenMode = ViewBindings.findChildViewById(rootView, id);
      if (itemTeenMode == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.status_bar_placeholder;
      View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_teen_mode_status;
      TextView tvTeenModeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTeenModeStatus == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((LinearLayout) rootView, itemAbout, itemAccount,
          itemClearCache, itemCustomerService, itemFeedback, itemInvite, itemTeenMode, ivBack,
          logout, statusBarPlaceholder, tvTeenModeStatus);
    }
    // The local String shares its name with the block label without clashing, because Java keeps
    // labels and variables apart. The message ends with the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
