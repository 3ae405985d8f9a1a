/*
 * Declares one call that shows the close-app alert dialog.
 */
package gallaza.flow

interface CloseAppAlertDialogUseCase { fun show() }
