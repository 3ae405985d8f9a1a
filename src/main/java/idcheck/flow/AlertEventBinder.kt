/*
 * Binds the main view model's privacyPolicyLiveData to the loading dialog for the activity's
 * lifecycle. An Idle event dismisses the dialog, an Active event shows it, and any other state is
 * ignored.
 */
package idcheck.flow

import androidx.appcompat.app.AppCompatActivity
import app.gallaza.main.GallazaMainViewModel as MainViewModel
import app.state.SessionState
import livedata.event.EventObserver2 as EventObserver

class AlertEventBinder(
    private val activity: AppCompatActivity,
    private val gallazaMainViewModel: MainViewModel,
    private val livenessIdCheckAlertUseCase: LoadingDialogController
) : AlertEventSource {
    override fun observeAlertEvents() {
        gallazaMainViewModel.privacyPolicyLiveData.observe(activity, EventObserver { event ->
            when (event) {
                SessionState.Idle -> livenessIdCheckAlertUseCase.dialog?.dismiss()
                SessionState.Active -> livenessIdCheckAlertUseCase.showLoading()
                else -> {
                }
            }
        })
    }
}
