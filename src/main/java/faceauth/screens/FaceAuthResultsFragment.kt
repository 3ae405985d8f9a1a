/*
 * Ends face authentication by showing a success or failure result. onViewCreated takes the main
 * and face view models from the hosting activity, binds the views, then reads the authentication
 * method and the stored response from faceAuthenticationInfoStore to fill the title, description
 * and image. Continue hands the result back through the activity's payloadBuilder. A missing
 * method is logged and passed to resetOnError, an enabled callback with an empty handler absorbs
 * back presses, and onResume and onDestroy are logged.
 */
package faceauth.screens

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import app.ids.ColorIds
import app.ids.DrawableResourceIds
import app.ids.LayoutRes
import app.ids.StringResources
import app.backnav.BaseFragment2
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthenticationMethod
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceMatchingAuthenticationResponse
import com.gallaza.gallazaSdk.faceauthentication.domain.models.LivenessAuthenticationResponse
import com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.uicomponents.GallaZaButton
import app.faceauth.FaceAuthViewModel
import app.gallaza.main.GallazaMainViewModel
import util.view.setOnSingleClickListener

class FaceAuthResultsFragment
    : BaseFragment2() {

    /*
     * VM
     */
    private lateinit var mainViewModel: GallazaMainViewModel
    private lateinit var viewModel: FaceAuthViewModel

    /*
     * Views
     */
    private lateinit var resultsTitle: TextView
    private lateinit var resultsDescription: TextView
    // Nullable, unlike the other views, so each image update uses ?. and is skipped when the
    // lookup returns null.
    private var resultsImage: ImageView? = null
    private lateinit var continueButton: GallaZaButton

    // Assigned in onViewCreated; while it is still null, the ?. calls skip logging.
    private var loggingUseCase :GallazaInternalLoggingHandlerUseCase?=null

    // Enabled from construction with an empty handler, so a back press routed to it does nothing
    // and the user can only leave through the continue button.
    class ResultsBackCallback : OnBackPressedCallback (true) {
        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
        }
    }

    private val resultsOnBackPressedCallback  = ResultsBackCallback()

    override val backCallback: OnBackPressedCallback
        get() = resultsOnBackPressedCallback

    override fun onCreateView(
        inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?
    ): android.view.View? {
        return inflater.inflate(LayoutRes.faceAuthenticationResults, container, false)
    }

    /*
     * Setup views
     */
    private fun bindViews(view: android.view.View) {
        resultsTitle = view.findViewById(
            ColorIds.informationTitle
        )
        resultsDescription = view.findViewById(
            ColorIds.informationDescription
        )
        resultsImage = view.findViewById(
            ColorIds.resultsImage
        )
        continueButton = view.findViewById(
            ColorIds.resultsContinue
        )
    }

    private fun setupContinueButton() {
        // The cast requires a DIProvidingBaseActivity host; deliverResult on its payloadBuilder is
        // the only exit this screen offers.
        continueButton.setOnSingleClickListener {
            (activity as DIProvidingBaseActivity).payloadBuilder.deliverResult()
        }
    }

    /*
     * Show results based on response of Liveness/FaceMatching
     */
    private fun showFailureResults() {
        resultsTitle.text = getString(StringResources.faceAuthenticationFailureTitle)
        resultsDescription.text = getString(StringResources.faceAuthenticationFailureDescription)
        resultsImage?.setImageResource(DrawableResourceIds.faceAuthenticationFailure)
    }

    private fun showSuccessResults() {
        resultsTitle.text = getString(StringResources.faceAuthenticationSuccessTitle)
        resultsDescription.text = getString(StringResources.faceAuthenticationSuccessDescription)
        resultsImage?.setImageResource(DrawableResourceIds.faceAuthenticationSuccess)
    }

    /**
     *  - If ACTIVE_LIVENESS -> read livenessResponse, success needs matchLevel and success
     *  - If FACE_MATCHING -> read faceMatchingResponse, success needs livenessSuccess and success
     *
     * Without an authentication method the error is logged and the flow is reset.
     */
    private fun updateResultsState() {
        val authenticationMethod: FaceAuthenticationMethod? =
            mainViewModel.faceAuthenticationInfoStore.authenticationMethod

        // In this branch the views are not written, so the title, description and image keep
        // whatever the layout defines.
        if (authenticationMethod == null){
            loggingUseCase?.logEvent(
                GallazaLoggingTypeEnum.FACEAUTHENTICATION.tag,
                "faceAuthenticationMethod null"
            )
            viewModel.resetOnError(
                requireActivity() as DIProvidingBaseActivity,
                Throwable("faceAuthenticationMethod null")
            )
        }else{
        when (authenticationMethod) {
            FaceAuthenticationMethod.ACTIVE_LIVENESS -> {
                val livenessResp: LivenessAuthenticationResponse? =
                    mainViewModel.faceAuthenticationInfoStore.livenessResponse

                // Both flags must be true. For example, matchLevel true with success null gives
                // false and shows failure; with a null response both comparisons are false.
                val isSuccess: Boolean = livenessResp?.matchLevel == true && livenessResp.success == true

                if (isSuccess) showSuccessResults()
                else showFailureResults()
            }

            FaceAuthenticationMethod.FACE_MATCHING -> {
                val faceMatchingResp: FaceMatchingAuthenticationResponse? =
                    mainViewModel.faceAuthenticationInfoStore.matchingResponse

                // Both flags must be true; a null response counts as failure. Example:
                // livenessSuccess false, success true shows failure.
                val isSuccess = (faceMatchingResp?.livenessSuccess == true) && (faceMatchingResp?.success == true)
                if (isSuccess) showSuccessResults()
                else showFailureResults()
            }

            else -> {}
        }}
    }

    override fun onViewCreated(
        view: android.view.View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)


        mainViewModel = (activity as FaceAuthenticationActivity).mainViewModel
        viewModel = (activity as FaceAuthenticationActivity).faceCaptureState
        loggingUseCase = mainViewModel.internalLoggingHandler
        // Order matters: the view models must be assigned first, and bindViews must run before
        // updateResultsState because the show methods write to the lateinit views.
        bindViews(view)
        updateResultsState()
        setupContinueButton()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Logs the lifecycle event under the face-authentication tag.
        loggingUseCase?.logEvent(
            GallazaLoggingTypeEnum.FACEAUTHENTICATION.tag,
            "Results - onDestroy"
        )    }

    override fun onResume() {
        super.onResume()
        loggingUseCase?.logEvent(
            GallazaLoggingTypeEnum.FACEAUTHENTICATION.tag,
            "Results - onResume"
        )
    }
}
