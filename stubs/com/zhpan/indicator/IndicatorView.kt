// Stand-in for the banner library's page indicator (see ../bannerview/BannerViewPager.kt): the
// app only lays it out, so it is a plain view.
package com.zhpan.indicator

import android.content.Context
import android.util.AttributeSet
import android.view.View

class IndicatorView(context: Context, attrs: AttributeSet?) : View(context, attrs)
