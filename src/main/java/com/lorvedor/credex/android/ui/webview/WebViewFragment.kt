/*
 * Hosts a WebView screen whose url and type come from navigation arguments and are passed to the
 * view model before the WebView settings are applied. Results come back from the view model as
 * events. An order id is returned to the previous screen as a fragment result, and the back stack
 * is then popped. Any other URI is handed to an external activity.
 */
package com.lorvedor.credex.android.ui.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.databinding.WebViewBaseBinding
import ro.evdavel.base.view.fragment.BaseFragment
import timber.log.Timber
import javax.inject.Inject

class WebViewFragment : BaseFragment<WebViewViewModel, WebViewBaseBinding>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val layoutResId: Int = R.layout.fragment_webview

    private val navArgs: WebViewFragmentArgs by navArgs()

    override val viewModel: WebViewViewModel by viewModels { viewModelFactory }

    /**
     * Keyboard adjusting is turned off only for the PAYMENT type.
     */
    override fun isKeyboardAdjustable(): Boolean = navArgs.type != WebViewType.PAYMENT

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model's WebView client reads this type on each navigation, so it must be set
        // here before pages start loading.
        viewModel.load(navArgs.url, navArgs.type)

        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.setSupportZoom(true)
        // JavaScript is turned on here, which is why the lint check is suppressed on this method.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.userAgentString = "android"

        subscribeObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun subscribeObservers() {
        // The order id is set as the result under REQUEST_KEY_RESULT with key ARG_ORDER_ID before
        // popping, so the previous destination's listener receives it.
        viewModel.orderId.observe(viewLifecycleOwner, EventObserver { orderId ->
            setFragmentResult(REQUEST_KEY_RESULT, bundleOf(ARG_ORDER_ID to orderId))
            findNavController().popBackStack()
        })
        viewModel.externalUri.observe(viewLifecycleOwner, EventObserver { uri ->
            try {
                // startActivity throws ActivityNotFoundException when no app handles the URI, so
                // the exception is logged and the screen stays open.
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: Exception) {
                Timber.e(e)
            }
        })
    }

    companion object {
        const val REQUEST_KEY_RESULT = "webview_result"
        const val ARG_ORDER_ID = "arg_order_id"
    }
}
