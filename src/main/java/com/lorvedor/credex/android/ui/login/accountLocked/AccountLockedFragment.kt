/*
 * Shows the locked-account screen and turns the view model's one-shot events into navigation. A
 * navigation event moves to phone validation. An email event opens OTP email validation for that
 * address, with the BlockedAccount reason. The view model is created through the injected factory,
 * so injection must happen before viewModel is first read.
 */
package com.lorvedor.credex.android.ui.login.accountLocked

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.databinding.AccountLockedBinding
import com.lorvedor.credex.android.ui.onboarding.otpEmail.OtpEmailReason
import ro.evdavel.base.view.fragment.BaseFragment
import javax.inject.Inject

class AccountLockedFragment : BaseFragment<AccountLockedViewModel, AccountLockedBinding>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val layoutResId: Int = R.layout.fragment_account_locked

    private val viewModelLazy: AccountLockedViewModel by viewModels { viewModelFactory }

    override val viewModel: AccountLockedViewModel get() = viewModelLazy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeObservers()
    }

    /**
     * The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
     * are registered again each time onViewCreated runs.
     */
    private fun subscribeObservers() {

        viewModel.navigationEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigateSafe(R.id.action_accountLocked_to_phoneValidationFragment)
        })

        viewModel.emailEvent.observe(viewLifecycleOwner, EventObserver { email ->
            findNavController().navigateSafe(
                AccountLockedDirections.toOtpEmailValidation(
                    email,
                    OtpEmailReason.BlockedAccount
                )
            )
        })
    }
}
