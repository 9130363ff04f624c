/*
 * Inflates the browser screen's layout without a parent. It keeps the root and the linear
 * container that receives the web layout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.ralmelio.wechatprice.R

class ActivityBrowserBinding(val root: View, val linear: LinearLayout) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityBrowserBinding {
            val root = inflater.inflate(R.layout.activity_browser, null, false)
            return ActivityBrowserBinding(root, root.findViewById(R.id.linear))
        }
    }
}
