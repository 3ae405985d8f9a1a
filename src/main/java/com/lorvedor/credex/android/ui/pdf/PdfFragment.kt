/*
 * Displays a document screen: on view creation it reads the documentData navigation argument and
 * passes it to PdfViewModel, which exposes it as LiveData.
 */
package com.lorvedor.credex.android.ui.pdf

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.databinding.PdfViewBinding
import ro.evdavel.base.view.fragment.BaseFragment
import javax.inject.Inject

class PdfFragment : BaseFragment<PdfViewModel, PdfViewBinding>() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily on first access, so viewModelFactory must already be injected before anything
     * reads viewModel.
     */
    override val viewModel: PdfViewModel by viewModels { viewModelFactory }

    private val layoutId = R.layout.fragment_pdf

    override val layoutResId = layoutId

    private val navArgs : PdfFragmentArgs by navArgs()

    /**
     * Runs on every view recreation and sends the same argument again; the LiveData keeps only the
     * latest value.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navArgs.run {
            viewModel.setDocumentData(this.documentData)
        }
    }
    
}
