/*
 * Binds the dialog_speed_select layout, which has a FrameLayout root, and holds its four child
 * views: an ImageView, a plain View and two LinearLayouts. inflate inflates the layout and hands
 * the result to bind, and bind fills the fields only after every lookup succeeds. A missing view
 * stops construction with an exception naming that view's id.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;

public final class DialogSpeedSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDownArrow;

  @NonNull
  public final View maskView;

  @NonNull
  public final LinearLayout speedListLl;

  @NonNull
  public final LinearLayout speedSheetLl;

  /**
   * Private, so every instance comes out of bind with all four references non-null.
   */
  private DialogSpeedSelectBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDownArrow,
      @NonNull View maskView, @NonNull LinearLayout speedListLl,
      @NonNull LinearLayout speedSheetLl) {
    this.rootView = rootView;
    this.ivDownArrow = ivDownArrow;
    this.maskView = maskView;
    this.speedListLl = speedListLl;
    this.speedSheetLl = speedSheetLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpeedSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpeedSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only to create LayoutParams for the root; the root is added
    // below when requested.
    View root = inflater.inflate(R.layout.dialog_speed_select, parent, false);
    // When true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpeedSelectBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the throw; id holds the last id tried, so a missing
    // speed_list_ll is reported even if speed_sheet_ll is also absent.
    missingId: {
      id = R.id.iv_down_arrow;
      ImageView ivDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDownArrow == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.speed_list_ll;
      LinearLayout speedListLl = ViewBindings.findChildViewById(rootView, id);
      if (speedListLl == null) {
        break missingId;
      }

      id = R.id.speed_sheet_ll;
      LinearLayout speedSheetLl = ViewBindings.findChildViewById(rootView, id);
      if (speedSheetLl == null) {
        break missingId;
      }

      // The root must be a FrameLayout, matching the type returned by getRoot.
      return new DialogSpeedSelectBinding((FrameLayout) rootView, ivDownArrow, maskView, speedListLl,
          speedSheetLl);
    }
    // The message carries the full resource name, in the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
