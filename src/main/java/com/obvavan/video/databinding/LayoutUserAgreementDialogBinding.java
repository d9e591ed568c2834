/*
 * Binds a layout_user_agreement_dialog tree to three required text views. inflate builds the root
 * and passes it to bind. bind checks the children in the order contentTv, cancelTV, commitTv and
 * returns a binding only when all three exist.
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
 * Binding for layout_user_agreement_dialog: the agreement text with its links, and the refuse
 * (cancelTV) and accept (commitTv) buttons.
 */
public final class LayoutUserAgreementDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView cancelTV;

  @NonNull
  public final TextView commitTv;

  private LayoutUserAgreementDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv, @NonNull TextView cancelTV, @NonNull TextView commitTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.cancelTV = cancelTV;
    this.commitTv = commitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserAgreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent keeps the root's layout_* attributes, while false returns the root itself.
   * attachToParent true needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static LayoutUserAgreementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_user_agreement_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserAgreementDialogBinding bind(@NonNull View rootView) {
    int id;
    // These ids are camel-case resource names, unlike the snake_case ids of the other layouts, and
    // bind must match them exactly. Example: with commitTv absent, the other two are found, id
    // stays R.id.commitTv, and the message names it.
    missingId: {
      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.cancelTV;
      TextView cancelTV = ViewBindings.findChildViewById(rootView, id);
      if (cancelTV == null) {
        break missingId;
      }

      id = R.id.commitTv;
      TextView commitTv = ViewBindings.findChildViewById(rootView, id);
      if (commitTv == null) {
        break missingId;
      }

      // Throws ClassCastException unless the dialog layout's top element is a LinearLayout.
      return new LayoutUserAgreementDialogBinding((LinearLayout) rootView, contentTv, cancelTV, commitTv);
    }
    // Only the first missing id is named, even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
