/*
 * Binds the 15 required views of the activity_account_safe layout, plus the nested title binding,
 * to typed final fields. Control flows from either inflate overload into bind. Bind looks up each
 * id in a fixed order under the given root and builds the title binding from the title_view child.
 * It then calls the private constructor, so an instance exists only when every lookup succeeded.
 * The root is kept private and exposed through getRoot, which is the view to hand to a window or
 * parent.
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

public final class ActivityAccountSafeBinding implements ViewBinding {
  /**
   * Only returned through getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adRecommendFl;

  @NonNull
  public final ImageView adRecommendIv;

  @NonNull
  public final TextView adRecommendTv;

  @NonNull
  public final TextView authIdTv;

  /**
   * Held as a FrameLayout. The generic lookup in bind assigns the view to this type, so the layout
   * must declare a FrameLayout here or bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout authLl;

  @NonNull
  public final TextView authTv;

  @NonNull
  public final TextView bindPhoneTv;

  @NonNull
  public final FrameLayout contentRecommendFl;

  @NonNull
  public final ImageView contentRecommendIv;

  @NonNull
  public final TextView contentRecommendTv;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final ImageView rightArrowIv2;

  /**
   * A nested binding rather than a view; its own views are reached through it, and its root is the
   * title_view child.
   */
  @NonNull
  public final LayoutCommonTitleBinding titleView;

  @NonNull
  public final FrameLayout unregisterFl;

  @NonNull
  public final TextView unregisterTv;

  @NonNull
  public final TextView userNameTv;

  /**
   * All 16 child references arrive already checked for null by bind; nothing else calls this
   * constructor.
   */
  private ActivityAccountSafeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adRecommendFl, @NonNull ImageView adRecommendIv,
      @NonNull TextView adRecommendTv, @NonNull TextView authIdTv, @NonNull FrameLayout authLl,
      @NonNull TextView authTv, @NonNull TextView bindPhoneTv,
      @NonNull FrameLayout contentRecommendFl, @NonNull ImageView contentRecommendIv,
      @NonNull TextView contentRecommendTv, @NonNull TextView phoneTv,
      @NonNull ImageView rightArrowIv2, @NonNull LayoutCommonTitleBinding titleView,
      @NonNull FrameLayout unregisterFl, @NonNull TextView unregisterTv,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.adRecommendFl = adRecommendFl;
    this.adRecommendIv = adRecommendIv;
    this.adRecommendTv = adRecommendTv;
    this.authIdTv = authIdTv;
    this.authLl = authLl;
    this.authTv = authTv;
    this.bindPhoneTv = bindPhoneTv;
    this.contentRecommendFl = contentRecommendFl;
    this.contentRecommendIv = contentRecommendIv;
    this.contentRecommendTv = contentRecommendTv;
    this.phoneTv = phoneTv;
    this.rightArrowIv2 = rightArrowIv2;
    this.titleView = titleView;
    this.unregisterFl = unregisterFl;
    this.unregisterTv = unregisterTv;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root from its XML attributes
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching is done by hand below, because
    // attaching inside inflate would make it return the parent, and bind would then search the
    // wrong view.
    View root = inflater.inflate(R.layout.activity_account_safe, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSafeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each failed check breaks out of this labeled block, skipping the constructor call. Id still
    // holds the lookup that missed, which the code after the block names. The order runs
    // alphabetically by id name, so if both auth_tv and user_name_tv are absent, auth_tv is the
    // one reported.
    missingId: {
      id = R.id.ad_recommend_fl;
      FrameLayout adRecommendFl = ViewBindings.findChildViewById(rootView, id);
      if (adRecommendFl == null) {
        break missingId;
      }

      id = R.id.ad_recommend_iv;
      ImageView adRecommendIv = ViewBindings.findChildViewById(rootView, id);
      if (adRecommendIv == null) {
        break missingId;
      }

      id = R.id.ad_recommend_tv;
      TextView adRecommendTv = ViewBindings.findChildViewById(rootView, id);
      if (adRecommendTv == null) {
        break missingId;
      }

      id = R.id.auth_id_tv;
      TextView authIdTv = ViewBindings.findChildViewById(rootView, id);
      if (authIdTv == null) {
        break missingId;
      }

      id = R.id.auth_ll;
      FrameLayout authLl = ViewBindings.findChildViewById(rootView, id);
      if (authLl == null) {
        break missingId;
      }

      id = R.id.auth_tv;
      TextView authTv = ViewBindings.findChildViewById(rootView, id);
      if (authTv == null) {
        break missingId;
      }

      id = R.id.bind_phone_tv;
      TextView bindPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneTv == null) {
        break missingId;
      }

      id = R.id.content_recommend_fl;
      FrameLayout contentRecommendFl = ViewBindings.findChildViewById(rootView, id);
      if (contentRecommendFl == null) {
        break missingId;
      }

      id = R.id.content_recommend_iv;
      ImageView contentRecommendIv = ViewBindings.findChildViewById(rootView, id);
      if (contentRecommendIv == null) {
        break missingId;
      }

      id = R.id.content_recommend_tv;
      TextView contentRecommendTv = ViewBindings.findChildViewById(rootView, id);
      if (contentRecommendTv == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.right_arrow_iv2;
      ImageView rightArrowIv2 = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowIv2 == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The title binding is built as soon as title_view is found, before the last three lookups
      // run, so its bind has already been called even if unregister_fl is later missing.
      LayoutCommonTitleBinding binding_titleView = LayoutCommonTitleBinding.bind(titleView);

      id = R.id.unregister_fl;
      FrameLayout unregisterFl = ViewBindings.findChildViewById(rootView, id);
      if (unregisterFl == null) {
        break missingId;
      }

      id = R.id.unregister_tv;
      TextView unregisterTv = ViewBindings.findChildViewById(rootView, id);
      if (unregisterTv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityAccountSafeBinding((LinearLayout) rootView, adRecommendFl, adRecommendIv,
          adRecommendTv, authIdTv, authLl, authTv, bindPhoneTv, contentRecommendFl,
          contentRecommendIv, contentRecommendTv, phoneTv, rightArrowIv2, binding_titleView,
          unregisterFl, unregisterTv, userNameTv);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message shows the
    // id's name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
