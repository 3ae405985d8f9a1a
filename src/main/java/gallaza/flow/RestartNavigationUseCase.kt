/*
 * Declares a single call that restarts navigation through the flow.
 */
package gallaza.flow

interface RestartNavigationUseCase { fun restartNavigation() }
