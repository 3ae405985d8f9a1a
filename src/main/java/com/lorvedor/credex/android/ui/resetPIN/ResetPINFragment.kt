/*
 * Runs the first step of a PIN reset. Once the view exists, it copies the temporary PIN from the
 * navigation arguments into the view model, and it marks the screen active on every resume. The
 * view model, built by the injected factory, handles PIN completion and moves on to confirmation.
 */
package com.lorvedor.credex.android.ui.resetPIN

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.databinding.ResetPinBinding
import javax.inject.Inject
import ro.evdavel.base.view.fragment.BaseFragment

class ResetPINFragment : BaseFragment<ResetPINViewModel, ResetPinBinding>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The lazy delegate reads viewModelFactory on first access, so injection must happen before
     * that.
     */
    override val viewModel: ResetPINViewModel by viewModels { viewModelFactory }
    private val layoutId = R.layout.fragment_reset_pin
    private val navArgs: ResetPINFragmentArgs by navArgs()

    override val layoutResId: Int get() = layoutId
    override fun isKeyboardAdjustable(): Boolean = false

    override fun onResume() {
        super.onResume()
        viewModel.setActive(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reading navArgs throws IllegalArgumentException if temporarilyPin is absent or null.
        viewModel.setPin(navArgs.temporarilyPin)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
