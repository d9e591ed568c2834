/*
 * Binds the dialog_unregister_reason layout, whose root is a ConstraintLayout, and holds its five
 * child views, including the EditText confirmEt. inflate creates the tree and forwards it to bind,
 * and bind may also wrap a tree inflated elsewhere. bind looks the five ids up in order and builds
 * the object only if all are present. Otherwise it throws a NullPointerException naming the first
 * id it could not find.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;

public final class DialogUnregisterReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final EditText confirmEt;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView dropTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so a caller cannot build an instance with a null view; bind is the only path in.
   */
  private DialogUnregisterReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull EditText confirmEt, @NonNull TextView confirmTv,
      @NonNull TextView dropTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.confirmEt = confirmEt;
    this.confirmTv = confirmTv;
    this.dropTv = dropTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnregisterReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnregisterReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the inflated root, which bind needs,
    // while the parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_unregister_reason, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnregisterReasonBinding bind(@NonNull View rootView) {
    int id;
    // Example: if confirm_tv is missing, close_iv and confirm_et pass, id becomes R.id.confirm_tv,
    // drop_tv and title_tv are skipped, and the message names confirm_tv.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm_et;
      EditText confirmEt = ViewBindings.findChildViewById(rootView, id);
      if (confirmEt == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.drop_tv;
      TextView dropTv = ViewBindings.findChildViewById(rootView, id);
      if (dropTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; a different root type throws ClassCastException
      // here.
      return new DialogUnregisterReasonBinding((ConstraintLayout) rootView, closeIv, confirmEt,
          confirmTv, dropTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
