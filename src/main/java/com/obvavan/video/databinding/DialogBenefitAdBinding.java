/*
 * Gives typed access to the benefit dialog's views: two text lines and the close and receive
 * images. inflate builds the view tree and passes it to bind. bind resolves the four ids in order
 * and returns a binding holding them with the LinearLayout root, or throws a NullPointerException
 * that names the first id not found.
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

/**
 * Holds the views of R.layout.dialog_benefit_ad: two text lines, the close and the receive image.
 */
public final class DialogBenefitAdBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as LinearLayout because bind casts the root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bodyTv;

  @NonNull
  public final TextView bodyTv2;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView receiveIv;

  private DialogBenefitAdBinding(@NonNull LinearLayout rootView, @NonNull TextView bodyTv,
      @NonNull TextView bodyTv2, @NonNull ImageView closeIv, @NonNull ImageView receiveIv) {
    this.rootView = rootView;
    this.bodyTv = bodyTv;
    this.bodyTv2 = bodyTv2;
    this.closeIv = closeIv;
    this.receiveIv = receiveIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBenefitAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBenefitAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the layout; parent only supplies layout params here, and
    // the explicit addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_benefit_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBenefitAdBinding bind(@NonNull View rootView) {
    // Lookups run in field order; the first view not found leaves its id for the message below.
    int id;
    missingId: {
      id = R.id.body_tv;
      // findChildViewById is generic, so a view found under this id that is not a TextView fails
      // the implicit cast with ClassCastException rather than returning null.
      TextView bodyTv = ViewBindings.findChildViewById(rootView, id);
      if (bodyTv == null) {
        break missingId;
      }

      id = R.id.body_tv2;
      TextView bodyTv2 = ViewBindings.findChildViewById(rootView, id);
      if (bodyTv2 == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.receive_iv;
      ImageView receiveIv = ViewBindings.findChildViewById(rootView, id);
      if (receiveIv == null) {
        break missingId;
      }

      return new DialogBenefitAdBinding((LinearLayout) rootView, bodyTv, bodyTv2, closeIv,
          receiveIv);
    }
    // Only reached through a break, so id holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
