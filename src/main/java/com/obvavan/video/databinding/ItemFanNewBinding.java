/*
 * Binds the item_fan_new layout, a LinearLayout root with one RoundedImageView and six TextViews.
 * The inflate overloads both end in bind, which fetches the seven children by id one after another
 * and builds the binding only when none is null. A missing child stops the lookups and raises
 * NullPointerException carrying that child's resource name, so callers get either a full binding
 * or an exception.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.obvavan.video.R;

public final class ItemFanNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final TextView tvCompleteStatus;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFanCount;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  private ItemFanNewBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView ivAvatar,
      @NonNull TextView tvCompleteStatus, @NonNull TextView tvDate, @NonNull TextView tvFanCount,
      @NonNull TextView tvLevel, @NonNull TextView tvName, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvCompleteStatus = tvCompleteStatus;
    this.tvDate = tvDate;
    this.tvFanCount = tvFanCount;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFanNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new view detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the new root; with true it would be the
    // parent, which bind would then search instead.
    View root = inflater.inflate(R.layout.item_fan_new, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanNewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in the order iv_avatar, tv_complete_status, tv_date, tv_fan_count, tv_level,
    // tv_name, tv_phone, and id is set before each so a break reports the first failure.
    missingId: {
      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_complete_status;
      TextView tvCompleteStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteStatus == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_fan_count;
      TextView tvFanCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFanCount == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemFanNewBinding((LinearLayout) rootView, ivAvatar, tvCompleteStatus, tvDate,
          tvFanCount, tvLevel, tvName, tvPhone);
    }
    // If all lookups up to tv_name succeed and tv_phone fails, id is R.id.tv_phone and the message
    // ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
