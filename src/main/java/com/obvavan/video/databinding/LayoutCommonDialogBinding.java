/*
 * Binds a layout_common_dialog tree to four required text views. inflate builds the view and bind
 * checks and stores each child. Callers fill the title and content and attach handlers to the two
 * button fields. A bind returns only when all four views are found; otherwise it throws.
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
 * Holds the views of R.layout.layout_common_dialog: title, content and the left/right buttons.
 */
public final class LayoutCommonDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView leftBt;

  @NonNull
  public final TextView rightBt;

  @NonNull
  public final TextView titleTv;

  private LayoutCommonDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv,
      @NonNull TextView leftBt, @NonNull TextView rightBt, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.leftBt = leftBt;
    this.rightBt = rightBt;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the dialog root's own layout_width and layout_height are not applied;
   * whatever container later receives the view decides its size.
   */
  @NonNull
  public static LayoutCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonDialogBinding bind(@NonNull View rootView) {
    // Lookups run in field order; the first view not found leaves its id for the message below.
    int id;
    // Example: if right_bt is absent, content_tv and left_bt are found, id stays R.id.right_bt,
    // and title_tv is never looked up.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.left_bt;
      TextView leftBt = ViewBindings.findChildViewById(rootView, id);
      if (leftBt == null) {
        break missingId;
      }

      id = R.id.right_bt;
      TextView rightBt = ViewBindings.findChildViewById(rootView, id);
      if (rightBt == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Throws ClassCastException unless the dialog layout's top element is a LinearLayout.
      return new LayoutCommonDialogBinding((LinearLayout) rootView, contentTv, leftBt, rightBt,
          titleTv);
    }
    // The message carries the full resource name of the single id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
