/*
 * Binds fourteen required views of the activity_help layout to typed fields. These include two
 * EditTexts, six tag TextViews, two FlexboxLayouts, a nested title layout and several other
 * TextViews. bind looks up each child in turn. title_view is found as a plain View and passed to
 * LayoutCommonTitleBinding.bind, and the nested binding, not the view, is what gets stored. Any
 * missing id ends bind with an exception that names it, and no instance is created.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.obvavan.video.R;

/**
 * 帮助中心
 */
public final class ActivityHelpBinding implements ViewBinding {
  /**
   * This is the object passed to bind, cast to LinearLayout and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commitTv;

  @NonNull
  public final TextView fiveTag;

  @NonNull
  public final FlexboxLayout flexBoxLayout;

  @NonNull
  public final FlexboxLayout flexBoxLayout2;

  @NonNull
  public final TextView fourTag;

  @NonNull
  public final TextView max200;

  @NonNull
  public final TextView oneTag;

  @NonNull
  public final EditText phoneNumEt;

  @NonNull
  public final TextView picNum;

  @NonNull
  public final TextView sixTag;

  @NonNull
  public final EditText tellMeEt;

  @NonNull
  public final TextView threeTag;

  /**
   * Holds the nested binding built from the title_view view, not the view itself. The title
   * layout's children are reached through this object's own fields.
   */
  @NonNull
  public final LayoutCommonTitleBinding titleView;

  @NonNull
  public final TextView twoTag;

  /**
   * The titleView slot receives binding_titleView. All other arguments are the views bind found,
   * in lookup order.
   */
  private ActivityHelpBinding(@NonNull LinearLayout rootView, @NonNull TextView commitTv,
      @NonNull TextView fiveTag, @NonNull FlexboxLayout flexBoxLayout,
      @NonNull FlexboxLayout flexBoxLayout2, @NonNull TextView fourTag, @NonNull TextView max200,
      @NonNull TextView oneTag, @NonNull EditText phoneNumEt, @NonNull TextView picNum,
      @NonNull TextView sixTag, @NonNull EditText tellMeEt, @NonNull TextView threeTag,
      @NonNull LayoutCommonTitleBinding titleView, @NonNull TextView twoTag) {
    this.rootView = rootView;
    this.commitTv = commitTv;
    this.fiveTag = fiveTag;
    this.flexBoxLayout = flexBoxLayout;
    this.flexBoxLayout2 = flexBoxLayout2;
    this.fourTag = fourTag;
    this.max200 = max200;
    this.oneTag = oneTag;
    this.phoneNumEt = phoneNumEt;
    this.picNum = picNum;
    this.sixTag = sixTag;
    this.tellMeEt = tellMeEt;
    this.threeTag = threeTag;
    this.titleView = titleView;
    this.twoTag = twoTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies LayoutParams. Attaching is done by addView below,
    // so bind sees the layout root itself.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break from this block leaves id set to the failed lookup for the error message after it.
    missingId: {
      id = R.id.commit_tv;
      TextView commitTv = ViewBindings.findChildViewById(rootView, id);
      if (commitTv == null) {
        break missingId;
      }

      id = R.id.five_tag;
      TextView fiveTag = ViewBindings.findChildViewById(rootView, id);
      if (fiveTag == null) {
        break missingId;
      }

      id = R.id.flex_box_layout;
      FlexboxLayout flexBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexBoxLayout == null) {
        break missingId;
      }

      id = R.id.flex_box_layout2;
      FlexboxLayout flexBoxLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (flexBoxLayout2 == null) {
        break missingId;
      }

      id = R.id.four_tag;
      TextView fourTag = ViewBindings.findChildViewById(rootView, id);
      if (fourTag == null) {
        break missingId;
      }

      id = R.id.max_200;
      TextView max200 = ViewBindings.findChildViewById(rootView, id);
      if (max200 == null) {
        break missingId;
      }

      id = R.id.one_tag;
      TextView oneTag = ViewBindings.findChildViewById(rootView, id);
      if (oneTag == null) {
        break missingId;
      }

      id = R.id.phone_num_et;
      EditText phoneNumEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumEt == null) {
        break missingId;
      }

      id = R.id.pic_num;
      TextView picNum = ViewBindings.findChildViewById(rootView, id);
      if (picNum == null) {
        break missingId;
      }

      id = R.id.six_tag;
      TextView sixTag = ViewBindings.findChildViewById(rootView, id);
      if (sixTag == null) {
        break missingId;
      }

      id = R.id.tell_me_et;
      EditText tellMeEt = ViewBindings.findChildViewById(rootView, id);
      if (tellMeEt == null) {
        break missingId;
      }

      id = R.id.three_tag;
      TextView threeTag = ViewBindings.findChildViewById(rootView, id);
      if (threeTag == null) {
        break missingId;
      }

      id = R.id.title_view;
      // This is typed as a plain View because only the nested binding below needs its structure.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The nested bind runs before two_tag is checked, so a failure inside it propagates first.
      // If two_tag then turns out to be missing, this nested binding is discarded along with the
      // rest.
      LayoutCommonTitleBinding binding_titleView = LayoutCommonTitleBinding.bind(titleView);

      id = R.id.two_tag;
      TextView twoTag = ViewBindings.findChildViewById(rootView, id);
      if (twoTag == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, or it throws
      // ClassCastException.
      return new ActivityHelpBinding((LinearLayout) rootView, commitTv, fiveTag, flexBoxLayout,
          flexBoxLayout2, fourTag, max200, oneTag, phoneNumEt, picNum, sixTag, tellMeEt, threeTag,
          binding_titleView, twoTag);
    }
    // Example: if two_tag is missing, id is R.id.two_tag, and the message names it in the
    // package:id/two_tag form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
