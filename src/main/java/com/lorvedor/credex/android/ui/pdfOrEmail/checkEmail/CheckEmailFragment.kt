/*
 * Shows a check-email screen: when the view is created, the required text navigation argument is
 * passed to the view model, which exposes it as LiveData. The view model comes from the injected
 * factory, so injection must complete before viewModel is first read.
 */
package com.lorvedor.credex.android.ui.pdfOrEmail.checkEmail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.databinding.CheckEmailBinding
import ro.evdavel.base.view.fragment.BaseFragment
import javax.inject.Inject

class CheckEmailFragment : BaseFragment<CheckEmailViewModel, CheckEmailBinding>() {

    override val layoutResId: Int = R.layout.fragment_check_email
    private val navArgs: CheckEmailFragmentArgs by navArgs()

    override val viewModel: CheckEmailViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setText(navArgs.text)
    }
}
