/*
 * Shows navigation entries in a RecyclerView as icon-and-title cells, each one fifth of the screen
 * width less 20dp. A single isLargeIcon flag, fixed per adapter, picks both the icon size and the
 * title colour. onCreateViewHolder records the context that onBindViewHolder later passes to the
 * image loader. Each bind stores the row position in the item view's tag. The holder's click
 * handler reads that tag to find the entry and forwards it to the registered listener, with clicks
 * debounced to one per 800ms.
 */
package com.telvario.magic.art.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader2
import app.util.ViewExtKt
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.telvario.magic.art.R
import com.telvario.magic.art.entity.NavigationBean
import java.util.concurrent.TimeUnit

class MainArtNaviItemAdapter @JvmOverloads constructor(private val navigationItems: List<NavigationBean>?, private val isLargeIcon: Boolean = false) : RecyclerView.Adapter<MainArtNaviItemAdapter.ItemHolder>() {
    /**
     * Set in onCreateViewHolder, which runs before any bind, so onBindViewHolder receives it once
     * holders exist.
     */
    private var context: Context? = null
    private val largeIconSize: Int = SizeUtils.dp2px(50f)
    private val smallIconSize: Int = SizeUtils.dp2px(37f)
    private val primaryTextColor: Int = Color.parseColor("#333333")
    private val secondaryTextColor: Int = Color.parseColor("#666666")

    private var onItemClickListener: OnItemClickListener? = null

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // A null list is never bound, because getItemCount then returns 0.
        val bean = navigationItems!![position]
        ImageLoader2.loadPlaceholder(context, holder.icon, bean.typeIcon)
        holder.title.text = bean.shortName
        // The click handler reads this tag, and rebinding a recycled view overwrites it with the
        // new position.
        holder.itemView.tag = position
        holder.setIconSize(if (isLargeIcon) largeIconSize else smallIconSize)
    }

    override fun getItemCount(): Int {
        return if (navigationItems != null) navigationItems.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        this.context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.art_item_main_navi, parent, false)
        val holder = ItemHolder(view)
        // The colour is set once per holder because isLargeIcon cannot change after construction.
        holder.title.setTextColor(if (isLargeIcon) primaryTextColor else secondaryTextColor)
        return holder
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.onItemClickListener = listener
    }

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById<ImageView>(R.id.iv_icon)!!
        val title: TextView = itemView.findViewById<TextView>(R.id.tv_title)!!

        init {
            val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
            // For example, a 1080px screen at density 3 gives 1080 - 60 = 1020, so each cell is
            // 204px wide.
            val screenWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20f)
            layoutParams.width = screenWidth / 5
            itemView.layoutParams = layoutParams
            ViewExtKt.setDebouncedClickListener(itemView, 800L, TimeUnit.MILLISECONDS) {
                val position = itemView.tag as Int
                // The listener is read at click time, so one set after binding still takes effect.
                val listener = onItemClickListener
                if (listener != null) {
                    listener.onItemClick(navigationItems!![position])
                }
            }
        }

        fun setIconSize(iconSize: Int) {
            val layoutParams = icon.layoutParams
            layoutParams.width = iconSize
            layoutParams.height = iconSize
            icon.layoutParams = layoutParams
        }
    }

    interface OnItemClickListener {
        fun onItemClick(navigationBean: NavigationBean)
    }
}
