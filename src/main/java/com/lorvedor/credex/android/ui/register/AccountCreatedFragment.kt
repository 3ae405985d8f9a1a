/*
 * Shows the account-created screen and decides where the user goes next. On view creation it
 * passes the navigation arguments to the view model, then subscribes to its LiveData. When the
 * biometric enrollment event fires, non-pending accounts that are not in a limited eKYC update go
 * to the dashboard. Otherwise the event's boolean chooses between biometric and PIN login.
 * Feedback strings from the view model appear as short snackbars.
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
import com.lorvedor.credex.android.databinding.AccountCreatedBinding
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import ro.evdavel.base.view.fragment.BaseFragment

class AccountCreatedFragment : BaseFragment<AccountCreatedViewModel, AccountCreatedBinding>() {

    /**
     * Must be assigned before viewModel is first read in onViewCreated, or the lateinit access
     * throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val layoutResId: Int = R.layout.fragment_account_created

    override val viewModel : AccountCreatedViewModel by viewModels { viewModelFactory }

    private val navArgs:AccountCreatedFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.viewModel.updateAccountState(navArgs.type,navArgs.isUpdateEkyc)
        subscribeObservers()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun subscribeObservers() {
        this.viewModel.biometricEnrollmentEvent.observe(viewLifecycleOwner, EventObserver {
            // For example, a Pending type always takes the login branch, even when
            // isLimitedUpdateEkyc() is false.
            if(navArgs.type != RegisteredAccountType.Pending && !viewModel.isLimitedUpdateEkyc()){
                findNavController().navigateSafe(R.id.action_accountCreated_to_dashboardFragment)
            }else{
                navigateToLoginStep(it)
            }
        })
        viewModel.feedbackMessageLiveData.observe(viewLifecycleOwner){
            it?.let(::showFeedbackMessage)
        }
    }

    private fun navigateToLoginStep(it: Boolean) {
        // True leads to biometric login and false to PIN login.
        if (it)
            findNavController().navigateSafe(
                R.id.action_accountCreated_to_loginBiometricsFragment)
        else
            findNavController().navigateSafe(
                R.id.action_accountCreated_to_loginPinFragment)

    }

    private fun showFeedbackMessage(message: String){
        // Null is already filtered by the observer, and an empty message shows no snackbar.
        if (message != "") {
            Snackbar.make(requireView(), message, BaseTransientBottomBar.LENGTH_SHORT).show()
        }
    }
}
