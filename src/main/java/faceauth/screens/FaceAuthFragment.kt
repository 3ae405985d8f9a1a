/*
 * Runs the camera capture screen for face authentication on top of the shared face camera session
 * fragment. onViewCreated takes the shared view model from the hosting activity, marks the face
 * step as current, stores the config from createSdkConfig as the document class, publishes
 * instruction data for that step and refreshes the document repository. Starting the capture
 * loader and back presses become one-shot events on livenessState and retryState.
 */
package faceauth.screens

import android.os.Bundle
import android.view.View
import com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import gallaza.documentflow.Step2
import livedata.event.Event2
import app.faceauth.FaceAuthViewModel
import app.meldario.FaceCameraSessionFragment2

internal class FaceAuthFragment : FaceCameraSessionFragment2() {

    private lateinit var viewModel: FaceAuthViewModel

    override fun startCaptureLoader() {
        viewModel.livenessState.value = Event2(true)
    }


    override fun handleBackPress() {
        viewModel.retryState.value = Event2(true)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        viewModel =
            (activity as FaceAuthenticationActivity).faceCaptureState

        /*
         * current step logic
         */
        currentStep = (
            Step2.SimpleStep(Step.FACE.name)
        )

        gallazaMainViewModel.currentDocumentStore.setDocumentClass(
            viewModel.createSdkConfig()
        )

        // Reads currentStep, so the step must be assigned above before this line runs.
        gallazaMainViewModel.instructionsData().value =
            viewModel.createStepState(currentStep)

        gallazaMainViewModel.diProvider.documentRepository.refresh()
    }
}
