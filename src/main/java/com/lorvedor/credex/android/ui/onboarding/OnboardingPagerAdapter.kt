/*
 * Supplies the four onboarding pages to the pager, resolving each page's title, subtitle and
 * drawable from resources through the hosting fragment's context before creating the page
 * fragment.
 */
package com.lorvedor.credex.android.ui.onboarding

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lorvedor.credex.android.R

class OnboardingPagerAdapter(private val fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Fixed at four, matching the positions 0 to 3 handled in createFragment.
     */
    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment {
        var title = ""
        var subtitle = ""
        var img = 0
        // If the fragment has no context, the page is still created with empty strings and img 0.
        fragment.context?.let { context ->
            when (position) {
                // Example: position 2 yields the page_3 title, subtitle and drawable.
                0 -> {
                    title = context.getString(R.string.onboarding_page_1_title)
                    subtitle = context.getString(R.string.onboarding_page_1_subtitle)
                    img = R.drawable.ic_onboarding_page_1
                }
                1 -> {
                    title = context.getString(R.string.onboarding_page_2_title)
                    subtitle = context.getString(R.string.onboarding_page_2_subtitle)
                    img = R.drawable.ic_onboarding_page_2
                }
                2 -> {
                    title = context.getString(R.string.onboarding_page_3_title)
                    subtitle = context.getString(R.string.onboarding_page_3_subtitle)
                    img = R.drawable.ic_onboarding_page_3
                }
                3 -> {
                    title = context.getString(R.string.onboarding_page_4_title)
                    // The last page has no subtitle text.
                    subtitle = ""
                    img = R.drawable.ic_onboarding_page_4
                }
            }
        }
        return OnboardingPageFragment.newInstance(title, subtitle, img)
    }
}
