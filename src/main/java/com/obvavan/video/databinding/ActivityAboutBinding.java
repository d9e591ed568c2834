/*
 * Gives typed access to the views of the activity_about layout. Either inflate overload inflates
 * that layout and hands the root to bind. Bind can also wrap a view inflated elsewhere: it finds
 * each required child by id, builds the nested title binding from the title_view child, and passes
 * everything to the private constructor. Once an instance exists, every public field is non-null.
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

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appUpdateTv;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final TextView protectTv;

  @NonNull
  public final LayoutCommonTitleBinding titleView;

  @NonNull
  public final TextView versionTv;

  /**
   * Private, so bind is the only way to make an instance, and each argument has already passed its
   * null check.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView appUpdateTv,
      @NonNull TextView privacyTv, @NonNull TextView protectTv,
      @NonNull LayoutCommonTitleBinding titleView, @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.appUpdateTv = appUpdateTv;
    this.privacyTv = privacyTv;
    this.protectTv = protectTv;
    this.titleView = titleView;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater returns the inflated root
    // itself rather than the parent; bind needs that root to search in.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break skips the return and falls through to the throw. Lookups stop at the first miss, so
    // if privacy_tv and version_tv are both absent, only privacy_tv is named.
    missingId: {
      id = R.id.app_update_tv;
      TextView appUpdateTv = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateTv == null) {
        break missingId;
      }

      id = R.id.privacy_tv;
      TextView privacyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.protect_tv;
      TextView protectTv = ViewBindings.findChildViewById(rootView, id);
      if (protectTv == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_titleView = LayoutCommonTitleBinding.bind(titleView);

      id = R.id.version_tv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the given root is a LinearLayout.
      return new ActivityAboutBinding((LinearLayout) rootView, appUpdateTv, privacyTv, protectTv,
          binding_titleView, versionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
