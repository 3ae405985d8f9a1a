/*
 * Builds one LivenessStarter from the activity and both view models at construction, and hands
 * that same instance out as a ReadyNotifier on every getFlow call.
 */
package app.sdk.init

import androidx.appcompat.app.AppCompatActivity
import app.gallaza.main.GallazaMainViewModel
import gallaza.flow.LivenessStarter
import gallaza.flow.ReadyNotifier
import liveness.LivenessViewModel

class LivenessFlowHolder(
    activity: AppCompatActivity,
    gallazaMainViewModel: GallazaMainViewModel,
    livenessesViewModel: LivenessViewModel
) {

    private var flow: ReadyNotifier = kotlin.run { LivenessStarter(activity, livenessesViewModel, gallazaMainViewModel) }

    fun getFlow(): ReadyNotifier = kotlin.run { flow }

}
