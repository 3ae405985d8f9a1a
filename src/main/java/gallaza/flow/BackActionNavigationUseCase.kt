/*
 * Declares one call that navigates the flow after a back action.
 */
package gallaza.flow

interface BackActionNavigationUseCase { fun navigateAfterBackAction() }
