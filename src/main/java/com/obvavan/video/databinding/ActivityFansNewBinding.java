/*
 * Binds twelve required views of the activity_fans_new layout to typed fields. These include the
 * search field and fan list, a RoundedImageView, a ConstraintLayout and several TextViews. The
 * flow matches the other bindings: inflate builds the layout, and bind finds each child in a fixed
 * order. bind then either throws on the first absent id or passes all twelve to the private
 * constructor. The binding keeps no state beyond these final references.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obvavan.video.R;

public final class ActivityFansNewBinding implements ViewBinding {
  /**
   * This is the View given to bind, cast to LinearLayout. It is reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final TextView cardTitleTv;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final ConstraintLayout recommenderLayout;

  @NonNull
  public final RecyclerView rvFans;

  @NonNull
  public final View statusBarPlaceholder;

  @NonNull
  public final TextView tvFansCountLabel;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvSearchBtn;

  @NonNull
  public final TextView userNameTv;

  /**
   * The parameters follow the alphabetical order of the lookups in bind. Several parameters are
   * TextViews, so swapping two of them would still compile and silently mix up the fields. Keep
   * the order in step with bind.
   */
  private ActivityFansNewBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView avatarIv, @NonNull TextView cardTitleTv, @NonNull EditText etSearch,
      @NonNull ImageView ivBack, @NonNull TextView phoneTv,
      @NonNull ConstraintLayout recommenderLayout, @NonNull RecyclerView rvFans,
      @NonNull View statusBarPlaceholder, @NonNull TextView tvFansCountLabel,
      @NonNull TextView tvLevel, @NonNull TextView tvSearchBtn, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.cardTitleTv = cardTitleTv;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.phoneTv = phoneTv;
    this.recommenderLayout = recommenderLayout;
    this.rvFans = rvFans;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.tvFansCountLabel = tvFansCountLabel;
    this.tvLevel = tvLevel;
    this.tvSearchBtn = tvSearchBtn;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFansNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFansNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies LayoutParams. Attaching happens through addView
    // below, so bind always receives this layout's root.
    View root = inflater.inflate(R.layout.activity_fans_new, parent, false);
    if (attachToParent) {
      // A true attachToParent must come with a non-null parent, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFansNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Breaking out of this block skips the return, leaving id at the lookup that came back null.
    missingId: {
      id = R.id.avatar_iv;
      // The generic lookup result is cast to RoundedImageView when it is assigned. If the layout
      // declares an unrelated class under avatar_iv, this line throws ClassCastException instead
      // of reporting a missing view.
      RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.card_title_tv;
      TextView cardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleTv == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.recommender_layout;
      ConstraintLayout recommenderLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommenderLayout == null) {
        break missingId;
      }

      id = R.id.rv_fans;
      RecyclerView rvFans = ViewBindings.findChildViewById(rootView, id);
      if (rvFans == null) {
        break missingId;
      }

      id = R.id.status_bar_placeholder;
      View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_fans_count_label;
      TextView tvFansCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCountLabel == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_search_btn;
      TextView tvSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchBtn == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityFansNewBinding((LinearLayout) rootView, avatarIv, cardTitleTv, etSearch,
          ivBack, phoneTv, recommenderLayout, rvFans, statusBarPlaceholder, tvFansCountLabel,
          tvLevel, tvSearchBtn, userNameTv);
    }
    // Example: if tv_level is absent, id is R.id.tv_level, and the message names it in the
    // package:id/tv_level form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
