/*
 * Shows a single onboarding page: newInstance packs title, subtitle and image into fragment
 * arguments, and onViewCreated hands them to OnboardingPageViewModel for the layout to show.
 */
package com.lorvedor.credex.android.ui.onboarding

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.databinding.OnboardingBinding
import javax.inject.Inject
import ro.evdavel.base.view.fragment.BaseFragment

class OnboardingPageFragment : BaseFragment<OnboardingPageViewModel, OnboardingBinding>() {
    private val layoutId = R.layout.item_onboarding

    override val layoutResId = layoutId

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val viewModel: OnboardingPageViewModel
            by viewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the view model is left unbound and its values stay unset.
        arguments?.let {
            viewModel.bindArguments(it)
        }
    }

    companion object {
        fun newInstance(tittle: String, subtitle: String, img: Int) = OnboardingPageFragment().apply {
            // Keys must match the ones bindArguments reads back; arguments are kept when the
            // fragment is recreated.
            arguments = bundleOf("title" to tittle, "subtitle" to subtitle, "img" to img)
        }
    }
}
