/*
 * Shows mall products as cards whose views are built in code: a cover image, a name of up to two
 * lines and a price. The adapter keeps its own copy of the rows. submit replaces all rows and
 * redraws everything, while append adds a page at the end and notifies only the inserted range.
 * Binding a row hands that row's product to the onClick given to the constructor.
 */
package com.obvavan.video.ui.mall.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.obvavan.video.ui.mall.model.Product
import com.obvavan.video.ui.mall.model.yuanWithSymbol
import com.obvavan.video.utils.AppUtils
import com.obvavan.video.utils.toFullImageUrl

/**
 * 商城商品九宫格：封面、名称、价格。行视图在代码里构建。
 */
class ProductGridAdapter(
    private val onClick: (Product) -> Unit
) : RecyclerView.Adapter<ProductGridAdapter.ViewHolder>() {

    /**
     * The adapter owns this list. Every change goes through submit or append, so the change
     * notifications always match its contents.
     */
    private val items = mutableListOf<Product>()

    /** Copies the rows, so a caller may keep changing the list it passed. */
    fun submit(list: List<Product>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun append(list: List<Product>) {
        // Index of the first new row, taken before adding. For example, 20 existing rows plus 10
        // new ones give notifyItemRangeInserted(20, 10).
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val ctx = parent.context
        val ivCover = ImageView(ctx).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            // -1 is MATCH_PARENT, so the cover fills the card's width at a fixed 160dp height, and
            // CENTER_CROP trims whatever doesn't fit.
            layoutParams = LinearLayout.LayoutParams(-1, AppUtils.dp2px(160f))
        }
        val tvName = TextView(ctx).apply {
            textSize = 14f
            setTextColor(Color.parseColor("#1A1F2E"))
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
            setPadding(AppUtils.dp2px(8f), AppUtils.dp2px(8f), AppUtils.dp2px(8f), 0)
        }
        val tvPrice = TextView(ctx).apply {
            textSize = 15f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#FE2342"))
            setPadding(AppUtils.dp2px(8f), AppUtils.dp2px(4f), AppUtils.dp2px(8f), AppUtils.dp2px(8f))
        }
        val root = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the card's height follows its three
            // children.
            layoutParams = RecyclerView.LayoutParams(-1, -2)
            addView(ivCover)
            addView(tvName)
            addView(tvPrice)
        }
        return ViewHolder(root, ivCover, tvName, tvPrice)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val p = items[position]
        // toFullImageUrl prefixes relative cover paths with the image base URL, and leaves blank
        // or http paths as they are.
        holder.ivCover.load(p.coverUrl.toFullImageUrl())
        holder.tvName.text = p.name
        holder.tvPrice.text = p.price.yuanWithSymbol()
        // The listener is set again on each bind and captures this row's product, so a recycled
        // view reports the product it shows now.
        holder.itemView.setOnClickListener { onClick(p) }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(
        root: LinearLayout,
        val ivCover: ImageView,
        val tvName: TextView,
        val tvPrice: TextView
    ) : RecyclerView.ViewHolder(root)
}
