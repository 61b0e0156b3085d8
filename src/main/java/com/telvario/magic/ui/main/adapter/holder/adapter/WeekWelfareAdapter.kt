/*
 * Binds weekly welfare section items into RecyclerView rows. Each row shows a main image, loaded
 * either through the GIF path or as a fitted static image, plus a shop icon and a price. Whether
 * the price shows, which price it is and whether its label shows all depend on the item's course
 * type. Rows are read from the public items list by position, and getItemCount reports that list's
 * size.
 */
package com.telvario.magic.ui.main.adapter.holder.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvario.common.entity.SectionItemBean
import com.telvario.magic.R
import app.image.GifLoader
import app.image.ImageLoader2
import listener.OnAdClickListener
import app.listener2.MJTVModuleSelectListener
import pl.droidsonroids.gif.GifImageView
import app.util2.StringFormatUtils

class WeekWelfareAdapter : RecyclerView.Adapter<WeekWelfareAdapter.MyViewHolder>() {
    /**
     * Exposed as a plain Java field so Java callers can assign it directly; binding indexes into
     * it by position.
     */
    @JvmField
    var items: List<SectionItemBean> = ArrayList<SectionItemBean>()


    fun setOnMainItemClickListener(onMainItemClickListener: OnAdClickListener) {
    }

    fun setOnHomeMainItemClickListener(onHomeMainItemClickListener: MJTVModuleSelectListener) {
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        val gifImage: GifImageView
        val shopIcon: ImageView

        val priceTitleView: TextView
        val priceView: TextView

        init {
            // Each lookup is forced non-null, so a layout missing any of these ids throws here
            // when the holder is created.
            gifImage = itemView.findViewById<GifImageView>(R.id.iv_image)!!
            priceView = itemView.findViewById<TextView>(R.id.tv_price)!!
            shopIcon = itemView.findViewById<ImageView>(R.id.iv_shop)!!
            priceTitleView = itemView.findViewById<TextView>(R.id.tv_price_title)!!

            // The handler reads back the row position that onBindViewHolder stored in the view's
            // tag.
            itemView.setOnClickListener(View.OnClickListener { v: View ->
                readPositionTag(v)
            })
        }

        private fun readPositionTag(v: View): Int {
            // The cast expects an Int tag, which exists once the holder has been bound.
            return v.tag as Int
        }
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only for layout params.
        val view: View = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.home_week_welfare_item, viewGroup, false)
        val viewHolder = MyViewHolder(view)
        return viewHolder
    }

    override fun onBindViewHolder(itemHolder: MyViewHolder, position: Int) {
        // Stores the position on the row so the click listener set up in MyViewHolder can recover
        // it.
        itemHolder.itemView.tag = position
        val item: SectionItemBean = items.get(position)

        // A null or empty URL sets the default drawable as the background, and no loader is
        // called.
        if (item.imgUrl.isNullOrEmpty()) {
            itemHolder.gifImage.setBackgroundResource(R.drawable.ic_default_image)
        } else {
            // URLs that ImageLoader2 reports as GIFs go to GifLoader; all others go to loadFit at
            // the same 467 by 366 size.
            if (ImageLoader2.isGif(item.imgUrl)) {
                GifLoader.load(
                    itemHolder.gifImage,
                    item.imgUrl,
                    467,
                    366,
                    80
                )
            } else {
                ImageLoader2.loadFit(
                    itemHolder.gifImage.context,
                    itemHolder.gifImage,
                    item.imgUrl,
                    467,
                    366
                )
            }
        }

        // The shop icon load runs for every item, whether or not jumpButtonImg is set.
        ImageLoader2.loadPlaceholder(
            itemHolder.shopIcon.context,
            itemHolder.shopIcon,
            item.jumpButtonImg
        )

        // For course type 1, the original price shows with its title label, or both views are
        // hidden when oriPrice is null or empty. Any other type shows perPrice without the label;
        // for example, courseType 2 shows "￥" followed by formatPlainNumber(perPrice).
        if (item.courseType == 1) {
            if (item.oriPrice.isNullOrEmpty()) {
                itemHolder.priceTitleView.visibility = View.GONE
                itemHolder.priceView.visibility = View.GONE
            } else {
                itemHolder.priceTitleView.visibility = View.VISIBLE
                itemHolder.priceView.visibility = View.VISIBLE
                itemHolder.priceView.text =
                    "￥" + StringFormatUtils.formatPlainNumber(item.oriPrice)
            }


        } else {
            itemHolder.priceTitleView.visibility = View.GONE
            itemHolder.priceView.visibility = View.VISIBLE
            itemHolder.priceView.text =
                "￥" + StringFormatUtils.formatPlainNumber(item.perPrice)
        }

    }

    override fun getItemCount(): Int {
        // An empty list yields 0, the same value items.size gives.
        return if (items.isEmpty()) 0 else items.size
    }
}
