/*
 * Subscribes to the shared continue-flow subject and, on a true emission, restarts identification
 * and replays any stored authentication result to the poller. The subscription runs on the IO
 * scheduler and delivers on the main scheduler. Its disposable is held in the main view model's
 * sharedDisposables, and errors go to handleErrorUseCase.
 */
package gallaza.flow

import app.gallaza.main.GallazaMainViewModel
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaCallbackController
import app.identification.IdentificationResultsViewModel

class ContinueFlowObserver(
    private val gallazaMainViewModel: GallazaMainViewModel,
    private val resultViewModel: IdentificationResultsViewModel
) {

    fun observeContinueFlow() {

        // Returns early when the subject already holds a value, since that value was handled
        // before.
        if (GallazaCallbackController.continueFlowSubject.hasValue()) {
            return
        }

        gallazaMainViewModel
            .sharedDisposables.add(
                GallazaCallbackController.continueFlowSubject
                    .subscribeOn(gallazaMainViewModel.diProvider.schedulers.ioScheduler)
                    .observeOn(gallazaMainViewModel.diProvider.schedulers.mainScheduler)
                    .subscribe(
                        { isContinueFlow ->
                            if (isContinueFlow) {
                                // The flow is restarted before the stored result is forwarded. A
                                // false emission skips both steps.
                                resultViewModel.startIdentificationFlow()

                                // A result already kept in identificationCallbackStatusStore is
                                // handed to the poller. When none is stored, only the restart
                                // happens.
                                val authenticationResult = gallazaMainViewModel.identificationCallbackStatusStore.result

                                if (authenticationResult != null) {
                                    gallazaMainViewModel.diProvider.identificationResultsPoller.onAuthenticationResult(authenticationResult)
                                }
                            }
                        },
                        { gallazaMainViewModel.handleErrorUseCase.onError(it) },
                    ),
            )
    }

}
