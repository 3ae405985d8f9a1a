/*
 * Declares calls that start an authentication restart or cancel it.
 */
package gallaza.flow

interface RestartAuthenticationDialogUseCase {
    
    fun restartAuthentication()
    
    fun cancelRestart()
}
