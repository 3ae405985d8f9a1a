package gallaza.flow

import app.gallaza.main.GallazaMainViewModel
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaCallbackController
import app.identification.IdentificationResultsViewModel

/**
 * Resumes identification when the shared subject emits true.
 */
class ContinueFlowObserver(
    private val gallazaMainViewModel: GallazaMainViewModel,
    private val resultViewModel: IdentificationResultsViewModel
) {

    fun observeContinueFlow() {

        // Returns early when the subject is already completed, since no further values can arrive.
        if (GallazaCallbackController.continueFlowSubject.c0()) {
            return
        }

        gallazaMainViewModel
            .compositeDisposable.b(
                GallazaCallbackController.continueFlowSubject
                    .O(gallazaMainViewModel.diProvider.schedulerProvider.ioScheduler)
                    .D(gallazaMainViewModel.diProvider.schedulerProvider.mainScheduler)
                    .L(
                        { isContinueFlow ->
                            if (isContinueFlow) {
                                resultViewModel.startIdentificationFlow()

                                // Replays the latest stored authentication result, if any, to the
                                // results service.
                                val authenticationResult = gallazaMainViewModel.diProvider.resultStore.latest

                                if (authenticationResult != null) {
                                    gallazaMainViewModel.identificationResultsService?.onAuthenticationResult(authenticationResult)
                                }
                            }
                        },
                        { gallazaMainViewModel.identificationFlow.onError(it) },
                    ),
            )
    }

}
