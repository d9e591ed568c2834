/*
 * Feeds a RecyclerView-based pager exactly two prebuilt pages: position 0 shows the synopsis view
 * and position 1 the episode view.
 */
package com.obvavan.video.ui.dialog.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * 分页适配器（简介 + 选集两页）。
 */
class EpisodeDialogPagerAdapter(
    private val synopsisView: View,
    private val episodeView: View,
) : RecyclerView.Adapter<EpisodeDialogPagerAdapter.PageHolder>() {

    override fun getItemCount() = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val view = if (viewType == 0) synopsisView else episodeView
        return PageHolder(view)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {}

    /**
     * Using the position as the view type lets onCreateViewHolder pick the matching prebuilt view;
     * the pages hold their own content, so binding does nothing.
     */
    override fun getItemViewType(position: Int) = position

    class PageHolder(view: View) : RecyclerView.ViewHolder(view)
}
