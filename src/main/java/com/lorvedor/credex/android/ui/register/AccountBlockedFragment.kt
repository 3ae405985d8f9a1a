/*
 * Shows why an account is blocked and handles the two choices the screen offers. The title and
 * subtitle arrive as navigation arguments and are passed to the view model each time the view is
 * created. The view model then emits events, which this fragment turns into a support email or
 * navigation to phone validation. Both observers follow the view lifecycle.
 */
package com.lorvedor.credex.android.ui.register

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.common.sendEmailToSupport
import com.lorvedor.credex.android.databinding.AccountBlockedBinding
import ro.evdavel.base.view.fragment.BaseFragment
import javax.inject.Inject

class AccountBlockedFragment : BaseFragment<AccountBlockedViewModel, AccountBlockedBinding>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    override val layoutResId: Int = R.layout.fragment_account_blocked
    override val viewModel: AccountBlockedViewModel by viewModels { viewModelFactory }
    private val args: AccountBlockedFragmentArgs by navArgs()

    private fun subscribeObservers() {
        viewModel.emailSupportLiveData.observe(viewLifecycleOwner, EventObserver {
            // Does nothing if the fragment is no longer attached to an activity.
            activity?.sendEmailToSupport()
        })
        viewModel.phoneValidationLiveData.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigateSafe(R.id.action_accountBlocked_to_phoneValidationFragment)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null arguments are replaced by default error texts inside showError.
        viewModel.showError(title = args.title, subtitle = args.subtitle)
        subscribeObservers()
    }
}
