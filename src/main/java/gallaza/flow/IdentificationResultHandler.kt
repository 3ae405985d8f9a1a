/*
 * Watches the view model's initial loading resource for the activity's lifetime and, on success,
 * readies the liveness flow. Nothing happens when the stored identification result is auto- or
 * manually suspected, or when its manual identification status is active. Otherwise, successful
 * loading data turns on zoom liveness if the partner info requests it. The holder's liveness flow
 * is then notified that it is ready.
 */
package gallaza.flow

import androidx.appcompat.app.AppCompatActivity
import app.gallaza.main.GallazaMainViewModel
import app.model.InitialLoadingData
import app.sdk.init.LivenessFlowHolder
import com.gallaza.gallazaSdk.identificationresults.data.models.InternalManualIdentificationStatus
import com.gallaza.gallazaSdk.idenfycore.networking.Resource
import com.gallaza.gallazaSdk.idenfycore.networking.Status

class IdentificationResultHandler(
    private val activity: AppCompatActivity,
    private val gallazaMainViewModel: GallazaMainViewModel,
    private val faceTecLivenessUseCaseProvider: LivenessFlowHolder
) : AuthenticationResultListener {
    
    private fun onResourceChanged(resource: Resource<*>?) {
        // A null emission is ignored.
        if (resource == null) return
        
        val identificationResult = gallazaMainViewModel.diProvider.identificationStatusUseCases.coreConfig.result

        // Either suspected flag alone is enough to skip the whole update.
        if (identificationResult.suspectedIdentificationStatus.autoSuspected ||
            identificationResult.suspectedIdentificationStatus.manualSuspected) {
            return
        }

        // Nothing is started while a manual identification status is active
        if (identificationResult.manualIdentificationStatus != InternalManualIdentificationStatus.INACTIVE) {
            return
        }

        if (resource.status == Status.SUCCESS) {
            (resource.data as InitialLoadingData?)?.let { data ->
                if (data.partnerInfo.zoomLiveliness) {
                    // Only turns liveness on; a false partner flag leaves the current setting
                    // untouched.
                    gallazaMainViewModel.enableZoomLiveness(true)
                }
            }

            // Runs on every successful emission, whether or not data was present.
            faceTecLivenessUseCaseProvider.getFlow().notifyReady()
        }
    }

    override fun start() {
        // Each start() call registers another observer.
        gallazaMainViewModel.initialLoadingResource.observe(activity) { onResourceChanged(it) }
    }
}
