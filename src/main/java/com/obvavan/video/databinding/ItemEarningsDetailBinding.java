/*
 * Gives one earnings-detail list row typed access to its type, time and amount texts and a divider
 * view. inflate creates the row from its layout, and bind collects the four children under it. If
 * any child is absent, bind throws a NullPointerException naming the first absent id.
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
 * Holds the views of R.layout.item_earnings_detail, one row of the earnings detail list.
 */
public final class ItemEarningsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as a plain View, so any view type under the divider id satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  private ItemEarningsDetailBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView tvAmount, @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvAmount = tvAmount;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEarningsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEarningsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against a list container with false gives the row that container's layout params
    // without adding it, which suits an adapter whose list attaches rows itself.
    View root = inflater.inflate(R.layout.item_earnings_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEarningsDetailBinding bind(@NonNull View rootView) {
    // Lookups run in field order; the first view not found leaves its id for the message below.
    int id;
    missingId: {
      id = R.id.divider;
      // divider is looked up first; if it is missing, none of the text views are checked.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Wraps the row only once all four children were found; the root must be a LinearLayout or
      // the cast throws.
      return new ItemEarningsDetailBinding((LinearLayout) rootView, divider, tvAmount, tvTime,
          tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
