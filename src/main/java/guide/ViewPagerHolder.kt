/*
 * Holds either a ViewPager2 or a legacy ViewPager, so a when over this sealed type covers both
 * kinds.
 */
package guide

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

sealed class ViewPagerHolder {
    class ViewPager2Holder(val viewPager: ViewPager2) : ViewPagerHolder()
    class LegacyViewPagerHolder protected constructor() : ViewPagerHolder() {
        var viewPager: ViewPager? = null
            private set
    }
}
