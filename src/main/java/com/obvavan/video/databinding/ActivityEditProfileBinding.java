/*
 * Binds the views of the activity_edit_profile layout to typed final fields, so callers do not
 * need repeated findViewById calls. Either inflate overload builds the layout and passes its root
 * to bind. bind looks up fourteen required children by id in a fixed order and stops at the first
 * one that is absent. Only bind reaches the private constructor, so every field of a returned
 * instance has been checked non-null. The object keeps no other state and never searches the
 * hierarchy again after it is built.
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
 * 编辑资料页面
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * This is the same View that was passed to bind, narrowed to LinearLayout. It stays private and
   * is handed out only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemAvatar;

  @NonNull
  public final LinearLayout itemBio;

  @NonNull
  public final LinearLayout itemGender;

  @NonNull
  public final LinearLayout itemNickname;

  @NonNull
  public final LinearLayout itemPendant;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEditDramaId;

  @NonNull
  public final View statusBarPlaceholder;

  @NonNull
  public final TextView tvBio;

  @NonNull
  public final TextView tvDramaId;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSave;

  /**
   * Only bind calls this, after all fourteen lookups have succeeded. The arguments therefore
   * arrive in the same order in which bind looked them up.
   */
  private ActivityEditProfileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemAvatar, @NonNull LinearLayout itemBio,
      @NonNull LinearLayout itemGender, @NonNull LinearLayout itemNickname,
      @NonNull LinearLayout itemPendant, @NonNull ImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageView ivEditDramaId, @NonNull View statusBarPlaceholder, @NonNull TextView tvBio,
      @NonNull TextView tvDramaId, @NonNull TextView tvGender, @NonNull TextView tvNickname,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.itemAvatar = itemAvatar;
    this.itemBio = itemBio;
    this.itemGender = itemGender;
    this.itemNickname = itemNickname;
    this.itemPendant = itemPendant;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivEditDramaId = ivEditDramaId;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.tvBio = tvBio;
    this.tvDramaId = tvDramaId;
    this.tvGender = tvGender;
    this.tvNickname = tvNickname;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact tree that was bound, so every public field refers to a view inside this
    // root.
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build LayoutParams from, so the root's
    // layout_ attributes are not turned into LayoutParams when it is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false even when the caller wants it attached. The
    // parent only supplies LayoutParams here, addView below does the attaching, and bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break out of this labeled block leaves id holding the lookup that just failed, and the
    // code after the block reports it. If every lookup succeeds, the method returns from inside
    // the block and never reaches the throw.
    missingId: {
      id = R.id.item_avatar;
      LinearLayout itemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = R.id.item_bio;
      LinearLayout itemBio = ViewBindings.findChildViewById(rootView, id);
      if (itemBio == null) {
        break missingId;
      }

      id = R.id.item_gender;
      LinearLayout itemGender = ViewBindings.findChildViewById(rootView, id);
      if (itemGender == null) {
        break missingId;
      }

      id = R.id.item_nickname;
      LinearLayout itemNickname = ViewBindings.findChildViewById(rootView, id);
      if (itemNickname == null) {
        break missingId;
      }

      id = R.id.item_pendant;
      LinearLayout itemPendant = ViewBindings.findChildViewById(rootView, id);
      if (itemPendant == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_edit_drama_id;
      ImageView ivEditDramaId = ViewBindings.findChildViewById(rootView, id);
      if (ivEditDramaId == null) {
        break missingId;
      }

      id = R.id.status_bar_placeholder;
      View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_bio;
      TextView tvBio = ViewBindings.findChildViewById(rootView, id);
      if (tvBio == null) {
        break missingId;
      }

      id = R.id.tv_drama_id;
      TextView tvDramaId = ViewBindings.findChildViewById(rootView, id);
      if (tvDramaId == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. Binding a root of any other
      // View type throws ClassCastException here.
      return new ActivityEditProfileBinding((LinearLayout) rootView, itemAvatar, itemBio,
          itemGender, itemNickname, itemPendant, ivAvatar, ivBack, ivEditDramaId,
          statusBarPlaceholder, tvBio, tvDramaId, tvGender, tvNickname, tvSave);
    }
    // Example: if the item_bio lookup failed, id is R.id.item_bio, and getResourceName gives a
    // name of the form package:id/item_bio, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException, and no partly bound instance is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
