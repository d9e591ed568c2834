/*
 * Binds the views of the fragment_discover layout to typed final fields, so callers reach them
 * without calling findViewById. An instance comes either from inflate or from bind. inflate builds
 * the layout from XML and passes its root to bind. bind can also be called directly on a root that
 * is already inflated. It looks up all 22 required child IDs in a fixed order and stops at the
 * first absent one, throwing with that ID's resource name. Only when every lookup succeeds does it
 * call the private constructor, so no field of a returned instance is null.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.obvavan.video.R;

/**
 * Each public field refers to a view inside the hierarchy rooted at rootView. The binding keeps
 * references only and creates no views of its own.
 */
public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView chipsHs;

  /**
   * indicatorAi through indicatorRecommend, tabAi through tabRecommend and tvTabAi through
   * tvTabRecommend form three groups of five. They share the suffixes Ai, Collection, New, Rank
   * and Recommend.
   */
  @NonNull
  public final View indicatorAi;

  @NonNull
  public final View indicatorCollection;

  @NonNull
  public final View indicatorNew;

  @NonNull
  public final View indicatorRank;

  @NonNull
  public final View indicatorRecommend;

  @NonNull
  public final LinearLayout llChips;

  @NonNull
  public final TextView searchHintTv;

  @NonNull
  public final LinearLayout searchLl;

  @NonNull
  public final View statusBarPlaceholder;

  @NonNull
  public final LinearLayout tabAi;

  @NonNull
  public final LinearLayout tabCollection;

  @NonNull
  public final LinearLayout tabNew;

  @NonNull
  public final LinearLayout tabRank;

  @NonNull
  public final LinearLayout tabRecommend;

  @NonNull
  public final TextView tvSearchBtn;

  @NonNull
  public final TextView tvTabAi;

  @NonNull
  public final TextView tvTabCollection;

  @NonNull
  public final TextView tvTabNew;

  @NonNull
  public final TextView tvTabRank;

  @NonNull
  public final TextView tvTabRecommend;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so that instances come only from bind, which has already checked every argument for
   * null. The parameter order must match the argument list built in bind, and adding a view means
   * extending both.
   */
  private FragmentDiscoverBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView chipsHs, @NonNull View indicatorAi,
      @NonNull View indicatorCollection, @NonNull View indicatorNew, @NonNull View indicatorRank,
      @NonNull View indicatorRecommend, @NonNull LinearLayout llChips,
      @NonNull TextView searchHintTv, @NonNull LinearLayout searchLl,
      @NonNull View statusBarPlaceholder, @NonNull LinearLayout tabAi,
      @NonNull LinearLayout tabCollection, @NonNull LinearLayout tabNew,
      @NonNull LinearLayout tabRank, @NonNull LinearLayout tabRecommend,
      @NonNull TextView tvSearchBtn, @NonNull TextView tvTabAi, @NonNull TextView tvTabCollection,
      @NonNull TextView tvTabNew, @NonNull TextView tvTabRank, @NonNull TextView tvTabRecommend,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.chipsHs = chipsHs;
    this.indicatorAi = indicatorAi;
    this.indicatorCollection = indicatorCollection;
    this.indicatorNew = indicatorNew;
    this.indicatorRank = indicatorRank;
    this.indicatorRecommend = indicatorRecommend;
    this.llChips = llChips;
    this.searchHintTv = searchHintTv;
    this.searchLl = searchLl;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.tabAi = tabAi;
    this.tabCollection = tabCollection;
    this.tabNew = tabNew;
    this.tabRank = tabRank;
    this.tabRecommend = tabRecommend;
    this.tvSearchBtn = tvSearchBtn;
    this.tvTabAi = tvTabAi;
    this.tvTabCollection = tvTabCollection;
    this.tvTabNew = tvTabNew;
    this.tvTabRank = tvTabRank;
    this.tvTabRecommend = tvTabRecommend;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same root that was passed to bind, typed as LinearLayout because bind cast it to
   * that class.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so LayoutInflater can still build LayoutParams
    // suited to that parent for the root. Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    // bind then runs on the root whether or not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed. For example, it holds R.id.indicator_new if chips_hs and the two earlier
    // indicators were found.
    int id;
    // Each break missingId jumps to the code after this block. Lookups run in declaration order,
    // so when several views are absent the message names the first one in this sequence.
    missingId: {
      id = R.id.chips_hs;
      // findChildViewById searches the descendants of rootView for the ID and returns the view
      // typed to the local variable. A view of another class carrying the same ID fails that cast
      // at runtime.
      HorizontalScrollView chipsHs = ViewBindings.findChildViewById(rootView, id);
      if (chipsHs == null) {
        break missingId;
      }

      id = R.id.indicator_ai;
      View indicatorAi = ViewBindings.findChildViewById(rootView, id);
      if (indicatorAi == null) {
        break missingId;
      }

      id = R.id.indicator_collection;
      View indicatorCollection = ViewBindings.findChildViewById(rootView, id);
      if (indicatorCollection == null) {
        break missingId;
      }

      id = R.id.indicator_new;
      View indicatorNew = ViewBindings.findChildViewById(rootView, id);
      if (indicatorNew == null) {
        break missingId;
      }

      id = R.id.indicator_rank;
      View indicatorRank = ViewBindings.findChildViewById(rootView, id);
      if (indicatorRank == null) {
        break missingId;
      }

      id = R.id.indicator_recommend;
      View indicatorRecommend = ViewBindings.findChildViewById(rootView, id);
      if (indicatorRecommend == null) {
        break missingId;
      }

      id = R.id.ll_chips;
      LinearLayout llChips = ViewBindings.findChildViewById(rootView, id);
      if (llChips == null) {
        break missingId;
      }

      id = R.id.search_hint_tv;
      TextView searchHintTv = ViewBindings.findChildViewById(rootView, id);
      if (searchHintTv == null) {
        break missingId;
      }

      id = R.id.search_Ll;
      LinearLayout searchLl = ViewBindings.findChildViewById(rootView, id);
      if (searchLl == null) {
        break missingId;
      }

      // Looked up as a plain View, so a view of any class with this ID satisfies the binding.
      id = R.id.status_bar_placeholder;
      View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.tab_ai;
      LinearLayout tabAi = ViewBindings.findChildViewById(rootView, id);
      if (tabAi == null) {
        break missingId;
      }

      id = R.id.tab_collection;
      LinearLayout tabCollection = ViewBindings.findChildViewById(rootView, id);
      if (tabCollection == null) {
        break missingId;
      }

      id = R.id.tab_new;
      LinearLayout tabNew = ViewBindings.findChildViewById(rootView, id);
      if (tabNew == null) {
        break missingId;
      }

      id = R.id.tab_rank;
      LinearLayout tabRank = ViewBindings.findChildViewById(rootView, id);
      if (tabRank == null) {
        break missingId;
      }

      id = R.id.tab_recommend;
      LinearLayout tabRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tabRecommend == null) {
        break missingId;
      }

      id = R.id.tv_search_btn;
      TextView tvSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchBtn == null) {
        break missingId;
      }

      id = R.id.tv_tab_ai;
      TextView tvTabAi = ViewBindings.findChildViewById(rootView, id);
      if (tvTabAi == null) {
        break missingId;
      }

      id = R.id.tv_tab_collection;
      TextView tvTabCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvTabCollection == null) {
        break missingId;
      }

      id = R.id.tv_tab_new;
      TextView tvTabNew = ViewBindings.findChildViewById(rootView, id);
      if (tvTabNew == null) {
        break missingId;
      }

      id = R.id.tv_tab_rank;
      TextView tvTabRank = ViewBindings.findChildViewById(rootView, id);
      if (tvTabRank == null) {
        break missingId;
      }

      id = R.id.tv_tab_recommend;
      TextView tvTabRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvTabRecommend == null) {
        break missingId;
      }

      // R.id.view_pager is the same constant that FragmentHomeBinding uses, since resource IDs are
      // shared across layouts by name. Each binding resolves it only within its own root.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded. The cast requires the layout's root element to
      // be a LinearLayout and throws ClassCastException otherwise.
      return new FragmentDiscoverBinding((LinearLayout) rootView, chipsHs, indicatorAi,
          indicatorCollection, indicatorNew, indicatorRank, indicatorRecommend, llChips,
          searchHintTv, searchLl, statusBarPlaceholder, tabAi, tabCollection, tabNew, tabRank,
          tabRecommend, tvSearchBtn, tvTabAi, tvTabCollection, tvTabNew, tvTabRank, tvTabRecommend,
          viewPager);
    }
    // Turns the numeric ID into its resource name, such as com.obvavan.video:id/chips_hs, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Neither inflate nor bind catches this, so a layout that lacks a required view fails at the
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
