/*
 * Inflates the main layout without a parent, leaving the caller to attach it. It keeps the root
 * and the bottom navigation view.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralmelio.wechatprice.R

class ActivityMainBinding(val root: View, val navView: BottomNavigationView) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityMainBinding {
            val root = inflater.inflate(R.layout.activity_main, null, false)
            return ActivityMainBinding(root, root.findViewById(R.id.nav_view))
        }
    }
}
