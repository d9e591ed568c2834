/*
 * Shows a list of DJXDrama items, each row with its title, its episode count followed by "集", its
 * type tag and a cover image loaded with Coil. A tap on a row is passed to onItemClick, and
 * updateItems replaces the whole list at once.
 */
package com.obvavan.video.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest

import com.bytedance.sdk.djx.model.DJXDrama
import com.obvavan.video.databinding.ItemHistoryVideoBinding
import com.obvavan.video.utils.getCoverImg

class VideoListAdapter : RecyclerView.Adapter<VideoListAdapter.ViewHolder>() {

    private var videoItems: List<DJXDrama> = emptyList()
    var onItemClick: ((DJXDrama) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemHistoryVideoBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = videoItems[position]
        with(holder.binding) {
            tvTitle.text = item.title
            tvProgress.text = "${item.total}集"
            tvTypeTag.text = item.type
            val imageView: ImageView = ivThumbnail
            // Each bind queues a new request on the shared Coil loader, aimed at this row's image
            // view and using the address from getCoverImg.
            val loader: ImageLoader = Coil.imageLoader(imageView.context)
            loader.enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(item.getCoverImg())
                    .target(imageView)
                    .build()
            )
        }

        // The listener is set again on every bind, so a reused row reports the item it now shows.
        // If onItemClick is null, taps do nothing.
        holder.itemView.setOnClickListener {
            onItemClick?.invoke(item)
        }
    }

    override fun getItemCount(): Int = videoItems.size

    fun updateItems(newItems: List<DJXDrama>) {
        videoItems = newItems
        // Old and new lists are never compared, so every visible row is bound again and no
        // per-item animation runs.
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: ItemHistoryVideoBinding) : RecyclerView.ViewHolder(binding.root)
}
