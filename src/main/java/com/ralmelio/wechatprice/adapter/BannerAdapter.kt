/*
 * A banner pager adapter. createView makes a full-size, centre-cropped ImageView for each page,
 * and bindData has Glide load the banner's image address into it.
 */
package com.ralmelio.wechatprice.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ralmelio.wechatprice.data.Banner
import com.zhpan.bannerview.BaseBannerAdapter

/** Shows each banner's image in its page. */
class BannerAdapter : BaseBannerAdapter<Banner>() {
    override fun createView(parent: ViewGroup): View = ImageView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    override fun bindData(view: View, item: Banner, position: Int) {
        // The cast holds because createView only makes ImageViews.
        Glide.with(view).load(item.image).into(view as ImageView)
    }
}
