/*
 * Shows the personal-data screen and turns feedback messages from its view model into short
 * snackbars. The view model comes from the injected factory, and the feedback observer follows the
 * view lifecycle.
 */
package com.lorvedor.credex.android.ui.profile.personalData

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.databinding.PersonalDataBinding
import com.google.android.material.snackbar.Snackbar
import ro.evdavel.base.view.fragment.BaseFragment
import javax.inject.Inject

class PersonalDataFragment : BaseFragment<PersonalDataViewModel, PersonalDataBinding>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val layoutResId: Int = R.layout.fragment_personal_data

    override val viewModel: PersonalDataViewModel by viewModels { viewModelFactory }

    private fun subscribeFeedback() {
        viewModel.feedbackMessageLiveData.observe(viewLifecycleOwner, Observer { message ->
            showFeedbackSnackbar(message)
        })
    }

    private fun showFeedbackSnackbar(message: String) {
        // An empty message shows no snackbar.
        if (message != "") {
            Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribing here is needed because viewLifecycleOwner is available only once the view
        // has been created.
        subscribeFeedback()
    }
}
