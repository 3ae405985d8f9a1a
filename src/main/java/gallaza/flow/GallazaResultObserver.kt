/*
 * Binds two LiveData streams of the main view model to a lifecycle owner. Errors go to the SDK
 * event listener, and authentication results trigger the status screen's progress display. Both
 * observers ignore null values and log before delegating.
 */
package gallaza.flow

import androidx.lifecycle.LifecycleOwner
import app.gallaza.main.GallazaMainViewModel
import app.logging2.Logger
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaError

class GallazaResultObserver(
    private val gallazaMainViewModel: GallazaMainViewModel,
    private val handleGallazaSuccessEventUseCase: StatusScreen,
    private val handleGallazaErrorEventUseCase: SdkEventListener
) : LifecycleResultBinder {
    override fun bindLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        gallazaMainViewModel
                .gallazaErrorLiveData()
                .observe(lifecycleOwner) { gallazaError: GallazaError? ->

                    if (gallazaError != null) {
                        Logger.logError("onErrorEvent:" + gallazaError.gallazaErrorResponse)
                        // Only non-null errors reach the listener, and the error response is
                        // logged first.
                        handleGallazaErrorEventUseCase.onError(gallazaError)
                    }
                }

        gallazaMainViewModel
                .authenticationResult()
                .observe(lifecycleOwner) { it: AuthenticationResultResponseInternal? ->
                    if (it != null) {
                        Logger.logError("onSuccessEvent:" + it.identificationStatus)
                        // The result itself is not passed on. Only its identificationStatus is
                        // logged before showProgress is called.
                        handleGallazaSuccessEventUseCase.showProgress()
                    }
                }
    }
}
