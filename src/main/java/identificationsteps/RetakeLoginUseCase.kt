/*
 * Records a finished provider login in two steps. The session controller keeps the response first,
 * then the uploads controller marks the step named by Step.URJANET.jsonName as SUCCESS.
 */
package identificationsteps

import app.results.IdentificationResultsUploadsController
import com.gallaza.gallazaSdk.identificationresults.presentation.state.IdentificationResultsUploadedPhotosState.IdentificationResultsStatus
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.providerselection.domain.models.UrjanetLoginResponse
import gallaza.session.DocumentSessionController

/**
 * Finishes a retake that only asked for the provider login: the login response is kept on the
 * session and the provider login step is marked as done.
 */
class RetakeLoginUseCase(
    private val sessionController: DocumentSessionController,
    private val storeUploadedPhotosStateUseCase: IdentificationResultsUploadsController,
) {

    fun onLoginCompleted(loginResponse: UrjanetLoginResponse?) {
        sessionController.setLoginResponse(loginResponse)
        // This runs even when loginResponse is null, so a null login still marks the step as done.
        storeUploadedPhotosStateUseCase.updateStepStatus(Step.URJANET.jsonName, IdentificationResultsStatus.SUCCESS)
    }
}
