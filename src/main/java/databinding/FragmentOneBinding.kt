/*
 * Holds references to the home fragment's views, from the coordinator root through the app bar,
 * banner pager, card, image, button and text input to the text view. It has no inflate method;
 * whoever builds it supplies every view already found.
 */
package databinding

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zhpan.bannerview.BannerViewPager

class FragmentOneBinding(
    val root: CoordinatorLayout,
    val appbar: AppBarLayout,
    val banner: BannerViewPager<String>,
    val bannerRoot: RelativeLayout,
    val button: MaterialButton,
    val cardView: MaterialCardView,
    val imageview: AppCompatImageView,
    val textInputEditText: TextInputEditText,
    val textInputLayout: TextInputLayout,
    val textView: TextView,
)
