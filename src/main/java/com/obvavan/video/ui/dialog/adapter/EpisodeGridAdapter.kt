/*
 * Renders episodes as a grid of numbered cells. Locked episodes show a lock icon, and the cell
 * whose index equals selectedEpisode is highlighted. A tap moves the highlight by refreshing the
 * old and new cells, then passes the episode number to onEpisodeClick. updateData replaces the
 * whole list.
 */
package com.obvavan.video.ui.dialog.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.sdk.djx.model.DJXEpisodeStatus
import com.obvavan.video.R

/**
 * 选集网格适配器。
 */
class EpisodeGridAdapter(
    private var episodeList: List<DJXEpisodeStatus>,
) : RecyclerView.Adapter<EpisodeGridAdapter.EpisodeHolder>() {

    /** 当前高亮集号。 */
    var selectedEpisode: Int = 1

    /** 点击回调，参数为集号。 */
    var onEpisodeClick: ((Int) -> Unit)? = null

    override fun getItemCount() = episodeList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_episode_grid, parent, false)
        return EpisodeHolder(view)
    }

    override fun onBindViewHolder(holder: EpisodeHolder, position: Int) {
        val episode = episodeList[position]
        // The number comes from the model's index, not the adapter position, so highlighting and
        // the click callback both use episode numbers.
        val epNum = episode.index

        holder.tv.text = epNum.toString()
        holder.lockIv.visibility = if (episode.isLocked) View.VISIBLE else View.GONE

        if (epNum == selectedEpisode) {
            holder.tv.setBackgroundResource(R.drawable.bg_episode_grid_selected)
            holder.tv.setTextColor(Color.WHITE)
        } else {
            holder.tv.setBackgroundResource(R.drawable.bg_episode_grid_default)
            holder.tv.setTextColor(Color.parseColor("#333333"))
        }

        holder.bodyFl.setOnClickListener {
            val prev = selectedEpisode
            selectedEpisode = epNum
            // Finds the previously highlighted cell by its episode number and refreshes only it
            // and the tapped cell, not the whole grid.
            notifyItemChanged(episodeList.indexOfFirst { it.index == prev })
            notifyItemChanged(position)
            onEpisodeClick?.invoke(epNum)
        }
    }

    /** 更新数据并刷新列表。 */
    fun updateData(newList: List<DJXEpisodeStatus>?) {
        // A null list is treated as empty, so getItemCount returns 0.
        episodeList = newList ?: emptyList()
        // The whole grid is refreshed because the list is replaced outright; selectedEpisode keeps
        // its value.
        notifyDataSetChanged()
    }

    class EpisodeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv: TextView = itemView.findViewById(R.id.episode_num_tv)
        val lockIv: ImageView = itemView.findViewById(R.id.lock_iv)
        val bodyFl: FrameLayout = itemView.findViewById(R.id.body_fl)
    }
}
