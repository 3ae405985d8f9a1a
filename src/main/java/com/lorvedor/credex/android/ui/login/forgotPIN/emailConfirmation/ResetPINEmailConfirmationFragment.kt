/*
 * Fragment that gives the base fragment a layout resource and a view model built by a factory
 * assigned from outside.
 */
package com.lorvedor.credex.android.ui.login.forgotPIN.emailConfirmation

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.databinding.ResetPinEmailConfirmationBase
import ro.evdavel.base.view.fragment.BaseFragment

class ResetPINEmailConfirmationFragment :
    BaseFragment<ResetPINEmailConfirmationViewModel, ResetPinEmailConfirmationBase>() {

    /**
     * Must be set before viewModel is first read, because the viewModels delegate calls this
     * factory lazily on first access; reading it unset throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val viewModel: ResetPINEmailConfirmationViewModel by viewModels { viewModelFactory }

    override val layoutResId: Int = R.layout.fragment_reset_pin_email_confirmation
}
