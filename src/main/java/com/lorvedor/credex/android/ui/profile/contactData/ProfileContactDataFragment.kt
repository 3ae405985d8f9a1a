/*
 * Shows the profile contact data screen. Each feedback message the view model posts is shown as a
 * short snackbar, observed from onViewCreated against the view lifecycle.
 */
package com.lorvedor.credex.android.ui.profile.contactData

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.databinding.ContactDataBinding
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import ro.evdavel.base.view.fragment.BaseFragment

class ProfileContactDataFragment : BaseFragment<ProfileContactDataViewModel, ContactDataBinding>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val layoutResId: Int
        get() = R.layout.fragment_profile_contact_data

    override val viewModel: ProfileContactDataViewModel by viewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeFeedbackMessages()
    }

    private fun observeFeedbackMessages() {
        // Because the observer is tied to viewLifecycleOwner, it only runs while the view exists,
        // so requireView in showSnackbar has a view to return.
        viewModel.feedbackMessageLiveData.observe(viewLifecycleOwner) {
            showSnackbar(it)
        }
    }

    private fun showSnackbar(text: String) {
        // An empty string shows nothing, so the view model can post one without a snackbar
        // appearing.
        if (text != "") {
            Snackbar.make(requireView(), text, Snackbar.LENGTH_SHORT).show()
        }
    }
}
