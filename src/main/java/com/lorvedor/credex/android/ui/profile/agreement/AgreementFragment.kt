/*
 * Shows an agreement page. Once the view exists, it asks the view model to pick the page for the
 * navigation argument's terms type. It then opens any link the view model emits in an outside app
 * through an ACTION_VIEW intent. The view model is built by the injected factory, so that factory
 * must be set before the view model is first read.
 */
package com.lorvedor.credex.android.ui.profile.agreement

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.databinding.AgreementBinding
import javax.inject.Inject
import ro.evdavel.base.view.fragment.BaseFragment
import timber.log.Timber

class AgreementFragment : BaseFragment<AgreementViewModel, AgreementBinding>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val layoutResId: Int
        get() = R.layout.fragment_agreement

    private val navArgs by navArgs<AgreementFragmentArgs>()

    override val viewModel: AgreementViewModel by viewModels { viewModelFactory }

    private fun subscribeObservers() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, even though
        // the fragment itself can outlive its view.
        viewModel.uriEvent.observe(viewLifecycleOwner, EventObserver<Uri> {
            // startActivity throws when no installed app can handle the link; the error is only
            // logged, so the screen stays open.
            try {
                startActivity(Intent(Intent.ACTION_VIEW, it))
            } catch (e: Exception) {
                Timber.e(e)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadTerms(navArgs.type)
        subscribeObservers()
    }
}
