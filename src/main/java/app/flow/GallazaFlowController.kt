/*
 * Exposes a ZoomCheckStateHolder built once, as a ZoomIdCheckController, from the given activity
 * and main view model.
 */
package app.flow

import androidx.appcompat.app.AppCompatActivity
import app.gallaza.main.GallazaMainViewModel
import idcheck.flow.ZoomCheckStateHolder
import idcheck.flow.ZoomIdCheckController

class GallazaFlowController(
    activity: AppCompatActivity,
    gallazaMainViewModel: GallazaMainViewModel,
) {

    val flowDelegate: ZoomCheckStateHolder = ZoomIdCheckController(activity, gallazaMainViewModel)
}
