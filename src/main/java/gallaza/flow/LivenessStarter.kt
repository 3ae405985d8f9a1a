/*
 * Starts liveness once readiness is signaled: it picks a processor, starts the session store with
 * it and initializes the liveness view model with the controller's settings.
 */
package gallaza.flow

import androidx.appcompat.app.AppCompatActivity
import app.gallaza.main.GallazaMainViewModel
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController
import com.gallaza.gallazaSdk.api.logging.GallazaSDKLoggingSettings
import liveness.LivenessViewModel

class LivenessStarter(private val activity: AppCompatActivity, private val livenessesViewModel: LivenessViewModel, private val viewModel: GallazaMainViewModel) : ReadyNotifier {
    override fun notifyReady() {
        // When the liveness view model has no SDK holder, the call does nothing.
        if (livenessesViewModel.getSdkHolder() != null) {
            // Face authentication uses the faceTec handler and every other flow uses the default
            // processor; the same instance goes to both the session store and initialize.
            val livenessProcessor = if (viewModel.gallazaSettings.faceAuthenticationInitialization.isFaceAuthentication) {
                viewModel.diProvider.faceTecLivenessHandler
            } else {
                viewModel.diProvider.livenessProcessor
            }
            viewModel.diProvider.livenessSessionStore.start(livenessProcessor)
            // Full logging is passed as true only when the SDK logging setting is FULL; any other
            // level passes false.
            livenessesViewModel.initialize(
                activity,
                "YOUR_LIVENESS_DEVICE_KEY",
                GallazaController.getInstance().settings.gallazaUISettingsV2.gallazaLivenessUISettingsV2,
                GallazaController.getInstance().settings,
                GallazaController.getInstance().settings.gallazaSDKLoggingEnum == GallazaSDKLoggingSettings.GallazaSDKLoggingEnum.FULL,
                GallazaSDKLoggingSettings.GallazaSDKLoggingConstants.gallazaLivenessFeatureLogging,
                viewModel.diProvider.zoomLicense,
                livenessProcessor,
                viewModel.diProvider.livenessComponent.apiRepository,
                viewModel.internalLoggingHandler,
            )
        }
    }
}
