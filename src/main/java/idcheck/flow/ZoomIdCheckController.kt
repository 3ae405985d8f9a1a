/*
 * Starts the FaceTec ID check by counting an attempt and building a LivenessSessionController from
 * the main view model's DI provider, then keeps that controller in state. Each start replaces the
 * previous controller. onDialogAction starts the check again on the same screen, so every dialog
 * answer counts another attempt until SessionCompletionHandler resets the count.
 */
package idcheck.flow

import androidx.appcompat.app.AppCompatActivity
import app.gallaza.main.GallazaMainViewModel as MainViewModel
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.liveness.idcheck.presentation.models.ZoomIdCheckInitializationParentVC
import liveness2.LivenessSessionController

internal class ZoomIdCheckController(
    private val activity: AppCompatActivity,
    private val gallazaMainViewModel: MainViewModel
) : ZoomCheckStateHolder {
    override var state: LivenessSessionController? = null

    override fun startIdCheck(zoomIdCheckInitializationParentVC: ZoomIdCheckInitializationParentVC) {
        // The attempt is counted before the controller is built, so it still counts if
        // construction throws, for example when flowState is null and the !! below fails.
        gallazaMainViewModel.diProvider.idCheckAttemptStore.increment()

        state =
            LivenessSessionController(
                gallazaMainViewModel.flowState!!,
                gallazaMainViewModel.diProvider.schedulers,
                gallazaMainViewModel.diProvider.livenessComponent.apiRepository,
                gallazaMainViewModel.diProvider.livenessComponent.zipRepository,
                gallazaMainViewModel.diProvider.livenessComponent.zipUploader,
                gallazaMainViewModel.disposableOnBackground,
                activity,
                activity as GallazaMainActivity,
                gallazaMainViewModel.diProvider.livenessComponent.statusRepository,
                gallazaMainViewModel.diProvider.livenessComponent.statusDataSource,
                gallazaMainViewModel.diProvider.livenessComponent.nfcReader,
                gallazaMainViewModel.internalLoggingHandler,
                zoomIdCheckInitializationParentVC
            )
    }

    /**
     * The splash, country selection and results screens have no control of their own to start
     * the check again, so it is started again from the same screen.
     */
    override fun onDialogAction(zoomIdCheckInitializationParentVC: ZoomIdCheckInitializationParentVC) {
        startIdCheck(zoomIdCheckInitializationParentVC)
    }
}
