/*
 * Binds the fragment_video_operation layout to twenty-seven typed fields. Twenty-six are child
 * views found by id; bodyFl is the root FrameLayout itself. Either inflate overload builds the
 * tree and passes its root to bind. bind checks the children in a fixed order and calls the
 * private constructor only when all of them are present. The first absent id stops the search with
 * a NullPointerException naming it. Because bodyFl and the value of getRoot are one object, a
 * change made through either one shows in the other.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obvavan.video.R;

public final class FragmentVideoOperationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView allVideoNumTv2;

  @NonNull
  public final FrameLayout bodyFl;

  @NonNull
  public final ImageView collectIv;

  @NonNull
  public final TextView collectNumTv;

  @NonNull
  public final FrameLayout descFl;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView icpNumberTv;

  @NonNull
  public final TextView icpNumberTv2;

  /**
   * Typed as plain View, like the other three margin fields, so any view class under these ids
   * binds without a cast failure.
   */
  @NonNull
  public final View indexDescMarginView;

  @NonNull
  public final View indexPageMarginView;

  @NonNull
  public final ImageView loadingIv;

  @NonNull
  public final LinearLayout lookAllLl;

  @NonNull
  public final View playDescMarginView;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final LinearLayout rightView;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final TextView shareNumTv;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final TextView thumbsNumTv;

  /**
   * The view under thumbs_up_iv must be a LottieAnimationView or a subclass, or bind fails with
   * ClassCastException at its assignment.
   */
  @NonNull
  public final LottieAnimationView thumbsUpIv;

  @NonNull
  public final FrameLayout timeLl;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView timeTv2;

  @NonNull
  public final LinearLayout videoDescLl;

  @NonNull
  public final TextView videoNameTv;

  @NonNull
  public final View videoPlayMarginView;

  /**
   * Receives the root and bodyFl as separate arguments even though bind passes the same
   * FrameLayout for both. It is private, so bind alone creates instances.
   */
  private FragmentVideoOperationBinding(@NonNull FrameLayout rootView,
      @NonNull TextView allVideoNumTv2, @NonNull FrameLayout bodyFl, @NonNull ImageView collectIv,
      @NonNull TextView collectNumTv, @NonNull FrameLayout descFl, @NonNull TextView descTv,
      @NonNull TextView icpNumberTv, @NonNull TextView icpNumberTv2,
      @NonNull View indexDescMarginView, @NonNull View indexPageMarginView,
      @NonNull ImageView loadingIv, @NonNull LinearLayout lookAllLl,
      @NonNull View playDescMarginView, @NonNull ImageView playIv, @NonNull LinearLayout rightView,
      @NonNull SeekBar seekbar, @NonNull ImageView shareIv, @NonNull TextView shareNumTv,
      @NonNull TextView tagTv, @NonNull TextView thumbsNumTv,
      @NonNull LottieAnimationView thumbsUpIv, @NonNull FrameLayout timeLl,
      @NonNull TextView timeTv, @NonNull TextView timeTv2, @NonNull LinearLayout videoDescLl,
      @NonNull TextView videoNameTv, @NonNull View videoPlayMarginView) {
    this.rootView = rootView;
    this.allVideoNumTv2 = allVideoNumTv2;
    this.bodyFl = bodyFl;
    this.collectIv = collectIv;
    this.collectNumTv = collectNumTv;
    this.descFl = descFl;
    this.descTv = descTv;
    this.icpNumberTv = icpNumberTv;
    this.icpNumberTv2 = icpNumberTv2;
    this.indexDescMarginView = indexDescMarginView;
    this.indexPageMarginView = indexPageMarginView;
    this.loadingIv = loadingIv;
    this.lookAllLl = lookAllLl;
    this.playDescMarginView = playDescMarginView;
    this.playIv = playIv;
    this.rightView = rightView;
    this.seekbar = seekbar;
    this.shareIv = shareIv;
    this.shareNumTv = shareNumTv;
    this.tagTv = tagTv;
    this.thumbsNumTv = thumbsNumTv;
    this.thumbsUpIv = thumbsUpIv;
    this.timeLl = timeLl;
    this.timeTv = timeTv;
    this.timeTv2 = timeTv2;
    this.videoDescLl = videoDescLl;
    this.videoNameTv = videoNameTv;
    this.videoPlayMarginView = videoPlayMarginView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static FragmentVideoOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated root instead of the parent, which bind
    // requires; attaching is then done by hand.
    View root = inflater.inflate(R.layout.fragment_video_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a FrameLayout root, checked at the bodyFl step, and all twenty-six ids somewhere below
   * that root.
   */
  @NonNull
  public static FragmentVideoOperationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This lookup runs before the root cast. A missing all_video_num_tv2 is therefore reported
      // as a NullPointerException even when the root has the wrong type.
      id = R.id.all_video_num_tv2;
      TextView allVideoNumTv2 = ViewBindings.findChildViewById(rootView, id);
      if (allVideoNumTv2 == null) {
        break missingId;
      }

      // bodyFl is taken from the root itself by a cast, not looked up. A root that is not a
      // FrameLayout throws ClassCastException here, before any later lookup runs.
      FrameLayout bodyFl = (FrameLayout) rootView;

      // From here on, each step sets id before its lookup, so a break reports that step's view.
      // For example, with both collect_iv and seekbar missing, the message names collect_iv
      // because its step comes first.
      id = R.id.collect_iv;
      ImageView collectIv = ViewBindings.findChildViewById(rootView, id);
      if (collectIv == null) {
        break missingId;
      }

      id = R.id.collect_num_tv;
      TextView collectNumTv = ViewBindings.findChildViewById(rootView, id);
      if (collectNumTv == null) {
        break missingId;
      }

      id = R.id.desc_fl;
      FrameLayout descFl = ViewBindings.findChildViewById(rootView, id);
      if (descFl == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.icp_number_tv;
      TextView icpNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (icpNumberTv == null) {
        break missingId;
      }

      id = R.id.icp_number_tv2;
      TextView icpNumberTv2 = ViewBindings.findChildViewById(rootView, id);
      if (icpNumberTv2 == null) {
        break missingId;
      }

      id = R.id.index_desc_margin_view;
      View indexDescMarginView = ViewBindings.findChildViewById(rootView, id);
      if (indexDescMarginView == null) {
        break missingId;
      }

      id = R.id.index_page_margin_view;
      View indexPageMarginView = ViewBindings.findChildViewById(rootView, id);
      if (indexPageMarginView == null) {
        break missingId;
      }

      id = R.id.loading_iv;
      ImageView loadingIv = ViewBindings.findChildViewById(rootView, id);
      if (loadingIv == null) {
        break missingId;
      }

      id = R.id.look_all_ll;
      LinearLayout lookAllLl = ViewBindings.findChildViewById(rootView, id);
      if (lookAllLl == null) {
        break missingId;
      }

      id = R.id.play_desc_margin_view;
      View playDescMarginView = ViewBindings.findChildViewById(rootView, id);
      if (playDescMarginView == null) {
        break missingId;
      }

      id = R.id.play_iv;
      ImageView playIv = ViewBindings.findChildViewById(rootView, id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.right_view;
      LinearLayout rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.share_iv;
      ImageView shareIv = ViewBindings.findChildViewById(rootView, id);
      if (shareIv == null) {
        break missingId;
      }

      id = R.id.share_num_tv;
      TextView shareNumTv = ViewBindings.findChildViewById(rootView, id);
      if (shareNumTv == null) {
        break missingId;
      }

      id = R.id.tag_tv;
      TextView tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      id = R.id.thumbs_num_tv;
      TextView thumbsNumTv = ViewBindings.findChildViewById(rootView, id);
      if (thumbsNumTv == null) {
        break missingId;
      }

      id = R.id.thumbs_up_iv;
      LottieAnimationView thumbsUpIv = ViewBindings.findChildViewById(rootView, id);
      if (thumbsUpIv == null) {
        break missingId;
      }

      id = R.id.time_ll;
      FrameLayout timeLl = ViewBindings.findChildViewById(rootView, id);
      if (timeLl == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.time_tv2;
      TextView timeTv2 = ViewBindings.findChildViewById(rootView, id);
      if (timeTv2 == null) {
        break missingId;
      }

      id = R.id.video_desc_ll;
      LinearLayout videoDescLl = ViewBindings.findChildViewById(rootView, id);
      if (videoDescLl == null) {
        break missingId;
      }

      id = R.id.video_name_tv;
      TextView videoNameTv = ViewBindings.findChildViewById(rootView, id);
      if (videoNameTv == null) {
        break missingId;
      }

      id = R.id.video_play_margin_view;
      View videoPlayMarginView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayMarginView == null) {
        break missingId;
      }

      // The second cast of the root cannot fail, because the same cast already passed when bodyFl
      // was set.
      return new FragmentVideoOperationBinding((FrameLayout) rootView, allVideoNumTv2, bodyFl,
          collectIv, collectNumTv, descFl, descTv, icpNumberTv, icpNumberTv2, indexDescMarginView,
          indexPageMarginView, loadingIv, lookAllLl, playDescMarginView, playIv, rightView, seekbar,
          shareIv, shareNumTv, tagTv, thumbsNumTv, thumbsUpIv, timeLl, timeTv, timeTv2, videoDescLl,
          videoNameTv, videoPlayMarginView);
    }
    // id still holds the failed lookup, which getResourceName renders as a full name such as
    // "com.obvavan.video:id/seekbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so a caller never holds a binding with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
