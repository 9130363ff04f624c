// Stand-in for the banner library, which no registry here serves: pages from an adapter in a
// ViewPager2, turned every few seconds while the loop runs, following its host's lifecycle.
package com.zhpan.bannerview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2

class BannerViewPager<T>(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), LifecycleEventObserver {
    val viewPager = ViewPager2(context)
    private var adapter: BaseBannerAdapter<T>? = null
    private val turn = object : Runnable {
        override fun run() {
            val count = viewPager.adapter?.itemCount ?: 0
            if (count > 1) viewPager.currentItem = (viewPager.currentItem + 1) % count
            postDelayed(this, 3000)
        }
    }

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Returns nothing here, while the library's setAdapter returns the pager itself so calls can
     * be chained.
     */
    fun setAdapter(adapter: BaseBannerAdapter<T>) {
        this.adapter = adapter
    }

    /** Shows [data], a page each. */
    fun create(data: List<T>) {
        adapter!!.data = data
        viewPager.adapter = adapter
    }

    fun startLoop() {
        removeCallbacks(turn)
        postDelayed(turn, 3000)
    }

    fun onPause() {
        removeCallbacks(turn)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> startLoop()
            Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_DESTROY -> onPause()
            else -> {}
        }
    }
}
