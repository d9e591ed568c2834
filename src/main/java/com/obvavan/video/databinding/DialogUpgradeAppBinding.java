/*
 * Binds the upgrade dialog layout to typed fields: title and version texts, a container for detail
 * rows, the normal close and update actions, and a separate force-update text. inflate yields the
 * root view, and bind resolves all seven ids in declaration order. bind returns a binding only
 * when each id is present, and otherwise throws with the first missing id's name. No field is
 * optional, so the layout must contain both normalActionLl and forceUpdateTv whichever one a
 * caller shows.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;

/**
 * Holds the views of R.layout.dialog_upgrade_app. contentLl receives one item_upgrade_detail row per
 * detail line; normalActionLl holds close/update, forceUpdateTv replaces it for a forced update.
 */
public final class DialogUpgradeAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeTv;

  /**
   * A LinearLayout rather than a TextView, so callers can add child rows to it; bind fails if the
   * view under content_ll is not one.
   */
  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final TextView forceUpdateTv;

  @NonNull
  public final LinearLayout normalActionLl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView updateTv;

  @NonNull
  public final TextView versionTv;

  private DialogUpgradeAppBinding(@NonNull LinearLayout rootView, @NonNull TextView closeTv,
      @NonNull LinearLayout contentLl, @NonNull TextView forceUpdateTv,
      @NonNull LinearLayout normalActionLl, @NonNull TextView titleTv, @NonNull TextView updateTv,
      @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.closeTv = closeTv;
    this.contentLl = contentLl;
    this.forceUpdateTv = forceUpdateTv;
    this.normalActionLl = normalActionLl;
    this.titleTv = titleTv;
    this.updateTv = updateTv;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; it must be non-null when attachToParent is true, as
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_upgrade_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeAppBinding bind(@NonNull View rootView) {
    // Lookups run in field order; the first view not found leaves its id for the message below.
    int id;
    missingId: {
      id = R.id.close_tv;
      TextView closeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.content_ll;
      // If content_ll resolves to a view that is not a LinearLayout, the implicit generic cast
      // throws ClassCastException at this assignment.
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.force_update_tv;
      TextView forceUpdateTv = ViewBindings.findChildViewById(rootView, id);
      if (forceUpdateTv == null) {
        break missingId;
      }

      id = R.id.normal_action_ll;
      LinearLayout normalActionLl = ViewBindings.findChildViewById(rootView, id);
      if (normalActionLl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.update_tv;
      TextView updateTv = ViewBindings.findChildViewById(rootView, id);
      if (updateTv == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root cast still throws ClassCastException if the dialog's
      // top element is not a LinearLayout.
      return new DialogUpgradeAppBinding((LinearLayout) rootView, closeTv, contentLl, forceUpdateTv,
          normalActionLl, titleTv, updateTv, versionTv);
    }
    // For example, a layout lacking only version_tv passes the first six checks and breaks with id
    // set to R.id.version_tv, so the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
