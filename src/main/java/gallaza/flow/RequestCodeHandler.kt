/*
 * Turns known activity request codes into a granted permission result.
 */
package gallaza.flow

import app.gallaza.main.GallazaMainViewModel

class RequestCodeHandler(private val gallazaMainViewModel: GallazaMainViewModel) : ActivityRequestHandler {
    override fun onActivityRequest(requestCode: Int) {
        // Codes 101 through 104 all record setPermissionResult(true). Any other code is ignored.
        when (requestCode) {
            101 -> {
                gallazaMainViewModel.setPermissionResult(true)
            }

            102 -> {
                gallazaMainViewModel.setPermissionResult(true)
            }

            103 -> {
                gallazaMainViewModel.setPermissionResult(true)
            }

            104 -> {
                gallazaMainViewModel.setPermissionResult(true)
            }
        }
    }
}
