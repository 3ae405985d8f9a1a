/*
 * Declares a single call that performs back navigation in the flow.
 */
package gallaza.flow

interface BackNavigationUseCase { fun navigateBack() }
