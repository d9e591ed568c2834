/*
 * Gives typed, non-null access to the twenty-four views with ids in the activity_welfare_center
 * layout, which is rooted at a FrameLayout. Callers get an instance from inflate, which builds the
 * layout and then binds it, or from bind on an existing tree. bind fetches each id in turn inside
 * a labeled block, and the first missing one aborts with a NullPointerException naming it. After
 * that the fields stay fixed for the life of the instance, and getRoot returns the same root that
 * bind received.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;

/**
 * Every listed view is required, whatever its visibility. bind treats the absence of any of them
 * as an error, so none of these fields is ever null.
 */
public final class ActivityWelfareCenterBinding implements ViewBinding {
  /**
   * Private; callers reach the root only through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final FrameLayout flTrack;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBenefits;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llNodes;

  @NonNull
  public final LinearLayout llTicketList;

  @NonNull
  public final LinearLayout llTickets;

  /**
   * Typed as the androidx NestedScrollView, so the layout must use that class or a subclass under
   * scrollView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View statusBarPlaceholder;

  @NonNull
  public final TextView tvAvatarText;

  @NonNull
  public final TextView tvBubble;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvStreakNum;

  @NonNull
  public final TextView tvTicketCount;

  @NonNull
  public final TextView tvTier;

  @NonNull
  public final TextView tvTierSub;

  /**
   * vRailBg and vRailFill, like statusBarPlaceholder, are plain View fields, so any view class
   * passes the lookup and only a missing id fails.
   */
  @NonNull
  public final View vRailBg;

  @NonNull
  public final View vRailFill;

  /**
   * Private so that an instance can only come from bind, whose checks ensure all twenty-five
   * arguments are non-null.
   */
  private ActivityWelfareCenterBinding(@NonNull FrameLayout rootView, @NonNull TextView btnAction,
      @NonNull TextView btnRetry, @NonNull FrameLayout flTrack, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull LinearLayout llBenefits, @NonNull LinearLayout llError,
      @NonNull LinearLayout llNodes, @NonNull LinearLayout llTicketList,
      @NonNull LinearLayout llTickets, @NonNull NestedScrollView scrollView,
      @NonNull View statusBarPlaceholder, @NonNull TextView tvAvatarText, @NonNull TextView tvBubble,
      @NonNull TextView tvError, @NonNull TextView tvLevel, @NonNull TextView tvNickname,
      @NonNull TextView tvRule, @NonNull TextView tvStreakNum, @NonNull TextView tvTicketCount,
      @NonNull TextView tvTier, @NonNull TextView tvTierSub, @NonNull View vRailBg,
      @NonNull View vRailFill) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnRetry = btnRetry;
    this.flTrack = flTrack;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.llBenefits = llBenefits;
    this.llError = llError;
    this.llNodes = llNodes;
    this.llTicketList = llTicketList;
    this.llTickets = llTickets;
    this.scrollView = scrollView;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.tvAvatarText = tvAvatarText;
    this.tvBubble = tvBubble;
    this.tvError = tvError;
    this.tvLevel = tvLevel;
    this.tvNickname = tvNickname;
    this.tvRule = tvRule;
    this.tvStreakNum = tvStreakNum;
    this.tvTicketCount = tvTicketCount;
    this.tvTier = tvTier;
    this.tvTierSub = tvTierSub;
    this.vRailBg = vRailBg;
    this.vRailFill = vRailFill;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelfareCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root's layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelfareCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own top view. If it were true,
    // the parent would come back and bind would search the parent's tree instead.
    View root = inflater.inflate(R.layout.activity_welfare_center, parent, false);
    // Requires a non-null parent whenever attachToParent is true; a null parent makes addView
    // throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelfareCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so breaking out leaves it holding the id that failed. Example:
    // if scrollView is absent, the ten lookups from btnAction through llTickets succeed, id
    // becomes R.id.scrollView, the null check breaks, and the message names scrollView. When
    // several ids are missing, the earliest in this list is the one reported.
    missingId: {
      id = R.id.btnAction;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself. The found view is cast to the declared type, so a class mismatch throws
      // ClassCastException instead of reaching the missing-id path.
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.flTrack;
      FrameLayout flTrack = ViewBindings.findChildViewById(rootView, id);
      if (flTrack == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llBenefits;
      LinearLayout llBenefits = ViewBindings.findChildViewById(rootView, id);
      if (llBenefits == null) {
        break missingId;
      }

      id = R.id.llError;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.llNodes;
      LinearLayout llNodes = ViewBindings.findChildViewById(rootView, id);
      if (llNodes == null) {
        break missingId;
      }

      id = R.id.llTicketList;
      LinearLayout llTicketList = ViewBindings.findChildViewById(rootView, id);
      if (llTicketList == null) {
        break missingId;
      }

      id = R.id.llTickets;
      LinearLayout llTickets = ViewBindings.findChildViewById(rootView, id);
      if (llTickets == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.statusBarPlaceholder;
      View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvAvatarText;
      TextView tvAvatarText = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarText == null) {
        break missingId;
      }

      id = R.id.tvBubble;
      TextView tvBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvBubble == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvRule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tvStreakNum;
      TextView tvStreakNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStreakNum == null) {
        break missingId;
      }

      id = R.id.tvTicketCount;
      TextView tvTicketCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketCount == null) {
        break missingId;
      }

      id = R.id.tvTier;
      TextView tvTier = ViewBindings.findChildViewById(rootView, id);
      if (tvTier == null) {
        break missingId;
      }

      id = R.id.tvTierSub;
      TextView tvTierSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTierSub == null) {
        break missingId;
      }

      id = R.id.vRailBg;
      View vRailBg = ViewBindings.findChildViewById(rootView, id);
      if (vRailBg == null) {
        break missingId;
      }

      id = R.id.vRailFill;
      View vRailFill = ViewBindings.findChildViewById(rootView, id);
      if (vRailFill == null) {
        break missingId;
      }

      // All twenty-four lookups succeeded here; the root itself must be a FrameLayout or this cast
      // throws ClassCastException.
      return new ActivityWelfareCenterBinding((FrameLayout) rootView, btnAction, btnRetry, flTrack,
          ivAvatar, ivBack, llBenefits, llError, llNodes, llTicketList, llTickets, scrollView,
          statusBarPlaceholder, tvAvatarText, tvBubble, tvError, tvLevel, tvNickname, tvRule,
          tvStreakNum, tvTicketCount, tvTier, tvTierSub, vRailBg, vRailFill);
    }
    // Reached only through a break; getResourceName maps the failed id to its package:type/entry
    // name so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
