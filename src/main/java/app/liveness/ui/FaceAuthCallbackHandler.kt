package app.liveness.ui

import androidx.appcompat.app.AppCompatActivity
import app.faceauth.FaceAuthViewModel
import app.gallaza.main.GallazaMainViewModel
import com.gallaza.gallazaSdk.liveness.data.models.FaceTecError
import livedata.event.Event2
import livedata.event.EventObserver2
import liveness.LivenessViewModel

/**
 * Handles liveness errors.
 *
 * This class observes errors from the liveness process and routes them to the
 * [FaceAuthViewModel] in face authentication mode, otherwise to the main error handler.
 *
 * @param activity The activity instance
 * @param gallazaMainViewModel Main ViewModel for checking auth mode and handling errors
 * @param faceAuthenticationViewModel ViewModel to handle face authentication errors
 * @param livenessesViewModel ViewModel to observe liveness errors
 */
class FaceAuthCallbackHandler(
    private val activity: AppCompatActivity,
    private val gallazaMainViewModel: GallazaMainViewModel,
    private val faceAuthenticationViewModel: FaceAuthViewModel,
    private val livenessesViewModel: LivenessViewModel,
) : LivenessCancelListener {
    /**
     * The error observer is attached only on cancellation and is tied to the activity lifecycle,
     * so it is removed when the activity is destroyed.
     */
    override fun onCancelled() {
        livenessesViewModel.errorEvents.observe(
            activity,
            EventObserver2<FaceTecError> { response ->
                if (gallazaMainViewModel.gallazaSettings.faceAuthenticationInitialization.isFaceAuthentication) {
                    // In face authentication mode errors go only to the face-auth view model, and
                    // the main error handler never sees them.
                    when (response) {
                        is FaceTecError.FaceTecStatus -> {
                            // A FaceTec status carries no throwable, so its enum name becomes the
                            // error message.
                            faceAuthenticationViewModel.errorState.value =
                                Event2(Throwable(response.status.name))
                        }

                        is FaceTecError.GeneralError -> {
                            faceAuthenticationViewModel.errorState.value =
                                Event2(response.throwable)
                        }
                    }
                } else {
                    // Outside face authentication every liveness error goes through the shared
                    // error handler, using the same status-to-Throwable conversion.
                    when (response) {
                        is FaceTecError.FaceTecStatus -> {
                            gallazaMainViewModel.handleErrorUseCase
                                .onError(Throwable(response.status.name))
                        }

                        is FaceTecError.GeneralError -> {
                            gallazaMainViewModel.handleErrorUseCase
                                .onError(response.throwable)
                        }
                    }
                }
            },
        )
    }
}
