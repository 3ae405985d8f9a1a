/*
 * Fragment that turns two view model LiveData streams into Snackbar messages. Once the view
 * exists, onViewCreated registers the observers. Non-empty feedback text is shown as it is, and a
 * false support flag shows a fixed error about unsupported biometrics.
 */
package com.lorvedor.credex.android.ui.login.preferences

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.databinding.FragmentLoginBiometricsPreferencesBinding
import com.google.android.material.snackbar.Snackbar
import ro.evdavel.base.view.fragment.BaseFragment

class LoginBiometricsPreferencesFragment : BaseFragment<LoginBiometricsPreferencesViewModel, FragmentLoginBiometricsPreferencesBinding>() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val viewModel: LoginBiometricsPreferencesViewModel by viewModels { viewModelFactory }

    override val layoutResId: Int = R.layout.fragment_login_biometrics_preferences

    /**
     * Observers are bound to viewLifecycleOwner, so they stop with the view and are registered
     * again each time the view is recreated.
     */
    private fun observeViewModel() {
        viewModel.feedbackMessageLiveData.observe(viewLifecycleOwner) {
            showFeedbackMessage(it)
        }
        viewModel.canAuthenticateLiveData.observe(viewLifecycleOwner) {
            showBiometricsUnsupportedMessage(it)
        }
    }

    private fun showFeedbackMessage(feedbackMessage: String) {
        // An empty message counts as nothing to show, so no blank Snackbar appears.
        if (feedbackMessage != "") {
            Snackbar.make(requireView(), feedbackMessage, Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun showBiometricsUnsupportedMessage(isSupported: Boolean) {
        // Only false triggers a message, and true leaves the screen unchanged.
        if (!isSupported) {
            Snackbar.make(requireView(), getString(R.string.error_biometrics_unsupported), Snackbar.LENGTH_SHORT).show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }
}
