/*
 * Wraps the view tree of R.layout.activity_profile in typed fields, so callers avoid repeated
 * findViewById calls and casts. inflate builds the tree and hands its root to bind. bind looks up
 * each required child in a fixed order and either returns a filled instance or throws, naming the
 * first id it could not find. The title bar is an included layout: its lookup yields a View that
 * is passed on to LayoutCommonTitleBinding.bind, and the field keeps that nested binding rather
 * than the view.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;

/**
 * Holds the views of R.layout.activity_profile, the personal information page of
 * EditProfileActivity. The constructor is private, so every instance comes from bind and all
 * eleven fields have passed a null check.
 */
public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Same object that bind received, narrowed by the cast there; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout avatarFl;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final LinearLayout birthdayLl;

  @NonNull
  public final TextView birthdayTv;

  /**
   * A nested binding, not a View: reach the bar's container through commonTitleView.getRoot() and
   * its icon and title through that binding's own fields.
   */
  @NonNull
  public final LayoutCommonTitleBinding commonTitleView;

  @NonNull
  public final ImageView copyIv;

  @NonNull
  public final TextView inviteCodeTv;

  @NonNull
  public final LinearLayout nicknameLl;

  @NonNull
  public final LinearLayout sexLl;

  @NonNull
  public final TextView sexTv;

  @NonNull
  public final TextView userNameTv;

  private ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout avatarFl,
      @NonNull ImageView avatarIv, @NonNull LinearLayout birthdayLl, @NonNull TextView birthdayTv,
      @NonNull LayoutCommonTitleBinding commonTitleView, @NonNull ImageView copyIv,
      @NonNull TextView inviteCodeTv, @NonNull LinearLayout nicknameLl,
      @NonNull LinearLayout sexLl, @NonNull TextView sexTv, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.avatarFl = avatarFl;
    this.avatarIv = avatarIv;
    this.birthdayLl = birthdayLl;
    this.birthdayTv = birthdayTv;
    this.commonTitleView = commonTitleView;
    this.copyIv = copyIv;
    this.inviteCodeTv = inviteCodeTv;
    this.nicknameLl = nicknameLl;
    this.sexLl = sexLl;
    this.sexTv = sexTv;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root element's layout_* attributes have nothing to be resolved against and
   * are dropped; use the three-argument form when the parent is known.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for the root, and false makes it return
   * the root itself rather than the parent, so bind always gets the layout root. attachToParent
   * may be true only with a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id, and only a
    // full run reaches the return. Example: if birthday_tv is absent, avatar_fl, avatar_iv and
    // birthday_ll are found, id is left as R.id.birthday_tv, and the message names that resource.
    missingId: {
      id = R.id.avatar_fl;
      FrameLayout avatarFl = ViewBindings.findChildViewById(rootView, id);
      if (avatarFl == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.birthday_ll;
      LinearLayout birthdayLl = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLl == null) {
        break missingId;
      }

      id = R.id.birthday_tv;
      TextView birthdayTv = ViewBindings.findChildViewById(rootView, id);
      if (birthdayTv == null) {
        break missingId;
      }

      id = R.id.common_title_view;
      View commonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleView == null) {
        break missingId;
      }
      // If the included bar lacks back_iv or title_tv, the NullPointerException comes from this
      // nested bind and leaves the method directly, so the message names the inner id rather than
      // common_title_view.
      LayoutCommonTitleBinding binding_commonTitleView = LayoutCommonTitleBinding.bind(commonTitleView);

      id = R.id.copy_iv;
      ImageView copyIv = ViewBindings.findChildViewById(rootView, id);
      if (copyIv == null) {
        break missingId;
      }

      id = R.id.invite_code_tv;
      TextView inviteCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeTv == null) {
        break missingId;
      }

      id = R.id.nickname_ll;
      LinearLayout nicknameLl = ViewBindings.findChildViewById(rootView, id);
      if (nicknameLl == null) {
        break missingId;
      }

      id = R.id.sex_ll;
      LinearLayout sexLl = ViewBindings.findChildViewById(rootView, id);
      if (sexLl == null) {
        break missingId;
      }

      id = R.id.sex_tv;
      TextView sexTv = ViewBindings.findChildViewById(rootView, id);
      if (sexTv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root itself can never fill a field.
      // The cast throws ClassCastException unless the layout's top element is a LinearLayout.
      return new ActivityProfileBinding((LinearLayout) rootView, avatarFl, avatarIv, birthdayLl,
          birthdayTv, binding_commonTitleView, copyIv, inviteCodeTv, nicknameLl, sexLl, sexTv,
          userNameTv);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
