/*
 * Holds typed references to the views of the dialog_episode_list layout, so callers reach them
 * without repeated id lookups. A caller gets an instance from inflate, which inflates the layout
 * and passes the new tree to bind, or from bind directly on a tree inflated elsewhere. bind looks
 * up all sixteen child views by id in a fixed order and builds the object only when every one is
 * present. Otherwise it throws, naming the first id it could not find. All fields are final, so an
 * instance keeps the same view objects for its lifetime.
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
import androidx.viewpager2.widget.ViewPager2;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obvavan.video.R;

public final class DialogEpisodeListBinding implements ViewBinding {
  /**
   * The view handed to bind, not looked up by id; getRoot exposes it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every public field below, this is assigned once in the constructor from a bind lookup,
   * and it is never null because bind throws before constructing if any view is absent.
   */
  @NonNull
  public final LinearLayout collectLl;

  @NonNull
  public final RoundedImageView coverIv;

  @NonNull
  public final ImageView downArrowIv;

  @NonNull
  public final View dragHandle;

  @NonNull
  public final LinearLayout headerLl;

  @NonNull
  public final View indicatorEpisode;

  @NonNull
  public final View indicatorSynopsis;

  @NonNull
  public final LinearLayout shareLl;

  @NonNull
  public final LinearLayout sheetLl;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final LinearLayout tabEpisode;

  @NonNull
  public final LinearLayout tabSynopsis;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvTabEpisode;

  @NonNull
  public final TextView tvTabSynopsis;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that bind is the only way to create an instance, which guarantees every argument
   * has already passed its null check; the argument order matches the call at the end of bind.
   */
  private DialogEpisodeListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout collectLl,
      @NonNull RoundedImageView coverIv, @NonNull ImageView downArrowIv, @NonNull View dragHandle,
      @NonNull LinearLayout headerLl, @NonNull View indicatorEpisode,
      @NonNull View indicatorSynopsis, @NonNull LinearLayout shareLl, @NonNull LinearLayout sheetLl,
      @NonNull TextView statusTv, @NonNull LinearLayout tabEpisode, @NonNull LinearLayout tabSynopsis,
      @NonNull TextView titleTv, @NonNull TextView tvTabEpisode, @NonNull TextView tvTabSynopsis,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.collectLl = collectLl;
    this.coverIv = coverIv;
    this.downArrowIv = downArrowIv;
    this.dragHandle = dragHandle;
    this.headerLl = headerLl;
    this.indicatorEpisode = indicatorEpisode;
    this.indicatorSynopsis = indicatorSynopsis;
    this.shareLl = shareLl;
    this.sheetLl = sheetLl;
    this.statusTv = statusTv;
    this.tabEpisode = tabEpisode;
    this.tabSynopsis = tabSynopsis;
    this.titleTv = titleTv;
    this.tvTabEpisode = tvTabEpisode;
    this.tvTabSynopsis = tvTabSynopsis;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEpisodeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEpisodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root; attachToRoot
    // stays false so that inflate returns the inflated view itself rather than the parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.dialog_episode_list, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEpisodeListBinding bind(@NonNull View rootView) {
    // Keeps the id most recently tried, so after a failed lookup the break leaves it pointing at
    // the missing view for the error message.
    int id;
    // Any missing view breaks out of this labeled block to the throw below; reaching the return
    // inside means all sixteen lookups succeeded. Check order decides which id is reported: if
    // both cover_iv and title_tv were absent, only cover_iv would be named because it is checked
    // second.
    missingId: {
      id = R.id.collect_ll;
      // findChildViewById searches the descendants of rootView and returns the match typed to the
      // declared variable.
      LinearLayout collectLl = ViewBindings.findChildViewById(rootView, id);
      if (collectLl == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      RoundedImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.down_arrow_iv;
      ImageView downArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (downArrowIv == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      View dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.header_ll;
      LinearLayout headerLl = ViewBindings.findChildViewById(rootView, id);
      if (headerLl == null) {
        break missingId;
      }

      id = R.id.indicator_episode;
      View indicatorEpisode = ViewBindings.findChildViewById(rootView, id);
      if (indicatorEpisode == null) {
        break missingId;
      }

      id = R.id.indicator_synopsis;
      View indicatorSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (indicatorSynopsis == null) {
        break missingId;
      }

      id = R.id.share_ll;
      LinearLayout shareLl = ViewBindings.findChildViewById(rootView, id);
      if (shareLl == null) {
        break missingId;
      }

      id = R.id.sheet_ll;
      LinearLayout sheetLl = ViewBindings.findChildViewById(rootView, id);
      if (sheetLl == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.tab_episode;
      LinearLayout tabEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tabEpisode == null) {
        break missingId;
      }

      id = R.id.tab_synopsis;
      LinearLayout tabSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (tabSynopsis == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_tab_episode;
      TextView tvTabEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tvTabEpisode == null) {
        break missingId;
      }

      id = R.id.tv_tab_synopsis;
      TextView tvTabSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (tvTabSynopsis == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type fails here with a
      // ClassCastException instead of the missing-id error.
      return new DialogEpisodeListBinding((FrameLayout) rootView, collectLl, coverIv, downArrowIv,
          dragHandle, headerLl, indicatorEpisode, indicatorSynopsis, shareLl, sheetLl, statusTv,
          tabEpisode, tabSynopsis, titleTv, tvTabEpisode, tvTabSynopsis, viewPager);
    }
    // getResourceName returns the package:type/entry form, so a missing view_pager gives a message
    // ending in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
