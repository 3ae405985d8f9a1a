/*
 * Hosts the onboarding pager: once the view exists it builds an OnboardingPagerAdapter of page
 * fragments and links the tab row to the pager, one tab per page. The view model comes from the
 * injected factory.
 */
package com.lorvedor.credex.android.ui.onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.databinding.OnboardingBaseBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject
import ro.evdavel.base.view.fragment.BaseFragment

class OnboardingFragment : BaseFragment<OnboardingViewModel, OnboardingBaseBinding>() {

    private val layoutId = R.layout.fragment_onboarding

    override val layoutResId = layoutId

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The delegate is lazy, so viewModelFactory must be injected before viewModel is first read.
     */
    override val viewModel: OnboardingViewModel
            by viewModels { viewModelFactory }

    private lateinit var pagerAdapter: OnboardingPagerAdapter

    private fun setupViewPager() {
        pagerAdapter = OnboardingPagerAdapter(this@OnboardingFragment)
        binding.viewPager.adapter = pagerAdapter
        // attach() makes the mediator create the tabs and keep tab and page selection in step.
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // tabs get no text or icon
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
    }
}
