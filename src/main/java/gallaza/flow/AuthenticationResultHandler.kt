/*
 * Links two view-model LiveData sources to the activity lifecycle and reacts to their values. A
 * successful authentication result whose parsed processing status is FINISHED is reported to the
 * results view model and then handled there. After any successful non-null response, the resource
 * is set back to loading, whatever the status. A true finish-requested flag moves to the next step
 * and is then cleared to null. start() must be called for either reaction to happen.
 */
package gallaza.flow

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.identification.IdentificationResultsViewModel
import app.gallaza.main.GallazaMainViewModel
import app.status.ProcessingStatusParser
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.core.domain.models.GallazaProcessingStatus
import com.gallaza.gallazaSdk.idenfycore.networking.Status
import com.gallaza.gallazaSdk.networking.domain.models.Resource

class AuthenticationResultHandler(
    private val activity: AppCompatActivity,
    private val resultViewModel: IdentificationResultsViewModel,
    private val gallazaMainViewModel: GallazaMainViewModel
) : AuthenticationResultListener {

    /**
     * A null resource or a non-SUCCESS status is ignored, including the loading value this
     * observer writes itself.
     */
    private var resultObserver: Observer<Resource<AuthenticationResultResponseInternal>> = Observer { result ->
        if (result?.status == Status.SUCCESS) {
            val response = result.data
            if (response != null) {
                val gallazaProcessingStatus = ProcessingStatusParser
                    .parseProcessingStatus(response.getProcessingStatus())

                when (gallazaProcessingStatus) {
                    GallazaProcessingStatus.FINISHED -> {
                        // The status change is reported before the response is handled, so the
                        // results view model sees FINISHED first.
                        resultViewModel.onProcessingStatusChanged(
                            response,
                            GallazaProcessingStatus.FINISHED
                        )
                        resultViewModel.handleAuthenticationResult(response, activity)
                    }
                    else -> Unit // If status is different than finished, nothing is done.
                }

                // Resetting to loading with null data means a later re-delivery of the latest
                // value finds a non-SUCCESS status, so the response is not processed twice.
                resultViewModel.getAuthenticationResultResource().value = Resource.loading(null)
            }
        }
    }

    private fun onFinishRequested(finishRequested: Boolean?) {
        // Both null and false are ignored, so only an explicit true navigates.
        if (finishRequested != null && finishRequested) {
            resultViewModel.navigateToNextStep(activity)
            // Clearing the flag to null keeps a re-delivered value from navigating a second time.
            gallazaMainViewModel.finishRequested.value = null
        }
    }

    override fun start() {
        // An observer is registered only when the resource has no active observer, so repeated
        // start() calls while the activity is active do not stack observers.
        if (!resultViewModel.getAuthenticationResultResource().hasActiveObservers()) {
            resultViewModel.getAuthenticationResultResource().observe(activity, resultObserver)
        }

        if (!gallazaMainViewModel.finishRequested.hasActiveObservers()) {
            gallazaMainViewModel.finishRequested.observe(activity) { onFinishRequested(it) }
        }
    }
}
