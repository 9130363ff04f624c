// Stand-in for the banner library's adapter base (see BannerViewPager.kt): a page a data item.
package com.zhpan.bannerview

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseBannerAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var data: List<T> = emptyList()

    abstract fun createView(parent: ViewGroup): View

    abstract fun bindData(view: View, item: T, position: Int)

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(createView(parent)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindData(holder.itemView, data[position], position)
}
