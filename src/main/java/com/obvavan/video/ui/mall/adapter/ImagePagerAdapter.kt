package com.obvavan.video.ui.mall.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.obvavan.video.utils.toFullImageUrl

/**
 * 商品轮播图：每页一张铺满的图片。
 */
class ImagePagerAdapter(
    private val urls: List<String>
) : RecyclerView.Adapter<ImagePagerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ImageView(parent.context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = ViewGroup.LayoutParams(-1, -1)
        })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.image.load(urls[position].toFullImageUrl())
    }

    override fun getItemCount(): Int = urls.size

    class ViewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
