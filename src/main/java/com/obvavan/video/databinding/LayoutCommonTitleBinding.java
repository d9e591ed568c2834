/*
 * Binds the layout_common_title bar: a back icon and a title text. It is used on its own through
 * inflate, or by a host binding such as ActivityProfileBinding that finds the included view and
 * passes it to bind. Either way, bind searches only inside the bar's own root.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;

/**
 * Binding for layout_common_title, the title bar included by many screens: a back icon and a
 * centred title.
 */
public final class LayoutCommonTitleBinding implements ViewBinding {
  /**
   * RelativeLayout, unlike the LinearLayout roots of the other bindings here; the cast in bind
   * requires this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView titleTv;

  private LayoutCommonTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonTitleBinding bind(@NonNull View rootView) {
    int id;
    // The search covers only descendants of this bar's root, so a title_tv elsewhere in a host
    // screen is not picked up. If back_iv is missing, title_tv is not looked up at all.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Throws ClassCastException unless the bar's top element is a RelativeLayout.
      return new LayoutCommonTitleBinding((RelativeLayout) rootView, backIv, titleTv);
    }
    // When a host binding calls this bind, this exception propagates out of the host's bind
    // unchanged, naming back_iv or title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
