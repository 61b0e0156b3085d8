/*
 * Binds a list with two row types: type 0 is a content card with image, title, distance, category
 * and an optional rating, and any other type hosts an info-flow ad. convert picks the binder by
 * itemType. bindAdItem tags the row with the ad id, clears the old ad view and sizes a new ad by
 * the row's width. The ad callback attaches the view only while the tag still matches, reports
 * exposure and clicks, and removes the item on close.
 */
package com.telvario.magic.art.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import listener.AdActionListener
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telvario.common.view.RoundImageView
import com.telvario.magic.adv.entity.AdvData
import com.telvario.magic.adv.view.infoflow.InfoFlowAdView
import com.telvario.magic.art.R
import com.telvario.magic.art.entity.ArtInsInfo
import formatter.DistanceFormatter
import imageloader.ImageLoader
import tracker.AdTracker

/*
 *  description 首页内容列表
 */

class MainArtListAdapter(data: MutableList<ArtInsInfo>) : BaseMultiItemQuickAdapter<ArtInsInfo, BaseViewHolder>(data) {

    /**
     * Type 0 maps to the card layout and type 1 to the ad layout; convert binds every non-zero
     * type as an ad.
     */
    init {
        addItemType(0, R.layout.art_sort_main_class_item)
        addItemType(1, R.layout.art_sort_main_ad_item)
    }

    override fun convert(holder: BaseViewHolder, item: ArtInsInfo) {
        if (item.itemType == 0) {
            bindClassItem(holder, item)
        } else {
            bindAdItem(holder, item)
        }
    }

    /**
     * Keeps the item and the row it was created for, so a late ad result can be checked against
     * the row's current tag.
     */
    private inner class InfoFlowAdCallback(private val info: ArtInsInfo, private val group: ViewGroup, private val view: InfoFlowAdView, private val position: Int) : AdActionListener {
        override fun onSuccess() {
            // Only attach when the holder still shows this ad
            if (group.tag == info.adId) {
                group.addView(view)
                AdTracker.getInstance().setEventId("5332490_${info.adId}").setModule("ArtOrgRecommend").reportExposure()
            }
        }

        override fun onClick() {
            AdTracker.getInstance().setEventId("5332490_${info.adId}").setModule("ArtOrgRecommend").reportClick()
        }

        override fun onClose() {
            // Looks the index up again because earlier removals may have shifted it; if no equal
            // item remains, a repeated close does nothing.
            val index = mData.indexOf(info)
            if (index < 0) return
            mData.removeAt(index)
            // Adapter positions count header rows, so with one header, item 2 is notified at
            // position 3.
            notifyItemRemoved(index + headerLayoutCount)
        }
    }

    fun bindAdItem(helper: BaseViewHolder, info: ArtInsInfo) {
        val group = helper.itemView as ViewGroup
        // The tag records which ad this recycled row belongs to now, so callbacks from an earlier
        // binding can tell they are stale.
        group.tag = info.adId
        // Going backwards keeps indices valid while removing ad views left by a previous binding.
        for (i in group.childCount - 1 downTo 0) {
            if (group.getChildAt(i) is InfoFlowAdView) group.removeViewAt(i)
        }
        // Width excludes horizontal padding: 1080 px measured with 24 px on each side gives 1032
        // px before the dp conversion.
        val itemWidth = group.measuredWidth - group.paddingLeft - group.paddingRight
        if (itemWidth > 0) {
            loadAd(group, info, SizeUtils.px2dp(itemWidth), helper.adapterPosition)
        } else {
            // Not measured yet: wait for layout before sizing the ad
            group.post {
                val w = group.measuredWidth - group.paddingLeft - group.paddingRight
                loadAd(group, info, SizeUtils.px2dp(w), helper.adapterPosition)
            }
        }
    }

    fun loadAd(group: ViewGroup, info: ArtInsInfo, adWidth: Int, position: Int) {
        val advData = AdvData.Builder()
                .setAdvType(info.adType)
                .setAdvId(info.adId)
                .setAdvSize(adWidth, 0F)
                .setBackgroundParam(info.advParam)
                .build()

        val view = InfoFlowAdView(group.context)
        view.loadAd(advData, InfoFlowAdCallback(info, group, view, position))
    }


    fun bindClassItem(helper: BaseViewHolder, info: ArtInsInfo) {
        val imageView = helper.getView<RoundImageView>(R.id.iv_class_image)
        ImageLoader.loadImage(imageView.context, imageView, info.image, 200, 200, R.drawable.placeholder)
        helper.setText(R.id.tv_class_title, info.title)
                .setText(R.id.tv_distance, DistanceFormatter.format(info.distance))
                .setText(R.id.tv_category, info.subTitle)
        val ratingBar = helper.getView<RatingBar>(R.id.rating_bar)
        // The float rating is parsed from subscript only when scoreValid passes; otherwise the bar
        // is reset to 0 and hidden.
        if (info.scoreValid()) {
            helper.setText(R.id.tv_score, StringUtils.getString(R.string.agent_score_text, info.subscript))
            ratingBar.rating = info.subscript!!.toFloat()
            ratingBar.visibility = View.VISIBLE
        } else {
            helper.setText(R.id.tv_score, R.string.art_no_ratings_yet)
            ratingBar.rating = 0f
            ratingBar.visibility = View.GONE
        }
    }
}
