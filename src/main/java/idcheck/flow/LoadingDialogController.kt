/*
 * Shows and hides a loading dialog and exposes the current one.
 */
package idcheck.flow

import androidx.appcompat.app.AlertDialog

interface LoadingDialogController {
    fun showLoading()
    fun dismissLoading()
    val dialog: AlertDialog?
}
